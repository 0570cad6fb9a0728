/*
 * Response holder for a course's start and end dates, kept as Strings, with an error code and
 * message.
 */
package kr.seltelix.cm.data;

public class CourseDateData
{
	private String edate;
	private String errcode;
	private String errmsg;
	private String sdate;

	public String getEdate()
	{
		return this.edate;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public String getSdate()
	{
		return this.sdate;
	}

	public void setEdate(String edate)
	{
		this.edate = edate;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setSdate(String sdate)
	{
		this.sdate = sdate;
	}
}
