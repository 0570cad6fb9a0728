/*
 * One book entry with name, code and cover strings. It implements Serializable, and all three
 * fields are Strings, which serialize too, so an entry can be written with Java serialization.
 */
package kr.seltelix.cm.data;

import java.io.Serializable;

public class TedBookListData implements Serializable {
	String book_name;
	String book_code;
	String book_cover;
	public String getBook_code() {
		return book_code;
	}

	public String getBook_cover() {
		return book_cover;
	}

	public String getBook_name() {
		return book_name;
	}

	public void setBook_code(String book_code) {
		this.book_code = book_code;
	}

	public void setBook_cover(String book_cover) {
		this.book_cover = book_cover;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
}
