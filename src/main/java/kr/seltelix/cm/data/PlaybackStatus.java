/*
 * Two playback states, PLAYING and PAUSED, with no other values or fields.
 */
package kr.seltelix.cm.data;

public enum PlaybackStatus {
    PLAYING, PAUSED
}
