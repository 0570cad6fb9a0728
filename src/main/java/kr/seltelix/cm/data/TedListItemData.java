/*
 * Carries one item of a TED list: book code, lesson, name, page, speaker details, script
 * references, thumbnails and a video link, all kept as strings. It implements Serializable and
 * every field is a String, so a whole item can be passed or stored with Java serialization. No
 * method checks or converts any value.
 */
package kr.seltelix.cm.data;

import java.io.Serializable;

public class TedListItemData implements Serializable {
    /**
     * The fields have no access modifier, so classes in this package can read and write them
     * directly as well as through the accessors.
     */
    String book_code;
    String lesson;
    String name;
    String page;
    String script_srt;
    String script_txt;
    String speaker;
    String speaker_info;
    String speaker_img;
    String talkabout;
    String thumbnail;
    String thumbnail_vod;
    String vod_link;

    public String getBook_code() {
		return book_code;
	}

	/**
	 * thumbnail is a String here, unlike the File thumbnail in TedLessonData; no code converts
	 * between the two.
	 */
	public String getThumbnail() {
		return thumbnail;
	}

    public String getThumbnail_vod() {
		return thumbnail_vod;
	}

    public String getVod_link() {
		return vod_link;
	}

    /**
     * script_srt and script_txt are independent strings; nothing ties one to the other.
     */
    public String getScript_srt() {
		return script_srt;
	}

    public String getScript_txt() {
		return script_txt;
	}

    public String getSpeaker() {
		return speaker;
	}

    public String getSpeaker_info() {
		return speaker_info;
	}

    public String getSpeaker_img() {
		return speaker_img;
	}

    public String getTalkabout() {
		return talkabout;
	}

    public String getName() {
        return name;
    }

    public String getPage() {
        return page;
    }

    public String getLesson() {
        return lesson;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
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

    public void setScript_srt(String script_srt) {
        this.script_srt = script_srt;
    }

    public void setScript_txt(String script_txt) {
        this.script_txt = script_txt;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setSpeaker_img(String speaker_img) {
        this.speaker_img = speaker_img;
    }

    public void setSpeaker_info(String speaker_info) {
        this.speaker_info = speaker_info;
    }

    public void setTalkabout(String talkabout) {
        this.talkabout = talkabout;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

	public void setThumbnail_vod(String thumbnail_vod) {
		this.thumbnail_vod = thumbnail_vod;
	}

    public void setVod_link(String vod_link) {
		this.vod_link = vod_link;
	}
}
