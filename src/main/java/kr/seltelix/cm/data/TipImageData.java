/*
 * Holds a tip image reply: an error code, a message, a url string and an ArrayList of image
 * strings, with isSuccess checking the code.
 */
package kr.seltelix.cm.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TipImageData implements Serializable {
	String errcode;
	String errmsg;
	String url;
	ArrayList<String> images;
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}

	public ArrayList<String> getImages() {
		return images;
	}
	public String getUrl() {
		return url;
	}

	/**
	 * Compares errcode with "100"; a null errcode throws a NullPointerException.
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
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
