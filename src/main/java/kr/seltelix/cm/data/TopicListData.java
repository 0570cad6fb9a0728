/*
 * Title and link of one topic; Serializable so it can be put in an Intent extra.
 */
package kr.seltelix.cm.data;

import java.io.Serializable;

/**
 * One topic in TopicData.topiclist; link opens in the browser.
 */
public class TopicListData implements Serializable {
	String title;
	String link;

	public String getTitle() {
		return title;
	}
	public String getLink() {
		return link;
	}
}
