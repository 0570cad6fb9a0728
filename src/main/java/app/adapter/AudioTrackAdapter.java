/*
 * Binds a list of AudioData tracks to RecyclerView rows. onCreateViewHolder inflates a row, and
 * the TrackViewHolder constructor caches its views and the frame animation behind the play icon.
 * onBindViewHolder passes each row to bindTrack, which sets titles, track number, play count and a
 * relative last-played label. It also starts or stops the animation to follow the track's
 * selection flag. bindTrack reaches the holder's private views only through the holder's static
 * getters.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioData;

import app.res.R;

public class AudioTrackAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; bindTrack casts each element to AudioData.
     */
    private List tracks;                              //List 객체 선언
    private Context context;

    public AudioTrackAdapter(Context context,List tracks) {
        this.tracks = tracks;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return tracks.size();                 // Adapter의 아이템 갯수를 반환시켜주는 메서드
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TrackViewHolder instances.
        bindTrack((TrackViewHolder) holder, position);
    }

    public void bindTrack(TrackViewHolder holder, int position) {
        AudioData track = (AudioData) tracks.get(position);
        // The row's top part shows only for tracks flagged as first; the others use GONE so it
        // takes no space.
        TrackViewHolder.getRowLayout(holder).setVisibility(track.isfirst() ? View.VISIBLE : View.GONE);
        TrackViewHolder.getTitle1View(holder).setText(track.getTitle1());
        TrackViewHolder.getTitle2View(holder).setText(track.getTitle2());

        // Animation state follows the selection flag both ways. The isRunning checks keep a
        // running animation from restarting and skip stopping one that is already stopped when a
        // holder is rebound.
        if (track.isSelection()) {
            if (!TrackViewHolder.getPlayingAnimation(holder).isRunning()) {
                TrackViewHolder.getPlayingAnimation(holder).start();
            }
            TrackViewHolder.getTrackNoView(holder).setTextColor(context.getResources().getColor(R.color.track_selected_text_color));
        } else {
            if (TrackViewHolder.getPlayingAnimation(holder).isRunning()) {
                TrackViewHolder.getPlayingAnimation(holder).stop();
            }
            TrackViewHolder.getTrackNoView(holder).setTextColor(context.getResources().getColor(R.color.track_no_text_color));
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // selection changes.
        TrackViewHolder.getPlayIcon(holder).setVisibility(track.isSelection() ? View.VISIBLE : View.INVISIBLE);
        TrackViewHolder.getTrackNoView(holder).setText(track.getTrack_no());
        // An empty count is shown as "0" in the same format string; the count must not be null,
        // since equals is called on it.
        TrackViewHolder.getCountView(holder).setText(track.getCount().equals("") ? context.getString(R.string.audiolist_count, "0") : context.getString(R.string.audiolist_count, track.getCount()));

        // A non-empty date is turned into a day difference by AppUtils.getDaysFromToday. 0 gives
        // the today label and 1 to 5 give the days-ago label with the number, e.g. 3 fills it with
        // "3". Anything else, 6 or more or below 0, gives the catch-all label.
        if (!TextUtils.isEmpty(track.getLast_date())) {
            long days = app.player.core.AppUtils.getDaysFromToday(track.getLast_date());
            if (days == 0) {
                TrackViewHolder.getLastDateView(holder).setText(context.getResources().getString(R.string.audiolist_today));
            } else if (days > 0 && days < 6) {
                TrackViewHolder.getLastDateView(holder).setText(context.getResources().getString(R.string.audiolist_last, days + ""));
            } else {
                TrackViewHolder.getLastDateView(holder).setText(context.getResources().getString(R.string.audiolist_more));

            }
        } else {
            // A null or empty date clears the text, so a recycled row does not keep the previous
            // track's label.
            TrackViewHolder.getLastDateView(holder).setText("");
        }
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_audio_track, parent, false);

        return new TrackViewHolder(view);
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rowLayout;
        private AppCompatTextView title1View;
        private AppCompatTextView title2View;
        private AppCompatTextView trackNoView;
        private AppCompatTextView countView;
        private AppCompatTextView lastDateView;
        private LinearLayout selectionLayout;
        private ImageView playIcon;
        private ImageView iconContainer;
        private AnimationDrawable playingAnimation;

        public TrackViewHolder(View view) {
            super(view);

            this.rowLayout = (LinearLayout) view.findViewById(R.id.audio_list_row_top);
            // The row's minimum height is one eleventh of MyApp.screenHeight, e.g. 2200px gives
            // 200px.
            this.rowLayout.setMinimumHeight(MyApp.screenHeight / 11);
            this.title1View = (AppCompatTextView) view.findViewById(R.id.audio_row_text1);
            this.title2View = (AppCompatTextView) view.findViewById(R.id.audio_row_text2);
            this.selectionLayout = (LinearLayout) view.findViewById(R.id.audio_row_seletedbg);
            this.playIcon = (ImageView) view.findViewById(R.id.audio_row_playicon);
            // The animation list is set as the background first, so getBackground returns the
            // AnimationDrawable that bindTrack starts and stops.
            this.playIcon.setBackgroundResource(R.drawable.book_play_anima);
            this.playingAnimation = (AnimationDrawable) this.playIcon.getBackground();
            this.iconContainer = (ImageView) view.findViewById(R.id.audio_row_icon);
            this.trackNoView = (AppCompatTextView) view.findViewById(R.id.audio_row_text3);
            this.countView = (AppCompatTextView) view.findViewById(R.id.audio_row_count);
            this.lastDateView = (AppCompatTextView) view.findViewById(R.id.audio_row_lastdate);
        }

        /**
         * Static accessors for the holder's private fields, used by bindTrack.
         */
        static AnimationDrawable getPlayingAnimation(TrackViewHolder holder) {
            return holder.playingAnimation;
        }

        static ImageView getPlayIcon(TrackViewHolder holder) {
            return holder.playIcon;
        }

        static AppCompatTextView getCountView(TrackViewHolder holder) {
            return holder.countView;
        }

        static AppCompatTextView getLastDateView(TrackViewHolder holder) {
            return holder.lastDateView;
        }

        static AppCompatTextView getTitle1View(TrackViewHolder holder) {
            return holder.title1View;
        }

        static AppCompatTextView getTrackNoView(TrackViewHolder holder) {
            return holder.trackNoView;
        }

        static AppCompatTextView getTitle2View(TrackViewHolder holder) {
            return holder.title2View;
        }

        static LinearLayout getRowLayout(TrackViewHolder holder) {
            return holder.rowLayout;
        }
    }
}
