/*
 * Holds one lesson row: lesson, name, page and speaker as strings and the thumbnail as a
 * java.io.File. The constructor sets all five together, and setters can change them later.
 */
package kr.seltelix.cm.data;

import java.io.File;

public class TedLessonData {
	String lesson;
	String name;
	File thumbnail;
	String page;
	String speaker;

	/**
	 * Arguments go in the order lesson, name, thumbnail, page, speaker; swapping the String ones
	 * still compiles but stores them in the wrong fields.
	 */
	public TedLessonData(String lesson, String name, File thumbnail, String page, String speaker) {
		this.lesson = lesson;
		this.name = name;
		this.thumbnail = thumbnail;
		this.page = page;
		this.speaker = speaker;
	}

	public String getLesson() {
		return lesson;
	}

	public String getName() {
		return name;
	}

	public String getPage() {
		return page;
	}

	public String getSpeaker() {
		return speaker;
	}

	public File getThumbnail() {
		return thumbnail;
	}

	public void setLesson(String lesson) {
		this.lesson = lesson;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public void setThumbnail(File thumbnail) {
		this.thumbnail = thumbnail;
	}
}
