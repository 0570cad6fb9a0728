/*
 * Mutable holder for one booking row: date, id, start and end times, tutor id and name, and
 * attendance status. All fields are Strings stored as given, so any date or time parsing happens
 * wherever they are read.
 */
package kr.seltelix.cm.data;

public class BookingListData {
	
	String attend_status;
	String booking_date;
	String booking_id;
	String etime;
	String stime;
	String tutor_id;
	String tutor_name;
	public String getAttend_status()
	{
		return this.attend_status;
	}
	public String getBooking_date()
	{
		return this.booking_date;
	}
	public String getBooking_id()
	{
		return this.booking_id;
	}
	public String getEtime()
	{
		return this.etime;
	}
	public String getStime()
	{
		return this.stime;
	}
	public String getTutor_id()
	{
		return this.tutor_id;
	}
	public String getTutor_name()
	{
		return this.tutor_name;
	}
	public void setAttend_status(String attend_status)
	{
		this.attend_status = attend_status;
	}
	public void setBooking_date(String booking_date)
	{
		this.booking_date = booking_date;
	}
	public void setBooking_id(String booking_id)
	{
		this.booking_id = booking_id;
	}
	public void setEtime(String etime)
	{
		this.etime = etime;
	}
	public void setStime(String stime)
	{
		this.stime = stime;
	}
	public void setTutor_id(String tutor_id)
	{
		this.tutor_id = tutor_id;
	}
	public void setTutor_name(String tutor_name)
	{
		this.tutor_name = tutor_name;
	}

}
