/*
 * Mutable record for one audio track, with its book, titles, track number, file, play count and
 * last date all kept as Strings except two flags. The three constructors differ in which fields
 * they fill, and any field left out keeps its Java default.
 */
package kr.seltelix.cm.data;

public class AudioData
{
	private String book_code;
	private String book_name;
	private String title1;
	private String title2;
	private String track_no;
	private String audio_file;
	private boolean isfirst;
	private String count;
	private String last_date;
	private boolean isSelection;

	/**
	 * Fills every field but isSelection, which stays false.
	 */
	public AudioData(String book_code, String book_name, String title1, String title2, String track_no, String audio_file, boolean isfirst, String count, String last_date)
	{
		this.book_code = book_code;
		this.book_name = book_name;
		this.title1 = title1;
		this.title2 = title2;
		this.track_no = track_no;
		this.audio_file = audio_file;
		this.isfirst = isfirst;
		this.count = count;
		this.last_date = last_date;
	}

	/**
	 * The only constructor that sets isSelection, filling all ten fields.
	 */
	public AudioData(String book_code, String book_name, String title1, String title2, String track_no, String audio_file, boolean isfirst, String count, String last_date, boolean isSelection)
	{
		this.book_code = book_code;
		this.book_name = book_name;
		this.title1 = title1;
		this.title2 = title2;
		this.track_no = track_no;
		this.audio_file = audio_file;
		this.isfirst = isfirst;
		this.count = count;
		this.last_date = last_date;
		this.isSelection = isSelection;
	}

	/**
	 * Leaves book_code and book_name null and isSelection false, for callers that set the book
	 * later or not at all.
	 */
	public AudioData(String title1, String title2, String track_no, String audio_file, boolean isfirst, String count, String last_date)
	{
		this.title1 = title1;
		this.title2 = title2;
		this.track_no = track_no;
		this.audio_file = audio_file;
		this.isfirst = isfirst;
		this.count = count;
		this.last_date = last_date;
	}

	public String getAudio_file()
	{
		return this.audio_file;
	}

	public String getBook_code()
	{
		return this.book_code;
	}

	public String getBook_name()
	{
		return this.book_name;
	}

	public String getCount()
	{
		return this.count;
	}

	public String getLast_date()
	{
		return this.last_date;
	}

	public String getTitle1()
	{
		return this.title1;
	}

	public String getTitle2()
	{
		return this.title2;
	}

	public String getTrack_no()
	{
		return this.track_no;
	}

	public boolean isSelection()
	{
		return this.isSelection;
	}

	/**
	 * Boolean getter named after the field itself rather than with an is- or get- prefix.
	 */
	public boolean isfirst()
	{
		return this.isfirst;
	}

	public void setAudio_file(String audio_file)
	{
		this.audio_file = audio_file;
	}

	public void setBook_code(String book_code)
	{
		this.book_code = book_code;
	}

	public void setBook_name(String book_name)
	{
		this.book_name = book_name;
	}

	public void setCount(String count)
	{
		this.count = count;
	}

	public void setIsfirst(boolean isfirst)
	{
		this.isfirst = isfirst;
	}

	public void setLast_date(String last_date)
	{
		this.last_date = last_date;
	}

	/**
	 * Changes the selection flag in place, so a holder object can toggle it without being rebuilt.
	 */
	public void setSelection(boolean isSelection)
	{
		this.isSelection = isSelection;
	}

	public void setTitle1(String title1)
	{
		this.title1 = title1;
	}

	public void setTitle2(String title2)
	{
		this.title2 = title2;
	}

	public void setTrack_no(String track_no)
	{
		this.track_no = track_no;
	}
}
