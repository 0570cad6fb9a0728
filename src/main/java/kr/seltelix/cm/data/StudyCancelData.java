/*
 * Holds the reply to a study cancellation: an error code, a message and cancel_date as a string.
 * isSuccess checks the code, and toString joins all three into one text.
 */
package kr.seltelix.cm.data;

public class StudyCancelData {
	private String errcode;
	private String errmsg;
	private String cancel_date;
	
	public String getCancel_date() {
		return cancel_date;
	}
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setCancel_date(String cancel_date) {
		this.cancel_date = cancel_date;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	
	@Override
	public String toString() {
		return "error : : " + getErrcode() + " msg : " + getErrmsg() + " cancel_date : " + getCancel_date();
	}


	/**
	 * True only for errcode "100"; a null errcode throws.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}

}
