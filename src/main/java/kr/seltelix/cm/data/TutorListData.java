/*
 * Holds an image URL and a company name as two package-private strings, each with a plain getter
 * and setter and no checks.
 */
package kr.seltelix.cm.data;

public class TutorListData {
    String img_url;
    String company_name;

    public String getImg_url() {
        return img_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}//end class
