package res;

import kr.seltelix.cm.R;

/**
 * Strings of the audio player screen.
 */
public abstract class AppStrings {

    public static int header_text = R.string.header_text;

    public static int file_not_found = R.string.file_not_found;
}
