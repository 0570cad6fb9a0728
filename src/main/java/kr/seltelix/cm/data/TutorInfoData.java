/*
 * Holds a tutor list reply: an error code, a message, a company name and a List of TutorData, one
 * per tutor.
 */
package kr.seltelix.cm.data;

import java.util.List;

public class TutorInfoData {
	String errcode;
	String errmsg;
	String company_name;
	List<TutorData> tutors;
	
	public String getCompany_name() {
		return company_name;
	}
	
	public String getErrcode() {
		return errcode;
	}
	
	public String getErrmsg() {
		return errmsg;
	}
	
	public List<TutorData> getTutors() {
		return tutors;
	}


	/**
	 * True only when errcode is "100"; errcode must be set first, since equals is called on it.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	
	public void setTutors(List<TutorData> tutors) {
		this.tutors = tutors;
	}
}
