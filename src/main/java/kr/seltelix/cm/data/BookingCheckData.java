/*
 * Response holder for a booking check: an error code, error message and a web URL.
 */
package kr.seltelix.cm.data;

public class BookingCheckData
{
	String errcode;
	String errmsg;
	String web_url;

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public String getWeb_url()
	{
		return this.web_url;
	}

	/**
	 * Exact match on "100"; a null errcode throws NullPointerException.
	 */
	public boolean isSuccess()
	{
		return errcode.equals("100");
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setWeb_url(String web_url)
	{
		this.web_url = web_url;
	}
}
