/*
 * Holds a holiday lookup result: an error code and message plus a list of HolidayListData entries,
 * each with a sequence, a holiday string and a name.
 */
package kr.seltelix.cm.data;

import java.util.ArrayList;

public class HolidayData {
	String errcode;
	String errmsg;
	ArrayList<HolidayListData> holidaylist;
	
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public ArrayList<HolidayListData> getHolidaylist() {
		return holidaylist;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public void setHolidaylist(ArrayList<HolidayListData> holidaylist) {
		this.holidaylist = holidaylist;
	}


	/**
	 * Builds one string: errcode and errmsg, then "seq, holiday, holiday_name | " for each entry.
	 * A null list leaves just "code, msg, ". For example, errcode "100", errmsg "ok" and one entry
	 * (seq "1", holiday "h", name "n") give "100, ok, 1, h, n | ".
	 */
	@Override
	public String toString() {
		String strTotal = getErrcode() + ", " + getErrmsg()  + ", ";
		if (getHolidaylist() != null) {
			for (int i = 0; i < getHolidaylist().size(); i++) {
				strTotal += getHolidaylist().get(i).getSeq() + ", "
					+ getHolidaylist().get(i).getHoliday() + ", "
					+ getHolidaylist().get(i).getHoliday_name() + " | ";
			}
		}
		return strTotal;
	}
}
