/*
 * Holds one book's code and name, with either a status or a list of units depending on the
 * constructor.
 */
package kr.seltelix.cm.data;

import java.util.List;

public class BookData
{
	private String book_code;
	private String book_name;
	private String status;
	private List<UnitData> units;

	/**
	 * Leaves units null, so callers using this constructor must not assume getUnits returns a
	 * list.
	 */
	public BookData(String book_code, String book_name, String status)
	{
		this.book_code = book_code;
		this.book_name = book_name;
		this.status = status;
	}


	/**
	 * Leaves status null; the units list is stored as passed, not copied.
	 */
	public BookData(String book_code, String book_name, List<UnitData> units)
	{
		this.book_code = book_code;
		this.book_name = book_name;
		this.units = units;
	}

	public String getBook_code()
	{
		return this.book_code;
	}

	public String getBook_name()
	{
		return this.book_name;
	}

	public String getStatus()
	{
		return this.status;
	}

	public List<UnitData> getUnits()
	{
		return this.units;
	}

	public void setBook_code(String book_code)
	{
		this.book_code = book_code;
	}
	
	public void setBook_name(String book_name)
	{
		this.book_name = book_name;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
	
	public void setUnits(List<UnitData> units)
	{
		this.units = units;
	}
	
	
}
