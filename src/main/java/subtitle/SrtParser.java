/*
 * Turns an .srt stream into a Subtitles map in one pass. parse opens a SubtitleCue at a timing
 * line, adds each following non-empty line to its text, and stores it through add at a blank line
 * or at the end of input. The index line is dropped because no cue is open when it is read. millis
 * turns the captured fields into milliseconds, and add keys each cue by its start time.
 */
package subtitle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SubRip (.srt): blocks of an index line, "HH:MM:SS,mmm --> HH:MM:SS,mmm" and text lines,
 * separated by blank lines.
 */
public class SrtParser {
    /**
     * Groups 1 to 4 hold the start hours, minutes, seconds and milliseconds, and groups 5 to 8
     * hold the end. The milliseconds may follow a comma or a dot and have one to three digits.
     */
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})");

    public Subtitles parse(String fileName, InputStream in) throws IOException {
        Subtitles subtitles = new Subtitles();
        subtitles.fileName = fileName;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        SubtitleCue cue = null;
        String line;
        while ((line = reader.readLine()) != null) {
            // Removing the byte order mark and trimming lets the first line match and makes
            // whitespace-only lines count as blank.
            line = line.replace("\uFEFF", "").trim();
            Matcher m = TIMING.matcher(line);
            // A timing line opens a cue only when none is open; a second timing line inside a
            // block falls through and is kept as text.
            if (cue == null && m.find()) {
                cue = new SubtitleCue();
                cue.start.time = millis(m, 1);
                cue.end.time = millis(m, 5);
            } else if (line.isEmpty()) {
                add(subtitles, cue);
                cue = null;
            } else if (cue != null) {
                cue.text = cue.text.isEmpty() ? line : cue.text + "<br>" + line;
            }
        }
        // Stores the last block when the file does not end with a blank line.
        add(subtitles, cue);
        return subtitles;
    }

    private static int millis(Matcher m, int g) {
        // Pads the fraction to three digits, so "5" becomes 500 ms; e.g. 01:02:03,5 gives
        // 3,600,000 + 120,000 + 3,000 + 500 = 3,723,500 ms.
        String ms = (m.group(g + 3) + "00").substring(0, 3);
        return Integer.parseInt(m.group(g)) * 3600000 + Integer.parseInt(m.group(g + 1)) * 60000
                + Integer.parseInt(m.group(g + 2)) * 1000 + Integer.parseInt(ms);
    }

    private static void add(Subtitles subtitles, SubtitleCue cue) {
        if (cue == null) return;
        int key = cue.start.time;
        // two cues starting at the same ms are both kept, the later one a ms after
        while (subtitles.cues.containsKey(key)) key++;
        subtitles.cues.put(key, cue);
    }
}
