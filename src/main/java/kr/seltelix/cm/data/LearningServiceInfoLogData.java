/*
 * Answer of the study-log request: errcode and errmsg give the outcome, and studyList holds one
 * entry per file.
 */
package kr.seltelix.cm.data;

import java.util.List;

/**
 * Per-track study log of one book: play count and last date by file name.
 */
public class LearningServiceInfoLogData
{
	String errcode;
	String errmsg;
	List<ListData> studyList;

	public String getErrmsg()
	{
		return this.errmsg;
	}

	public List<ListData> getStudyList()
	{
		return this.studyList;
	}

	public boolean isSuccess()
	{
		// Success means exactly errcode "100", and errcode must be present.
		return errcode.equals("100");
	}

	public static class ListData
	{
		/**
		 * Count and date arrive as strings and are handed out unparsed.
		 */
		String name;
		String cnt;
		String date;

		public String getName()
		{
			return this.name;
		}

		public String getCnt()
		{
			return this.cnt;
		}

		public String getDate()
		{
			return this.date;
		}
	}
}
