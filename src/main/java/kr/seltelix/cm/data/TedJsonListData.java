/*
 * Wraps the file's lessons array as a list of TedListItemData.
 */
package kr.seltelix.cm.data;

import java.util.List;

/**
 * Lesson list read from "<book_code>.json" inside a TED book zip.
 */
public class TedJsonListData {
	List<TedListItemData> lessons;

	public List<TedListItemData> getLessons() {
		return lessons;
	}
}
