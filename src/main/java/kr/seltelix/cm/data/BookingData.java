/*
 * Response holder for a class's booking list: the BookingListData entries, the class name, a
 * reserve_yn flag string and the usual error code and message.
 */
package kr.seltelix.cm.data;

import java.util.ArrayList;

public class BookingData
{
	ArrayList<BookingListData> bookinglist;
	String class_name;
	String errcode;
	String errmsg;
	String reserve_yn;

	public ArrayList<BookingListData> getBookinglist()
	{
		return this.bookinglist;
	}

	public String getClass_name()
	{
		return this.class_name;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public String getReserve_yn()
	{
		return this.reserve_yn;
	}

	/**
	 * Success is an exact match on "100"; calling this before errcode is set throws
	 * NullPointerException.
	 */
	public boolean isSuccess()
	{
		return errcode.equals("100");
	}

	public void setBookinglist(ArrayList<BookingListData> bookinglist)
	{
		this.bookinglist = bookinglist;
	}

	public void setClass_name(String class_name)
	{
		this.class_name = class_name;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setReserve_yn(String reserve_yn)
	{
		this.reserve_yn = reserve_yn;
	}
}
