/*
 * Stores one navigation entry: an int icon value, a title and a subtitle. The constructor sets all
 * three, and setters can change them later.
 */
package kr.seltelix.cm.data;

public class NavItem {
	private String mTitle ;
	private String mSubTitle ;
	private int mIcon ;

	/**
	 * Takes the icon first, then title and subtitle; no argument is checked.
	 */
	public NavItem(int mIcon, String mTitle, String mSubTitle){
		this.mIcon	= mIcon;
		this.mTitle	= mTitle;
		this.mSubTitle	= mSubTitle;
	}

	public int getmIcon() {
		return mIcon;
	}

	public String getmSubTitle() {
		return mSubTitle;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmIcon(int mIcon) {
		this.mIcon = mIcon;
	}

	public void setmSubTitle(String mSubTitle) {
		this.mSubTitle = mSubTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
}
