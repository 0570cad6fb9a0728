package resources;

import kr.seltelix.cm.R;

/**
 * Drawables of the push notices.
 */
public abstract class Drawables {

    /** Small status-bar icon: white on transparent. */
    public static int notificationIcon = R.drawable.ic_notification;
}
