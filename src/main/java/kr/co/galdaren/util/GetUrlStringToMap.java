/*
 * Parses the query part of a URL into a key-to-value map. It scans character by character and
 * switches between a key buffer and a value buffer at '=' and '&'.
 */
package kr.co.galdaren.util;

import java.util.HashMap;
import java.util.Map;

public class GetUrlStringToMap {

    public static Map<String,String> getUrlMap( String url ) {

        //1. ? 뒤로 문자열만 골라낸다. (? 가 없으면 전체 문자열)
        String middleCut = url.substring( url.indexOf("?")+1 , url.length() );

        char splitValue[] = middleCut.toCharArray();

        StringBuffer buffKey = new StringBuffer();
        StringBuffer buffVal = new StringBuffer();

        StringBuffer value = buffKey;

        //2. key=value 쌍을 & 단위로 나누어 map 에 저장
        HashMap<String, String> map = new HashMap<String, String>();
        for( int i=0 ; i<splitValue.length ; i++ ) {
            if( splitValue[i] == '&' ) {
                addParam(buffKey, buffVal, map);
                clearValue(buffKey, buffVal);
                value = buffKey;
            } else if( splitValue[i] == '=' ) {
                // A second '=' in a pair is dropped rather than appended, so "a=b=c" maps a to
                // "bc"; no URL decoding is done.
                value = buffVal;
            } else {
                value.append( splitValue[i] );
            }
        }
        // Stores the last pair. An empty input stores an empty key with an empty value, "a&b=2"
        // gives a to "" and b to "2", and a duplicate key keeps its last value.
        addParam(buffKey , buffVal , map );

        return map;
    }

    public static void addParam( StringBuffer key , StringBuffer value , Map<String,String> _map ) {
        _map.put(key.toString() , value.toString() );
    }

    public static void clearValue( StringBuffer key , StringBuffer value ) {
        key.delete(0, key.length());
        value.delete(0, value.length());
    }
}
