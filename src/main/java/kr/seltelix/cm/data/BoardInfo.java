/*
 * Response holder for a board listing: a list of BoardListData entries plus an error code, error
 * message and URL. Unlike the other responses here it has no isSuccess check, so callers read
 * errcode themselves.
 */
package kr.seltelix.cm.data;

import java.util.ArrayList;

public class BoardInfo
{
	ArrayList<BoardListData> boardlist;
	String errcode;
	String errmsg;
	String url;

	public ArrayList<BoardListData> getBoardlist()
	{
		return this.boardlist;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public String getUrl()
	{
		return this.url;
	}

	public void setBoardlist(ArrayList<BoardListData> boardlist)
	{
		this.boardlist = boardlist;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
