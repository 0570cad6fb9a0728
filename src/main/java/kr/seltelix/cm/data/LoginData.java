/*
 * Carries a login reply and the device details that go with it: account, company, course and menu
 * fields as strings, plus device number, name and OS. isSuccess checks the error code, and
 * getUserMenu turns user_menu into a 0/1 flag. setDeviceInfo fills the three device fields from
 * the Android build and from an installation id looked up with uid, so uid should be set before it
 * runs.
 */
package kr.seltelix.cm.data;

import android.content.Context;

import app.player.core.InstallationId;

public class LoginData {
	String errcode;
	String errmsg;
	String uid;
	String user_type;
	String course_stat;
	String company_id;
	String company_name;
	String company_tel;
	String web_url;
	
	String user_menu;
	
	String device_no;
	String device_name;
	String device_os;
	
	String name;
	String ename;
	String user_gender;
	String device_token;

	String login_id;
	
	public String getCompany_id() {
		return company_id;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getCompany_tel() {
		return company_tel;
	}
	public String getCourse_stat() {
		return course_stat;
	}
	public String getDevice_name() {
		return device_name;
	}
	public String getDevice_no() {
		return device_no;
	}
	public String getDevice_os() {
		return device_os;
	}
	public String getDevice_token() {
		return device_token;
	}
	public String getEname() {
		return ename;
	}
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public String getLogin_id() {
		return login_id;
	}
	public String getName() {
		return name;
	}
	public String getUid() {
		return uid;
	}
	/**
	 * Maps user_menu to 1 when it is "s" or "S" and to 0 for any other value (for example, "m"
	 * gives 0); a null user_menu throws, because equalsIgnoreCase is called on it.
	 */
	public int getUserMenu() {
		if(getUser_menu().equalsIgnoreCase("s"))
			return 1;
		else
			return 0;
	}
	public String getUser_gender() {
		return user_gender;
	}
	public String getUser_menu() {
		return user_menu;
	}
	public String getUser_type() {
		return user_type;
	}
	public String getWeb_url() {
		return web_url;
	}

	/**
	 * True only for errcode "100"; a null errcode throws, since equals is called on it.
	 */
	public boolean isSuccess(){
		return getErrcode().equals("100");
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setCompany_tel(String company_tel) {
		this.company_tel = company_tel;
	}
	public void setCourse_stat(String course_stat) {
		this.course_stat = course_stat;
	}
	/**
	 * Passes the context and the current uid to InstallationId.getInstallationId for the device
	 * number, so call setUid before this method.
	 */
	public void setDeviceInfo(Context context) {
		new InstallationId();
		
		String model = android.os.Build.MODEL;
		String strInstallationID = InstallationId.getInstallationId(context, this.getUid());
		
		this.setDevice_no(strInstallationID);
		// Falls back to a fixed label when Build.MODEL is null or empty, so device_name is never
		// null after this call.
		this.setDevice_name((model == null || model.length() == 0) ? "\uc54c\uc218\uc5c6\ub294 \uae30\uae30" : model);
		// Prefixes the OS release with "android_" and strips every space; for example, a release
		// of "4.4 W" becomes "android_4.4W".
		this.setDevice_os("android_" + android.os.Build.VERSION.RELEASE.replace(" ", ""));
	}
	
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	
	public void setDevice_no(String device_no) {
		this.device_no = device_no;
	}
	
	public void setDevice_os(String device_os) {
		this.device_os = device_os;
	}
	
	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public void setLogin_id(String login_id) {
		this.login_id = login_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}
	public void setUser_menu(String user_menu) {
		this.user_menu = user_menu;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}


	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}

	/**
	 * Joins uid, company id, company name, course_stat, user_type and ename with commas; the
	 * device and token fields are left out.
	 */
	@Override
	public String toString() {
		return getUid() + ", " + getCompany_id() + ", " + getCompany_name() + ", " + getCourse_stat() + ", " + getUser_type() + ", "  + getEname();
	}
}
