/*
 * String constants used as command action names for playback controls: toggle, rewind, forward and
 * close.
 */
package kr.seltelix.cm.data;

public class CommandActions {
	
	public static final String TOGGLE_PLAY = "TOGGLE_PLAY";
	public static final String REWIND = "REWIND";
	public static final String FORWARD = "FORWARD";
	public static final String CLOSE = "CLOSE";
	
}
