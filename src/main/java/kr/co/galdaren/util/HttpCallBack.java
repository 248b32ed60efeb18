/*
 * Single-method listener that receives a response as a string.
 */
package kr.co.galdaren.util;

public interface HttpCallBack {

    public void callback( String _response );
}
