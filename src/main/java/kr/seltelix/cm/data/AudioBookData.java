/*
 * Response holder for an audio book list: a list of BookCoverData plus an error code, error
 * message and URL. BookCoverData is a non-static inner class, so each instance belongs to an
 * enclosing AudioBookData.
 */
package kr.seltelix.cm.data;

import java.util.List;

public class AudioBookData
{
	private List<BookCoverData> books;
	private String errcode;
	private String errmsg;
	private String url;

	public List<BookCoverData> getBooks()
	{
		return this.books;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public String getUrl()
	{
		return this.url;
	}

	/**
	 * True only when errcode is exactly the string "100"; errcode must be set first, since a null
	 * errcode throws NullPointerException.
	 */
	public boolean isSuccess()
	{
		return errcode.equals("100");
	}

	public void setBooks(List<BookCoverData> books)
	{
		this.books = books;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Being an inner class, it can only be built with new through an AudioBookData instance; its
	 * fields are package-private Strings.
	 */
	public class BookCoverData
	{
		String book_code;
		String book_cover;
		String book_name;
		String book_type;
		String book_yn;
		String status;

		public BookCoverData()
		{
		}

		public String getBook_code()
		{
			return this.book_code;
		}

		public String getBook_cover()
		{
			return this.book_cover;
		}

		public String getBook_name()
		{
			return this.book_name;
		}

		public String getBook_type()
		{
			return this.book_type;
		}

		public String getBook_yn()
		{
			return this.book_yn;
		}

		public String getStatus()
		{
			return this.status;
		}

		public void setBook_code(String book_code)
		{
			this.book_code = book_code;
		}

		public void setBook_cover(String book_cover)
		{
			this.book_cover = book_cover;
		}

		public void setBook_name(String book_name)
		{
			this.book_name = book_name;
		}

		public void setBook_type(String book_type)
		{
			this.book_type = book_type;
		}

		public void setBook_yn(String book_yn)
		{
			this.book_yn = book_yn;
		}

		public void setStatus(String status)
		{
			this.status = status;
		}
	}
}
