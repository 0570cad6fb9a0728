/*
 * One holiday entry inside HolidayData. holiday, holiday_name and seq are kept as plain strings,
 * with no parsing or checks, and are read and written only through the accessors.
 */
package kr.seltelix.cm.data;

public class HolidayListData {
	String holiday;
	String holiday_name;
	String seq;
	public String getHoliday() {
		return holiday;
	}

	public String getHoliday_name() {
		return holiday_name;
	}

	public String getSeq() {
		return seq;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public void setHoliday_name(String holiday_name) {
		this.holiday_name = holiday_name;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
}
