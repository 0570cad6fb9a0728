/*
 * Shows tutor profiles in a RecyclerView, with a photo, a name line, profile lines and a greeting
 * in each cell. Text styling is applied once per TutorViewHolder. bindTutor builds the displayed
 * strings from TutorData on every bind and has Glide load the photo.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kr.seltelix.cm.data.TutorData;

import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;

public class TutorAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    private LayoutInflater inflater;

    public TutorAdapter(Context con, List lstTutorData) {
        this.context = con;
        this.inflater = LayoutInflater.from(this.context);
        this.items = lstTutorData;
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        AppLog.log("====tutors.size() : " + items.size());
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTutor((TutorViewHolder) holder, position);
    }

    public void bindTutor(TutorViewHolder vh, int pos) {
        TutorData data = (TutorData) this.items.get(pos);
        final String url = data.getImage();
        AppLog.log("====url : " + url);

        // The Glide request is queued on the photo view's message queue, so it starts after the
        // current bind returns. thumbnail(0.1f) first shows a tenth-size version while the full
        // image loads.
        vh.photoView.post(new Runnable() {
            public void run() {

                Glide.with(context).load(url).placeholder(DrawableRes.tutorPlaceholder).thumbnail(0.1f).into(vh.photoView);
            }
        });
        String name = data.getTutor_name();
        // Example: English name A and name B give "A < B >"; an empty name leaves just "A".
        vh.nameView.setText(data.getTutor_ename() + ((name.length() > 0) ? " < " + name + " >" : ""));

        String profile = data.getProfile1();
        // Profile 1 is always included. Profiles 2 and 3 are each appended on a new line only when
        // non-empty, so blank ones leave no empty lines.
        if (!TextUtils.isEmpty(data.getProfile2())) {
            profile = profile + "\n" + data.getProfile2();
        }
        if (!TextUtils.isEmpty(data.getProfile3())) {
            profile = profile + "\n" + data.getProfile3();
        }

        vh.profileView.setText(profile);
        String greeting = data.getGreeting();
        // An empty greeting falls back to "Hello!" before AppUtils.toSpanned converts it.
        if (greeting.length() <= 0) {
            greeting = "Hello!";
        }
        vh.greetingView.setText(AppUtils.toSpanned(greeting));
    }

    @Override
    public TutorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TutorViewHolder(this.inflater.inflate(LayoutIds.itemTutor, parent, false));
    }

    public class TutorViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public TextView  nameView;
        public TextView  profileView;
        public TextView  greetingView;

        public TutorViewHolder(View view) {
            super(view);

            this.photoView = view.findViewById(ViewIds.tutorPhotoImage);
            this.nameView = view.findViewById(ViewIds.tutorNameText);
            this.profileView = view.findViewById(ViewIds.tutorProfileText);
            this.greetingView = view.findViewById(ViewIds.tutorGreetingText);

            AppUtils.setTextStyle(this.nameView, 35, true,  "#525252");
            AppUtils.setTextStyle(this.profileView, 27, false,  "#535353");
            AppUtils.setTextStyle(this.greetingView, 27, false,  "#535353");

        }
    }


}
