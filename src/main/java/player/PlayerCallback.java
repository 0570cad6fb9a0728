/*
 * One method per playback event; onPlaybackRecorded also passes the played duration with start and
 * end times as strings.
 */
package player;

// playback events MediaPlayerService reports to the bound screen
public interface PlayerCallback {
    void onProgressChanged(int position);

    void onPlayStateChanged(boolean isPlaying);

    void onPlaybackStopped();

    void onAudioIndexChanged(int index);

    void onPlaybackCompleted();

    void onPlaybackRecorded(long duration, String startTime, String endTime);

    void onAudioFileNotFound();
}
