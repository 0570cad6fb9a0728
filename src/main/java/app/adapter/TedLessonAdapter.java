/*
 * Shows lessons in a RecyclerView, one cell per TedLessonData, with lesson number, page, name,
 * speaker and a thumbnail loaded from a file. Each LessonViewHolder styles its text views, loads
 * the icon and sizes the info area once when created. bindLesson then only writes text, starts the
 * thumbnail load and sets the click handler. Tapping the info area reports the position and lesson
 * string to the OnLessonClickListener set through setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedLessonData;

import com.squareup.picasso.Picasso;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;
import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class TedLessonAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items;
    /**
     * Called from every info-area tap without a null check, so setListener has to run before the
     * list is usable.
     */
    private OnLessonClickListener listener;

    public interface OnLessonClickListener {
        void onLessonSelected(int position, String lesson);
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout infoLayout;
        private TextView lessonView;
        private TextView nameView;
        private TextView pageView;
        private TextView speakerView;
        private ImageView thumbnailView;
        private ImageView iconView;

        public LessonViewHolder(View view) {
            super(view);
            this.lessonView = (TextView) view.findViewById(ViewIds.lessonNumberText);
            this.pageView = (TextView) view.findViewById(ViewIds.lessonPageText);
            this.infoLayout = (LinearLayout) view.findViewById(ViewIds.lessonInfoLayout);
            this.thumbnailView = (ImageView) view.findViewById(ViewIds.lessonThumbnailImage);
            this.nameView = (TextView) view.findViewById(ViewIds.lessonNameText);
            this.speakerView = (TextView) view.findViewById(ViewIds.lessonSpeakerText);
            this.iconView = (ImageView) view.findViewById(ViewIds.arrowImage);
            // The icon is set once per holder and bindLesson never changes it, so every row shows
            // the same image.
            AppUtils.loadResourceBitmap(TedLessonAdapter.this.context, iconView, DrawableRes.arrowExpand);

            // Style arguments are fixed per text view and applied at creation, so recycled holders
            // keep them and bindLesson does not repeat them.
            AppUtils.setTextStyle(this.lessonView, 30, true, "#AAAAAA");
            AppUtils.setTextStyle(this.pageView, 25, true, "#AAAAAA");

            AppUtils.setTextStyle(this.nameView, 37, true, "#525252");
            AppUtils.setTextStyle(this.speakerView, 30, false, "#808080");

            // The info area is one third of screenHeight tall and MATCH_PARENT (-1) wide. Example:
            // 1920 gives 640.
            int infoHeight = MyApp.screenHeight / 3;

            AppLog.log("==== height : " + infoHeight + "  MyApp.screenHeight : " + MyApp.screenHeight);

            // Replaces the layout params from the inflated layout, so any weight or margins set
            // there for infoLayout no longer apply.
            infoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, infoHeight));
        }
    }

    public TedLessonAdapter(Context c, ArrayList lessons) {
        this.items = lessons;
        this.context = c;
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemTedLesson, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLesson((LessonViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(OnLessonClickListener onLessonClickListener) {
        this.listener = onLessonClickListener;
    }

    public void bindLesson(LessonViewHolder vh, int pos) {
        String lessonNum = ((TedLessonData) this.items.get(pos)).getLesson();
        String lessonPage = ((TedLessonData) this.items.get(pos)).getPage();
        String lessonSpeaker = ((TedLessonData) this.items.get(pos)).getSpeaker();
        String lessonName = ((TedLessonData) this.items.get(pos)).getName();
        // getThumbnail yields a File, so Picasso reads the image from local storage rather than
        // from a URL.
        File thumbnailFile = ((TedLessonData) this.items.get(pos)).getThumbnail();
        // Example: a lesson value of 3 is shown as "Lesson 3".
        vh.lessonView.setText("Lesson " + lessonNum);
        vh.pageView.setText(lessonPage);

        vh.nameView.setText(lessonName);
        vh.speakerView.setText(lessonSpeaker);

        // fit() defers the load until thumbnailView is measured and resizes the image to its
        // bounds, and centerCrop fills those bounds by cropping the overflow. The placeholder
        // shows during the load and on failure.
        Picasso.with(this.context).load(thumbnailFile).fit().centerCrop()
                .error(DrawableRes.lessonThumbnailPlaceholder).placeholder(DrawableRes.lessonThumbnailPlaceholder).into(vh.thumbnailView);

        vh.infoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewAnimations.bounce(v, 0);
                listener.onLessonSelected(pos, ((TedLessonData) items.get(pos)).getLesson());
            }
        });
    }
}
