package res;

import kr.seltelix.cm.R;

/**
 * Layout of the attendance screen.
 */
public abstract class LayoutResources {

    public static int activityAttendance = R.layout.activity_attendance;
}
