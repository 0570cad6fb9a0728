package res;

import kr.seltelix.cm.R;

/**
 * Layouts of the my-page, file picker and reservation screens.
 */
public abstract class LayoutRes {

    public static int activityMyPage = R.layout.activity_my_page;

    public static int activityOpenFilePicker = R.layout.activity_open_file_picker;

    public static int activityReservation = R.layout.activity_reservation;
}
