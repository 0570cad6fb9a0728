/*
 * Pairs a track number with an audio file string; the constructor sets both, and setters can
 * change them later.
 */
package kr.seltelix.cm.data;

public class TrackData {
	private String audio_file;
	private String track_no;
	
	/**
	 * Takes track_no before audio_file, the reverse of the field order, so check the argument
	 * order when calling it.
	 */
	public TrackData(String track_no, String audio_file) {
		this.track_no = track_no;
		this.audio_file = audio_file;
	}
	
	public String getAudio_file() {
		return audio_file;
	}
	public String getTrack_no() {
		return track_no;
	}
	public void setAudio_file(String audio_file) {
		this.audio_file = audio_file;
	}
	public void setTrack_no(String track_no) {
		this.track_no = track_no;
	}
}
