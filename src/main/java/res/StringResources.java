package res;

import kr.seltelix.cm.R;

/**
 * Strings of the booking calendar screen (AttendanceActivity).
 */
public abstract class StringResources {

    /** One argument: the company name. */
    public static int reservationNotAvailable = R.string.reservation_not_available;

    public static int dialogTitle = R.string.dialog_title;

    public static int confirm = R.string.confirm;

    public static int reservationTitle = R.string.reservation_title;
}
