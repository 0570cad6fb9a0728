/*
 * Holds a book list reply: an error code, a message and a List of TedBookListData entries, with
 * isSuccess true only when errcode is "100".
 */
package kr.seltelix.cm.data;

import java.util.List;

public class TedBookData {
	String errcode;
	String errmsg;
	List<TedBookListData> booklist;
	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public List<TedBookListData> getBooklist() {
		return booklist;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setBooklist(List<TedBookListData> booklist) {
		this.booklist = booklist;
	}

	/**
	 * errcode must be non-null, since equals is called on it.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}
}
