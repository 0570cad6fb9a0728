package res;

import kr.seltelix.cm.R;

/**
 * Layout of the audio player screen.
 */
public abstract class AppLayouts {

    public static int activity_audio_play = R.layout.activity_audio_play;
}
