/*
 * Checked exception carrying a detail message plus a separate title, which defaults to "s" when
 * only a message is given.
 */
package kr.co.galdaren.util;

public class ToFinishException extends Exception {
	
	String _title;
	public ToFinishException(){
		
	}
	public ToFinishException(String detailMsg){
		this("s", detailMsg);
	}
	public ToFinishException(String title, String detailMsg){
		super(detailMsg);
		
		this._title = title;
	}
	
	public String getTitle(){
		return _title;
	}
}
