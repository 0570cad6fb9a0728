package res;

import kr.seltelix.cm.R;

/**
 * View ids of the attendance screen (layout activity_attendance).
 */
public abstract class ViewIds {

    public static int monthText = R.id.monthText;

    public static int buttonLeft = R.id.buttonLeft;

    public static int buttonRight = R.id.buttonRight;

    public static int overLayout = R.id.overLayout;

    public static int dayText = R.id.dayText;

    public static int attendanceList = R.id.attendanceList;

    public static int calendarGrid = R.id.calendarGrid;

    public static int dataLayout = R.id.dataLayout;

    public static int courseLayout = R.id.courseLayout;

    public static int reservationButton = R.id.reservationButton;
}
