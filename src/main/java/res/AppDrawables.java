package res;

import kr.seltelix.cm.R;

/**
 * Drawables of the audio player screen.
 */
public abstract class AppDrawables {

    public static int header_icon = R.drawable.header_icon;
}
