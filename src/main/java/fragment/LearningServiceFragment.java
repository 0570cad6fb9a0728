/*
 * Home tab that shows study times and dates and passes its menu taps up to the hosting activity.
 * onCreateView binds the four text views and gives each button the code at the same index in the
 * parallel arrays. onViewCreated then asks the listener for data, and the activity answers later
 * through setServiceData. setMenuListener must be called before the view is created, because both
 * onViewCreated and every button click call listener without a null check.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res.R;

import kr.seltelix.cm.data.LearningServiceInfoData;

/**
 * Home tab with the study-time summary; asks the activity for the data (onRequest 7001) and hands
 * its menu buttons to the activity (onNavigate 7001-7006).
 */
public class LearningServiceFragment extends Fragment {

    /**
     * Parallel with codes: index i pairs a button with its code, so both arrays must keep the same
     * length and order, e.g. ls_wbook at index 3 sends 7005.
     */
    private static final int[] buttonIds = {R.id.ls_audiobook, R.id.ls_ted, R.id.ls_tip, R.id.ls_wbook, R.id.ls_article};
    private static final int[] codes = {7001, 7002, 7003, 7005, 7006};

    private MenuListener listener;
    private TextView totalTimeText, todayTimeText, audioDateText, tedDateText;

    public LearningServiceFragment() {
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learning_service, container, false);
        totalTimeText = view.findViewById(R.id.ls_total_time);
        todayTimeText = view.findViewById(R.id.ls_today_time);
        audioDateText = view.findViewById(R.id.ls_audio_date);
        tedDateText = view.findViewById(R.id.ls_ted_date);
        for (int i = 0; i < buttonIds.length; i++) {
            // A per-iteration final copy, so each click lambda captures its own code rather than
            // the loop index.
            final int code = codes[i];
            view.findViewById(buttonIds[i]).setOnClickListener(v -> listener.onNavigate(code));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent only once the text views exist, so setServiceData has somewhere to
        // write.
        listener.onRequest(7001);
    }

    /**
     * Each section is optional: a null audiobook leaves the two times and the audio date as the
     * layout set them, and a null ted leaves the TED date. It must run after onCreateView has
     * bound the fields.
     */
    public void setServiceData(LearningServiceInfoData data) {
        if (data.getAudiobook() != null) {
            totalTimeText.setText(formatTime(data.getAudiobook().getStudyTime()));
            todayTimeText.setText(formatTime(data.getAudiobook().getTodayStudyTime()));
            audioDateText.setText(formatDate(data.getAudiobook().getStudyDate()));
        }
        if (data.getTed() != null) {
            tedDateText.setText(formatDate(data.getTed().getStudyDate()));
        }
    }

    /** Study times arrive in milliseconds. */
    private String formatTime(long millis) {
        // Seconds are dropped by integer division, e.g. 5,430,000 ms gives 90 minutes, passed to
        // ls_time as 1 hour and 30 minutes.
        long minutes = millis / 60000;
        return getString(R.string.ls_time, minutes / 60, minutes % 60);
    }

    private String formatDate(String date) {
        // A null or empty date shows the ls_no_record text instead.
        return TextUtils.isEmpty(date) ? getString(R.string.ls_no_record) : date;
    }

    public interface MenuListener {
        void onRequest(int code);

        void onNavigate(int code);
    }
}
