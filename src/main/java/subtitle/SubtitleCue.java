/*
 * Public mutable fields; a new cue starts at 0 ms for both ends with empty text, which the
 * parser's line join relies on.
 */
package subtitle;

/**
 * One caption: shown while the playback position is between start.time and end.time (ms).
 * text is HTML, lines joined with "<br>".
 */
public class SubtitleCue {
    public Time start = new Time();
    public Time end = new Time();
    public String text = "";

    public static class Time {
        public int time;
    }
}
