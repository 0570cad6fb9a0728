/*
 * Response holder for the signed-in user's class list, with notice redirect and URL fields, a
 * password-date flag string and the usual error code and message.
 */
package kr.seltelix.cm.data;

import java.util.ArrayList;

public class ClassInfo
{
	ArrayList<ClassListData> classlist;
	String errcode;
	String errmsg;
	String notice_redirect;
	String notice_url;
	String pw_date_flag;

	public ArrayList<ClassListData> getClasslist()
	{
		return this.classlist;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public String getNotice_redirect()
	{
		return this.notice_redirect;
	}

	public String getNotice_url()
	{
		return this.notice_url;
	}

	public String getPw_date_flag()
	{
		return this.pw_date_flag;
	}

	/**
	 * True only for an errcode of exactly "100"; a null errcode throws NullPointerException.
	 */
	public boolean isSuccess()
	{
		return errcode.equals("100");
	}

	public void setClasslist(ArrayList<ClassListData> classlist)
	{
		this.classlist = classlist;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setNotice_redirect(String notice_redirect)
	{
		this.notice_redirect = notice_redirect;
	}

	public void setNotice_url(String notice_url)
	{
		this.notice_url = notice_url;
	}

	public void setPw_date_flag(String pw_date_flag)
	{
		this.pw_date_flag = pw_date_flag;
	}
}
