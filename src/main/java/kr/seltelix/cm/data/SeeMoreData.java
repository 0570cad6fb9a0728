/*
 * Holds the link strings for a more-info screen, along with the error code and message. addUrl
 * gathers the link fields into urlList in a fixed order, so getUrlList returns null until addUrl
 * or setUrlList has run.
 */
package kr.seltelix.cm.data;

import java.util.ArrayList;
import java.util.List;

public class SeeMoreData {
	String errcode;
	String errmsg;
	String myinfo;
	String privacy;
	String terms;
	String passwd;
	String leveltest;
	String manual;
	String qna;
	List<String> urlList;

	/**
	 * Creates urlList on first use, then appends eight entries: myinfo, passwd, leveltest, terms,
	 * privacy, the literal "tutor", qna and manual. On an empty list, index 5 is "tutor". The list
	 * is never cleared, so a second call appends eight more (sixteen in all), and null fields are
	 * added as null.
	 */
	public void addUrl(){

		if(urlList == null){
			urlList = new ArrayList<String>();
		}
		urlList.add(getMyinfo());
		urlList.add(getPasswd());
		urlList.add(getLeveltest());
		urlList.add(getTerms());
		urlList.add(getPrivacy());
		urlList.add("tutor");
		urlList.add(getQna());
		urlList.add(getManual());
	}

	public String getErrcode() {
		return errcode;
	}
	
	public String getErrmsg() {
		return errmsg;
	}
	
	public String getLeveltest() {
		return leveltest;
	}
	
	public String getManual() {
		return manual;
	}
	
	public String getMyinfo() {
		return myinfo;
	}
	
	public String getPasswd() {
		return passwd;
	}
	
	public String getPrivacy() {
		return privacy;
	}
	
	public String getQna() {
		return qna;
	}
	
	public String getTerms() {
		return terms;
	}

	public List<String> getUrlList() {
		return urlList;
	}

	
	/**
	 * True only for errcode "100"; errcode must be non-null, since equals is called on it.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}
	
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	
	public void setLeveltest(String leveltest) {
		this.leveltest = leveltest;
	}
	
	public void setManual(String manual) {
		this.manual = manual;
	}
	
	public void setMyinfo(String myinfo) {
		this.myinfo = myinfo;
	}
	
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	
	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}
	
	public void setQna(String qna) {
		this.qna = qna;
	}
	
	public void setTerms(String terms) {
		this.terms = terms;
	}

	public void setUrlList(List<String> urlList) {
		this.urlList = urlList;
	}
}
