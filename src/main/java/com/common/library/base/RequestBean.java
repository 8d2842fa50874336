/*
 * Request bean that adds nothing to BaseBean's cache-type field.
 */
package com.common.library.base;

public class RequestBean extends BaseBean{

	
	
}
