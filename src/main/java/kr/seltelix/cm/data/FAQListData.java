/*
 * Plain row holder; the constructor sets only type and text, so invisibleChildren stays null until
 * something assigns it.
 */
package kr.seltelix.cm.data;

import java.util.List;

/**
 * One FAQ row: type 0 is a question, 1 its answer. invisibleChildren holds the answer rows
 * taken out of the list.
 */
public class FAQListData {
	public int type;
	public String text;
	public List<FAQListData> invisibleChildren;

	public FAQListData(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}
}
