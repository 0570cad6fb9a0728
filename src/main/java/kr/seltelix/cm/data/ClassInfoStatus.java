/*
 * Response holder for a class status check: booking and ldf flag strings, an ldf URL and the usual
 * error code and message.
 */
package kr.seltelix.cm.data;

public class ClassInfoStatus
{
  String booking_flag;
  String errcode;
  String errmsg;
  String ldf_flag;
  String ldf_url;

  public String getBooking_flag()
  {
    return this.booking_flag;
  }
  
  public String getErrcode()
  {
    return this.errcode;
  }
  
  public String getErrmsg()
  {
    return this.errmsg;
  }
  
  public String getLdf_flag()
  {
    return this.ldf_flag;
  }
  
  public String getLdf_url()
  {
    return this.ldf_url;
  }
  
  /**
   * Exact match on "100"; errcode must be non-null.
   */
  public boolean isSuccess()
	{
		return errcode.equals("100");
	}
  
  public void setBooking_flag(String booking_flag)
  {
    this.booking_flag = booking_flag;
  }
  
  public void setErrcode(String errcode)
  {
    this.errcode = errcode;
  }
  
  public void setErrmsg(String errmsg)
  {
    this.errmsg = errmsg;
  }
  
  public void setLdf_flag(String ldf_flag)
  {
    this.ldf_flag = ldf_flag;
  }
  
  public void setLdf_url(String ldf_url)
  {
    this.ldf_url = ldf_url;
  }
}
