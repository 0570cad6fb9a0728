package kr.seltelix.cm.data;

import h5.c_2;

public class ResultData {
	public ResultData() {
	}
	
	@c_2("errcode")
	private String errcode;

	@c_2("errmsg")
	private String errmsg;

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * Success only when errcode equals "100". A null errcode throws NullPointerException.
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
