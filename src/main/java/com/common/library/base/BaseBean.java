/*
 * Serializable base bean holding one string, HttpCacheType, read and written through plain
 * accessors; the other beans in this package extend it.
 */
package com.common.library.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

	String HttpCacheType;

	public String getHttpCacheType() {
		return HttpCacheType;
	}

	public void setHttpCacheType(String httpCacheType) {
		HttpCacheType = httpCacheType;
	}

	@Override
	public String toString() {
		return "BaseBean [HttpCacheType=" + HttpCacheType + ", toString()="
				+ super.toString() + "]";
	}

	
}
