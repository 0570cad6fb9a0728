/*
 * Holds a tip list reply: an error code, a message and a List of EnglishListData, with isSuccess
 * true only when errcode is "100".
 */
package kr.seltelix.cm.data;

import java.io.Serializable;
import java.util.List;

public class TipData implements Serializable {
	String errcode;
	String errmsg;
	List<EnglishListData> tiplist;
	
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public List<EnglishListData> getTiplist() {
		return tiplist;
	}

	/**
	 * A null errcode throws, so call this only after errcode has been filled in.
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
	public void setTiplist(List<EnglishListData> tiplist) {
		this.tiplist = tiplist;
	}
}
