/*
 * Holds a topic list reply: an error code, a message and an ArrayList of TopicListData entries,
 * with isSuccess true only when errcode is "100".
 */
package kr.seltelix.cm.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicData implements Serializable {
	String errcode;
	String errmsg;
	ArrayList<TopicListData> topiclist;
	
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public ArrayList<TopicListData> getTopiclist() {
		return topiclist;
	}

	/**
	 * errcode must be set before this is called, since equals is called on it.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public void setTopiclist(ArrayList<TopicListData> topiclist) {
		this.topiclist = topiclist;
	}

}
