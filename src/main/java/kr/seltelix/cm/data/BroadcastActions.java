/*
 * String constants used as broadcast action names for playback state events.
 */
package kr.seltelix.cm.data;

public class BroadcastActions {
	
	public static final String PLAY_STATE_CHANGED = "PLAY_STATE_CHANGED";
	public static final String PREPARED = "PREPARED";
	
}
