/*
 * Exposes a native encode routine, and loads the IntercodeEnc library once when the class
 * initializes.
 */
package kr.co.galdaren.intercode;

public class IntercodeEnc {

    static {
        try {
            System.loadLibrary( "IntercodeEnc" );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    public native byte[] encode(byte[] srcData, int encoding);
}
