/*
 * Response holder for FAQ entries: a company id, a list of question and answer pairs, and the
 * usual error code and message.
 */
package kr.seltelix.cm.data;

import java.util.List;

public class FaqData
{

	String company_id;
	String errcode;
	String errmsg;
	List<QnA> list;

	public String getCompany_id()
	{
		return this.company_id;
	}

	public String getErrcode()
	{
		return this.errcode;
	}

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public List<FaqData.QnA> getList()
	{
		return this.list;
	}

	/**
	 * Exact match on "100"; a null errcode throws NullPointerException.
	 */
	public boolean isSuccess()
	{
		return errcode.equals("100");
	}

	public void setCompany_id(String company_id)
	{
		this.company_id = company_id;
	}

	public void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg)
	{
		this.errmsg = errmsg;
	}

	public void setList(List<FaqData.QnA> list)
	{
		this.list = list;
	}

	/**
	 * Non-static inner class holding one question q and its answer a, so each instance is tied to
	 * an enclosing FaqData.
	 */
	public class QnA
	{
		String a;
		String q;

		public QnA()
		{
		}

		public String getA()
		{
			return this.a;
		}

		public String getQ()
		{
			return this.q;
		}

		public void setA(String a)
		{
			this.a = a;
		}

		public void setQ(String q)
		{
			this.q = q;
		}
	}
}
