/*
 * Mutable holder for one attendance or course booking entry, with every field kept as a String and
 * no parsing or checks.
 */
package kr.seltelix.cm.data;

public class Attendance_CourceData
{
	private String bookingDate;
	private String point;
	private String reservationinfo;
	private String teacher;
	private String time;
	private String bookingID;
	
	public String getBookingID()
	{
		return this.bookingID;
	}

	public void setBookingID(String bookingID)
	{
		this.bookingID = bookingID;
	}

	/**
	 * Leaves bookingDate and bookingID null until their setters are called.
	 */
	public Attendance_CourceData(String point, String reservationinfo, String time, String teacher)
	{
		this.point = point;
		this.reservationinfo = reservationinfo;
		this.time = time;
		this.teacher = teacher;
	}

	/**
	 * Sets all six fields, so getBookingDate and getBookingID return the given values straight
	 * away.
	 */
	public Attendance_CourceData(String point, String reservationinfo, String time, String teacher, String bookingDate, String bookingID)
	{
		this.point = point;
		this.reservationinfo = reservationinfo;
		this.time = time;
		this.teacher = teacher;
		this.bookingDate = bookingDate;
		this.bookingID = bookingID;
	}

	public String getBookingDate()
	{
		return this.bookingDate;
	}

	public String getPoint()
	{
		return this.point;
	}

	public String getReservationinfo()
	{
		return this.reservationinfo;
	}

	public String getTeacher()
	{
		return this.teacher;
	}

	public String getTime()
	{
		return this.time;
	}

	public void setBookingDate(String bookingDate)
	{
		this.bookingDate = bookingDate;
	}

	public void setPoint(String point)
	{
		this.point = point;
	}

	public void setReservationinfo(String reservationinfo)
	{
		this.reservationinfo = reservationinfo;
	}

	public void setTeacher(String teacher)
	{
		this.teacher = teacher;
	}

	public void setTime(String time)
	{
		this.time = time;
	}
}
