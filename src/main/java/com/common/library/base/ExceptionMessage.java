/*
 * Holds a single error message string with a getter and setter; it does not extend BaseBean.
 */
package com.common.library.base;

public class ExceptionMessage{

	private String ExceptionMessage;

	public String getExceptionMessage() {
		return ExceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		ExceptionMessage = exceptionMessage;
	}

}
