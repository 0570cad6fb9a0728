/*
 * Serializable holder for one class entry: ids, names, start and end dates, lesson counts and a
 * sequence number. The counts are doubles, so they print with a decimal part, for example 12.0.
 * getClassListName and toString build display and debug text from these fields.
 */
package kr.seltelix.cm.data;

import java.io.Serializable;

public class ClassListData implements Serializable
{
	
	double assign_cnt;
	String booking_flag;
	String class_edate;
	String class_id;
	String class_name;
	String class_sdate;
	double lesson_cnt;
	String product_id;
	String product_name;
	double remain_cnt;
	int seq;

	String web_url;

	public double getAssign_cnt()
	{
		return this.assign_cnt;
	}

	public String getBooking_flag()
	{
		return this.booking_flag;
	}
	
	/**
	 * Joins seq and class name with a dot; seq 3 and name "Basic" give "3.Basic", and a null name
	 * gives "3.null".
	 */
	public String getClassListName()
	{
		return getSeq()+"."+getClass_name();
	}

	public String getClass_edate()
	{
		return this.class_edate;
	}

	public String getClass_id()
	{
		return this.class_id;
	}

	public String getClass_name()
	{
		return this.class_name;
	}

	public String getClass_sdate()
	{
		return this.class_sdate;
	}

	public double getLesson_cnt()
	{
		return this.lesson_cnt;
	}

	public String getProduct_id()
	{
		return this.product_id;
	}

	public String getProduct_name()
	{
		return this.product_name;
	}
	
	public double getRemain_cnt()
	{
		return this.remain_cnt;
	}
	
	public int getSeq() {
		return seq;
	}

	public String getWeb_url()
	{
		return this.web_url;
	}

	public void setAssign_cnt(double assign_cnt)
	{
		this.assign_cnt = assign_cnt;
	}

	public void setBooking_flag(String booking_flag)
	{
		this.booking_flag = booking_flag;
	}

	public void setClass_edate(String class_edate)
	{
		this.class_edate = class_edate;
	}

	public void setClass_id(String class_id)
	{
		this.class_id = class_id;
	}

	public void setClass_name(String class_name)
	{
		this.class_name = class_name;
	}

	public void setClass_sdate(String class_sdate)
	{
		this.class_sdate = class_sdate;
	}

	public void setLesson_cnt(double lesson_cnt)
	{
		this.lesson_cnt = lesson_cnt;
	}

	public void setProduct_id(String product_id)
	{
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = product_name;
	}

	public void setRemain_cnt(double remain_cnt)
	{
		this.remain_cnt = remain_cnt;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public void setWeb_url(String web_url)
	{
		this.web_url = web_url;
	}
	
	/**
	 * Comma-separated dump of nine fields in a fixed order; class_name, seq and web_url are not
	 * included.
	 */
	@Override
	public String toString() {
		return getClass_id()+", "+getProduct_id()+", "+getProduct_name()+", "+getClass_sdate()+", "+getClass_edate()+", "+getLesson_cnt()+", "+getAssign_cnt()+", "+getRemain_cnt()+", "+getBooking_flag();
	}
}
