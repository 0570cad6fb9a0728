/*
 * Holds a learning-service status reply: an error code and message plus two nested records.
 * AudioBookTimeData carries a total study time, today's study time and a study date; TedTimeData
 * carries only a study date. isSuccess tests the code, and the records are reached through
 * getAudiobook and getTed.
 */
package kr.seltelix.cm.data;

public class LearningServiceInfoData {
	String errcode;
	String errmsg;
	AudioBookTimeData audiobook;
	TedTimeData ted;
	
	/**
	 * Non-static inner class: creating one outside this class needs an enclosing
	 * LearningServiceInfoData instance, as in outer.new TedTimeData().
	 */
	public class TedTimeData {
		String studyDate;

		public String getStudyDate() {
			return studyDate;
		}

		public void setStudyDate(String studyDate) {
			this.studyDate = studyDate;
		}

	}
	
	/**
	 * Also a non-static inner class, so it too needs an enclosing instance to be created.
	 */
	public class AudioBookTimeData {
		long studyTime;
		String studyDate;
		long todayStudyTime;
		
		public long getStudyTime() {
			return studyTime;
		}
		public String getStudyDate() {
			return studyDate;
		}
		public long getTodayStudyTime() {
			return todayStudyTime;
		}
		public void setStudyTime(long studyTime) {
			this.studyTime = studyTime;
		}
		public void setStudyDate(String studyDate) {
			this.studyDate = studyDate;
		}
		public void setTodayStudyTime(long todayStudyTime) {
			this.todayStudyTime = todayStudyTime;
		}
		
		@Override
		public String toString() {
			return "getStudyTime : " + getStudyTime() + ", getStudyDate : " + getStudyDate() + ", getTodayStudyTime : " + getTodayStudyTime();
		}
	}

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public AudioBookTimeData getAudiobook() {
		return audiobook;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setAudiobook(AudioBookTimeData audiobook) {
		this.audiobook = audiobook;
	}
	
	public TedTimeData getTed() {
		return ted;
	}

	public void setTed(TedTimeData ted) {
		this.ted = ted;
	}

	/**
	 * True only when errcode equals "100"; errcode must be non-null first, since equals is called
	 * on it.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}

}
