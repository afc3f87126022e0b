package com.zenvoza.usdk.data.result;

/**
 * One result: its code, message and data.
 */
public class ResultTriple {

	/**
	 * first is the Integer code, second the String message, third the data.
	 */
	public Object first;
	public Object second;
	public Object third;

	public ResultTriple(Object first, Object second, Object third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
