package res;

import kr.seltelix.cm.R;

/**
 * Drawables of the booking calendar screen.
 */
public abstract class DrawableResources {

    public static int headerIcon = R.drawable.header_icon;
}
