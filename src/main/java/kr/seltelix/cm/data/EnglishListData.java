/*
 * An English tip's code and title, with getters only, so it stays read-only outside the package.
 */
package kr.seltelix.cm.data;

import java.io.Serializable;

/**
 * One English tip in TipData.tiplist. Serializable, since it travels as the "tip" extra.
 */
public class EnglishListData implements Serializable {
	String code;
	String title;

	public String getCode() {
		return code;
	}
	public String getTitle() {
		return title;
	}
}
