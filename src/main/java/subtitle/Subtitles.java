/*
 * Public fields; the TreeMap's integer keys keep cues sorted by start.
 */
package subtitle;

import java.util.TreeMap;

/**
 * Captions of one file, keyed and ordered by start time (ms).
 */
public class Subtitles {
    public String fileName;
    public TreeMap<Integer, SubtitleCue> cues = new TreeMap<>();
}
