/*
 * Holds an API error's message and status code, readable only through two getters.
 */
package kr.seltelix.cm.data;

public class APIError
{
	private String message;
	private int statusCode;

	public String message()
	{
		return this.message;
	}

	public int status()
	{
		return this.statusCode;
	}

}
