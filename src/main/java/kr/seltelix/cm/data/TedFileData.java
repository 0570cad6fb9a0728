/*
 * The server's answer as three strings; there is no isSuccess, so callers read errcode themselves.
 */
package kr.seltelix.cm.data;

/**
 * Response of the TED file request: the zip's download URL.
 */
public class TedFileData {
	String ctsurl;
	String errcode;
	String errmsg;

	public String getCtsurl() {
		return ctsurl;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
