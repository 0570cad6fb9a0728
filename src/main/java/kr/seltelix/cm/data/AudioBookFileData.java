/*
 * Response holder for one audio book file request: a content URL plus error code and message.
 */
package kr.seltelix.cm.data;

public class AudioBookFileData
{
	String ctsurl;
	String errcode;
	String errmsg;

	public String getCtsurl()
	{
		return this.ctsurl;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	/**
	 * Exact match on "100"; a null errcode throws NullPointerException.
	 */
	public boolean isSuccess()
	{
		return errcode.equals("100");
	}

	public void setCtsurl(String ctsurl)
	{
		this.ctsurl = ctsurl;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}
}
