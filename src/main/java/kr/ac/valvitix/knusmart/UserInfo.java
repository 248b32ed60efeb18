/*
 * Reads the logged-in user's fields from the WebView cookie store for the campus smart site. Each
 * public getter builds a fresh name-to-value map through getCookieList, looks up one cookie name
 * and returns an empty string when it is missing, so callers never get null. Cookie values are
 * stored Base64-encoded, and getCookieList decodes them as UTF-8 before any getter sees them.
 */
package kr.ac.valvitix.knusmart;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;

import java.util.HashMap;

public class UserInfo {

    public static String getUserId( Context c ) {
        HashMap<String, String> cookieMap = getCookieList("https://m.campus.example/smart/");
        String userId = cookieMap.get("mast_idno");
        if( userId == null ) {
            return "";
        }
        return userId;
    }

    public static String getUserGubun( Context c ) {
        HashMap<String, String> cookieMap = getCookieList("https://m.campus.example/smart/");
        String value = cookieMap.get("user_gubn");
        if( value == null ) {
            return "";
        }
        return value;
    }

    public static String getAutoLogin( Context c ) {
        HashMap<String, String> cookieMap = getCookieList("https://m.campus.example/smart/");
        String value = cookieMap.get("user_auto");
        if( value == null ) {
            return "";
        }
        return value;
    }

    @SuppressWarnings("deprecation")
    private static HashMap<String, String> getCookieList( String strurl ) {
        HashMap<String, String> map = new HashMap<>();
        try {
            String cookieString = CookieManager.getInstance().getCookie("https://m.campus.example/smart/");
            // With no cookies yet the map stays empty, which every getter reports as "".
            if( cookieString == null ) {
                return map;
            } else {
                String[] arrCookie = cookieString.split(";");
                for(String temp : arrCookie ){
                    String[] arrCookieItem = temp.split("=");
                    try {
                        // 쿠키 값은 Base64로 인코딩되어 있음
                        String value = new String(Base64.decode(arrCookieItem[1], Base64.DEFAULT), "utf-8").trim();
                        map.put(arrCookieItem[0].trim(), value);
                    } catch(Exception e) {
                        Log.e("vvv", "" + e.getMessage());
                    }
                }
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return map;
    }

}
