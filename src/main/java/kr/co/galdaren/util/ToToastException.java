/*
 * Checked exception carrying only an optional detail message.
 */
package kr.co.galdaren.util;

public class ToToastException extends Exception {

	public ToToastException(){
		
	}
	
	public ToToastException(String detailMsg){
		super(detailMsg);
	}
}
