/*
 * Holds one tutor's display data: greeting, image, three profile strings, tutor_ename and
 * tutor_name, all Strings with plain getters and setters.
 */
package kr.seltelix.cm.data;

public class TutorData {
	String greeting;
	String image;

	/**
	 * The profile getters sit above their fields; Java allows this, since fields are visible
	 * throughout the class body.
	 */
	public String getProfile1() {
		return profile1;
	}

	public String getProfile2() {
		return profile2;
	}

	public String getProfile3() {
		return profile3;
	}

	/**
	 * profile1 to profile3 are three independent strings; no code orders, joins or checks them.
	 */
	String profile1;
	String profile2;
	String profile3;
	String tutor_ename;
	String tutor_name;
	public String getGreeting() {
		return greeting;
	}
	public String getImage() {
		return image;
	}
	public String getTutor_ename() {
		return tutor_ename;
	}
	public String getTutor_name() {
		return tutor_name;
	}
	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setTutor_ename(String tutor_ename) {
		this.tutor_ename = tutor_ename;
	}
	public void setTutor_name(String tutor_name) {
		this.tutor_name = tutor_name;
	}

	public void setProfile1(String profile1) {
		this.profile1 = profile1;
	}

	public void setProfile2(String profile2) {
		this.profile2 = profile2;
	}

	public void setProfile3(String profile3) {
		this.profile3 = profile3;
	}
}
