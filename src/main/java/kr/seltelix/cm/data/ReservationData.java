/*
 * Describes one calendar day for reservations: a day label, a selected flag and a holiday flag. It
 * may also hold a Date or a year and month, a holiday name and a list of BookingListData. Each of
 * the three constructors fills a different subset, and the fields a constructor skips stay null
 * until set.
 */
package kr.seltelix.cm.data;

import java.util.ArrayList;
import java.util.Date;

public class ReservationData {
	private Date date;
	private String year;
	private String month;
	private String day;
	private boolean isSelection;
	private boolean isHoliday;
	private String holiday_name;
	private ArrayList<BookingListData> reservations;

	/**
	 * Date-based form; year and month stay null.
	 */
	public ReservationData(Date date, String day, boolean isSelection, boolean isHoliday) {
		this.date = date;
		this.day = day;
		this.isSelection = isSelection;
		this.isHoliday = isHoliday;
	}

	/**
	 * String-based form with year, month and day; date stays null.
	 */
	public ReservationData(String year, String month, String day, boolean isSelection, boolean isHoliday) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.isSelection = isSelection;
		this.isHoliday = isHoliday;
	}
	
	/**
	 * Minimal form with the day label only; date, year and month stay null.
	 */
	public ReservationData(String day, boolean isSelection, boolean isHoliday) {
		this.day = day;
		this.isSelection = isSelection;
		this.isHoliday = isHoliday;
	}

	public Date getDate() {
		return date;
	}
	
	public String getDay() {
		return day;
	}

	public String getHoliday_name() {
		return holiday_name;
	}

	public String getMonth() {
		return month;
	}

	/**
	 * Null until setReservations is called, since no constructor sets it.
	 */
	public ArrayList<BookingListData> getReservations() {
		return reservations;
	}

	public String getYear() {
		return year;
	}

	public boolean isHoliday() {
		return isHoliday;
	}

	public boolean isSelection() { return isSelection; }

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * Sets the holiday flag only; holiday_name is set separately through setHoliday_name.
	 */
	public void setHoliday(boolean isHoliday) {
		this.isHoliday = isHoliday;
	}

	public void setHoliday_name(String holiday_name) {
		this.holiday_name = holiday_name;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setReservations(ArrayList<BookingListData> reservations) {
		this.reservations = reservations;
	}

	public void setSelection(boolean selection) {
		isSelection = selection;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
