package res;

import kr.seltelix.cm.R;

/**
 * View ids of the audio player screen (layout activity_audio_play).
 */
public abstract class AppIds {

    public static int seek_bar = R.id.seek_bar;

    public static int current_time = R.id.current_time;

    public static int total_time = R.id.total_time;

    public static int book_name = R.id.book_name;

    public static int track_title = R.id.track_title;

    public static int recycler_view = R.id.recycler_view;
}
