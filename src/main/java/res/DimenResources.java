package res;

import kr.seltelix.cm.R;

/**
 * Header colours of the booking calendar screen (colour resources, resolved with getColor).
 */
public abstract class DimenResources {

    public static int headerPrimary = R.color.header_primary;

    public static int headerSecondary = R.color.header_secondary;
}
