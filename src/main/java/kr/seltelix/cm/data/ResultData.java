/*
 * Holds the basic error code and message of a server reply; Gson's SerializedName ties the two
 * fields to the keys errcode and errmsg.
 */
package kr.seltelix.cm.data;

import com.google.gson.annotations.SerializedName;

public class ResultData {
	public ResultData() {
	}
	
	@SerializedName("errcode")
	private String errcode;

	@SerializedName("errmsg")
	private String errmsg;

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * True only for errcode "100"; a null errcode throws.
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

	@Override
	public String toString() {
		return "error : : " + getErrcode() + " msg : " + getErrmsg();
	}
}
