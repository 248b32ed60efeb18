/*
 * Static string helpers that slice fixed-width digit strings into dotted dates, colon times and
 * dashed numbers, format the current clock time, insert thousands commas, mask or group
 * characters, and turn HTML entity codes back into characters. Many formatters work by substring
 * positions rather than parsing, so they assume digit input of a known width and return "" or the
 * input itself when the width does not fit. Each date method builds its own SimpleDateFormat or
 * Calendar per call, using the default locale and time zone, so the only shared state is the two
 * public static fields. showNum delegates to commaSplit, and dashRemover delegates to
 * removePattern.
 */
package kr.co.galdaren.util;

import android.telephony.PhoneNumberUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @purpose : 스트링 유틸리티
 * @function : 핸드폰 번호, 마스킹, 날짜, 시간, 구분선 입력
 *
 */
public class StringUtil {
	/**
	 * Returns the current moment as a 14-digit yyyyMMddHHmmss string in the default time zone, the
	 * same width as defaultDate and the input YMDHMS reads.
	 */
	public static String currentDate(){
		SimpleDateFormat formatter = new SimpleDateFormat ( "yyyyMMddHHmmss" );
		Date currentTime = new Date ( );
		return formatter.format ( currentTime );
	}
	
	/**
	 * format is a SimpleDateFormat pattern, and an invalid pattern throws IllegalArgumentException
	 * from the constructor.
	 */
	public static String currentDate(String format){
		SimpleDateFormat formatter = new SimpleDateFormat ( format );
		Date currentTime = new Date ( );
		return formatter.format ( currentTime );
	}
	
	public static String Unit = "";
	
	/**
	 * Fourteen zeros, matching the width of currentDate() output.
	 */
	public static String defaultDate = "00000000000000";
	
	/**
	 * 스트링을 시간 포맷으로 바꾼다.
	 * 
	 * @param timeStr HHMI 혹은 HHMISS
	 * @return HHMI이면 HH:MI, HHMISS이면 HH:MI:SS, 그 외에는 그대로
	 */
	public static String TimeFormat ( String timeStr ) {
		if ( timeStr == null )
			return "";
		
		// "0930" becomes "09:30" and "093015" becomes "09:30:15", while any other length is
		// returned unchanged, so "930" stays "930".
		if(timeStr.length()==4){
			timeStr = timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4);
		}else if(timeStr.length()==6){
			timeStr = timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4) + ":" + timeStr.substring(4, 6);
		}
		return timeStr;
	}

	/**
	 * 스트링을 날짜 포맷으로 바꾼다.
	 * 
	 * @param dateStr YYYYMMDD 혹은 YYMMDD
	 * @return YYYY.MM.DD 혹은 YY.MM.DD
	 */
	public static String DateFormat ( String dateStr ) {
		String val = "";
		if ( dateStr == null )
			return "";

		// Length is checked before trimming, so padded input can pass here and then be too short
		// after trim, in which case the catch below returns the trimmed text.
		if(dateStr.length() < 6){
			return "";
		}
		try{
			dateStr = dateStr.trim ( );

			// Pure slicing, so "123456" gives "12.34.56" and "12345678" gives "1234.56.78", and
			// anything past those characters stays in the last part.
			if( dateStr.length() == 6 ){
				val = dateStr.substring ( 0, 2 ) + "." + dateStr.substring ( 2, 4 ) + "." + dateStr.substring ( 4, dateStr.length ( ) );
			}else{
				val = dateStr.substring ( 0, 4 ) + "." + dateStr.substring ( 4, 6 ) + "." + dateStr.substring ( 6, dateStr.length ( ) );
			}
		}catch(Exception e){
			e.printStackTrace ( );
			val = dateStr;
		}
		
		return val;
	}
	
	/**
	 * 현재년도 구하기
	 */
	public static String CurrentYear () {
		Calendar cal = Calendar.getInstance ( );

		return ( cal.get ( Calendar.YEAR ) ) + "";
	}

	/**
	 * 현재월 구하기
	 */
	public static String CurrentMonth () {
		Calendar cal = Calendar.getInstance ( );
		// Calendar.MONTH counts from 0, hence the +1, and addZero pads to two digits; CurrentDay
		// below is not padded.
		return addZero ( ( cal.get ( Calendar.MONTH ) + 1 ) );
	}

	/**
	 * 현재일 구하기
	 */
	public static String CurrentDay () {
		Calendar cal = Calendar.getInstance ( );

		return cal.get ( Calendar.DAY_OF_MONTH ) + "";
	}

	/**
	 * 전화번호에 하이폰 추가
	 */
	public static String PhoneNo ( String str ) {
		// Input shorter than six characters yields "", and longer input is formatted by Android's
		// PhoneNumberUtils rules.
		if ( str == null || str.length ( ) < 6 )
			return "";
		
		return PhoneNumberUtils.formatNumber(str);
	}

	/**
	 * 번호 앞에 0 붙이기
	 */
	public static String addZero ( int no ) {
		String str;

		// Only values below 10 gain a leading zero, so 7 gives "07" and 12 gives "12".
		if ( no < 10 ) {
			str = "0" + Integer.toString ( no );
		} else {
			str = Integer.toString ( no );
		}

		return str;
	}

	/**
	 * 월에 1을 더한다.
	 */
	public static int addMonthAdderInt ( int month ) {
		return month + 1;
	}

	public static String dayMonthAdderString ( String date ) {
		// Leading zeros are lost in the round trip, so "09" gives "10" and "05" gives "6", and
		// non-numeric input throws NumberFormatException.
		return Integer.toString ( Integer.parseInt(date) + 1 );
	}

	/**
	 * 년월일시분초를 format화함
	 * 
	 * @param strYmdhms
	 * @return YYYY.MM.DD HH:MI:SS
	 */
	public static String YMDHMS ( String strYmdhms ) {
		// Reads only the first 14 characters and separates date from time with two spaces, so
		// "20010203040506" gives "2001.02.03  04:05:06", and null or shorter input gives "".
		if ( strYmdhms != null && strYmdhms.length ( ) >= 14 )
			return strYmdhms.substring ( 0, 4 ) + "." + strYmdhms.substring ( 4, 6 ) + "." + strYmdhms.substring ( 6, 8 ) + "  " + strYmdhms.substring ( 8, 10 ) + ":" + strYmdhms.substring ( 10, 12 ) + ":" + strYmdhms.substring ( 12, 14 );
		return "";
	}

	/**
	 * 년월일시분초를 format화함(14자리 이상 입력)
	 * 
	 * @param strYmdhms
	 * @return YYYY.MM.DD HH:MI:SS
	 */
	public static String YMDHMS2 ( String strYmdhms ) {
		if ( strYmdhms != null && strYmdhms.length ( ) >= 14 )
			return strYmdhms.substring ( 0, 4 ) + "." + strYmdhms.substring ( 4, 6 ) + "." + strYmdhms.substring ( 6, 8 ) + "  " + strYmdhms.substring ( 8, 10 ) + ":" + strYmdhms.substring ( 10, 12 ) + ":" + strYmdhms.substring ( 12, 14 );
		return "";
	}

	/**
	 * 이전 달로 변경한다.
	 * 
	 * @param year 년
	 * @param mon 월
	 * @param day 일
	 * @return 년 + 두 자리 월 + 일
	 */
	public static String toChangeDate ( String year, String mon, String day ) {
		String y = year;
		String m = mon;
		String d = day;
		
		// Moves back one month and wraps January to December of the previous year, so year "2001",
		// mon "1" and day "15" give "20001215"; day is appended as given, and a month below 1 is
		// left as it is.
		if(Integer.parseInt(mon) > 1){
			m = Integer.toString(Integer.parseInt(mon) - 1);
		}else if(Integer.parseInt(mon) == 1){
			y = Integer.toString(Integer.parseInt(year) - 1);
			m = "12";
		}
		
		// Pads a one-digit month, so mon "3" yields "02".
		if(m.length()<2){
			m = "0" + m;
		}
		
		return y + m + d;
	}
	
	/**
	 * 숫자 문자열을 지정한 포맷으로 바꾼다.
	 * @param number 숫자 문자열
	 * @param format DecimalFormat 패턴 (null이면 "#,###")
	 */
	public static String toNumberString(String number, String format){
		// With the default pattern, "1234567.8" becomes "1,234,568", since "#,###" keeps no
		// fraction digits and DecimalFormat rounds half-even.
		if(format == null){
			format = "#,###";
		}
		
		String result = "";
		if(number != null && !number.trim().equals("")){
			try{
				result = new DecimalFormat(format).format(Double.parseDouble(number));
			}catch(Exception e){
				System.err.println("StringUtil.toNumberString() " + e.getMessage());
			}
		}
		return result;
	}
	
	public static String removePattern(String src, String pattern){
		// An empty src returns early, and a null src throws NullPointerException.
		if(src.length() == 0){
			return "";
		}
		
		StringBuilder strBuf = new StringBuilder();
		
		if(src.indexOf(pattern) == -1){
			return src;
		}
		
		// Joining the split pieces drops every match, treating pattern as a regular expression, so
		// "010-1234-5678" with "-" gives "01012345678".
		String[] tokens = src.split(pattern);
		for(int i = 0; i < tokens.length; i++){
			strBuf.append(tokens[i]);
		}
		return strBuf.toString();
	}
	
	public static String doubleTimeFormat(String date){
		String[] dates = date.split("-");
		// A single part of one or two characters is treated as a bare number and padded to two
		// digits.
		if(dates.length == 1 && date.length() == 1){
			return "0"+date;
		}else if(dates.length == 1 && date.length() == 2){
			return date;	
		}
		
		// Otherwise three dash-separated parts are expected, and month and day each get one
		// leading zero, so "2001-2-3" becomes "2001-02-03".
		if(dates[1].length() != 2){
			dates[1] = "0" + dates[1];
		}
		
		if(dates[2].length() != 2){
			dates[2] = "0" + dates[2];
		}
		
		return dates[0] + "-" + dates[1] + "-" + dates[2];
	}
	
	
	/**
	 * 일정 자리수마다 구분 문자를 넣는다.
	 * @param str 원본 문자열
	 * @param delimiter 구분 문자
	 * @param position 구분 문자를 넣을 자리수 간격
	 * @param maskChar 지정한 구간에서 원래 문자 대신 넣을 문자
	 * @param positions maskChar로 바꿀 구간 번호 (1부터 시작)
	 */
	public static String stringDelimiter(String str, char delimiter, int position, char maskChar, int...positions){
		StringBuilder builder = new StringBuilder();
		char[] chars = str.toCharArray();
		int idx = 1;
		boolean flag = false;
		
		for(char word : chars){
			int pos = builder.length();
			int ckpos = position * idx;
			int otpos = (idx-1);
			
			// After k groups the builder holds k*position characters plus k-1 delimiters, so a
			// delimiter goes in before the next character and idx becomes the new group number;
			// none is added after the last character.
			if(pos == (ckpos + otpos)){
				builder.append(delimiter); idx++;
			}
			// Every character of a group listed in positions is replaced, so "12345678" with '-',
			// 4, '*', 2 gives "1234-****".
			for(int wordIndex : positions){
				if(idx == wordIndex){
					builder.append(maskChar); flag = true;
					break;
				}
			}
			if(!flag) builder.append(word);
			else flag = false;
		}
		return builder.toString();
	}
	
	
	/**
	 * null 또는 "" 빈문자열 체크
	 * @param attribute
	 * 
	 */
	public static boolean isNullOrEmpty(Object attribute){
		if(null == attribute){
			return true;
		}else if(attribute.equals("")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 콤마(,) 추가
	 * @param number
	 */
	public static String commaSplit(String number) {
		try {
			if (number != null) {
				number = number.trim();
			}

			// The length test counts any sign and fraction, so "-123" and "12.5" still take this
			// path but get no comma.
			if (number != null && number.length() > 3) {
				String assistor = "";
				String decimal = "";
				char[] numChar = null;
				String num = "";
				String numTemp = "";
				int minus = number.indexOf('-');

				// A minus sign anywhere causes the first character to be removed and "-" to be put
				// in front of the result.
				if (minus > -1) {
					assistor = "-";
					number = number.substring(1);
				}

				if (number.indexOf(".") > -1) {
					num = number.substring(0, number.indexOf("."));
					decimal = number.substring(number.indexOf("."));
				} else {
					num = number;
				}

				numChar = num.toCharArray();
				char[] reverseNum = new char[numChar.length];

				// reverse
				for (int i = 0; i < numChar.length; i++) {
					reverseNum[reverseNum.length - i - 1] = numChar[i];
				}

				// One comma per full group of three after the first digit, so 7 digits need 7 +
				// 6/3 = 9 slots.
				numChar = new char[reverseNum.length + (reverseNum.length - 1) / 3];

				// allocation
				for (int i = 1, j = numChar.length - 1; i <= reverseNum.length; i++, j--) {
					numChar[j] = reverseNum[i - 1];

					if ((j - 1) != -1 && i % 3 == 0) {
						numChar[j - 1] = ',';
						j--;
					}
				}

				numTemp = String.valueOf(numChar);

				return assistor + numTemp + decimal;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for null, short input or after an exception, returning the trimmed text.
		return number;
	}
	
	
	/**
	 * 금액 콤마찍고 0처리
	 * @param amnt_val
	 */
	public static String showNum(Object amnt_val){
		if(amnt_val == null){
			return "0";
		}else{
			String result = String.valueOf(amnt_val);
			
			// Blank text shows as "0" instead of an empty string.
			if(result.trim().equals("")){
				return "0";
			}else{
				return commaSplit(result);
			}
		}
	}


	/**
	 * 문자열 중 - 제거
	 * @param str
	 */
	public static String dashRemover(String str) {
		return removePattern(str, "-");
	}
	
	
	/**
	 * XSS 필터 치환역변환
	 * @param value 문자열
	 * */
	public static String getReXSSFilter(String value){
		
		// Entities are turned back through regex replaceAll, so the replacements for backslash and
		// $ are escaped; &amp; goes last so "&amp;lt;" ends as "&lt;" instead of being turned back
		// twice.
		String xss = value.replaceAll("&#35;", "#").replaceAll("&#59;", ";").replaceAll("&#92;", "\\\\")
                  .replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&#40;", "(").replaceAll("&#41;", ")")
                  .replaceAll("&#39;", "'").replaceAll("&quot;", "\"").replaceAll("&#36;", "\\$").replaceAll("&#42;", "*")
                  .replaceAll("&#43;", "+").replaceAll("&#124;", "|").replaceAll("&#46;", "\\.").replaceAll("&#63;", "\\?")
                  .replaceAll("&#91;", "\\[").replaceAll("&#93;", "\\]").replaceAll("&#94;", "\\^").replaceAll("&#123;", "\\{")
                  .replaceAll("&#125;", "\\}").replaceAll("&#33;", "!").replaceAll("&#37;", "%").replaceAll("&#44;", ",")
                  .replaceAll("&#45;", "-").replaceAll("&#47;", "/").replaceAll("&#58;", ":").replaceAll("&#61;", "=")
                  .replaceAll("&#64;", "@").replaceAll("&#95;", "_").replaceAll("&#96;", "`").replaceAll("&#126;", "~").replaceAll("&amp;", "&");
		return xss;
	}
	
	
	/**
	 * 사업자 번호 조합
	 * @param value
	 * */
	public static String  businessNumber(String value){
		// 1231231234(10자리) -> 123-12-31234
		String value1 = "";
		String value2 = "";
		String value3 = "";
		String result = "";
		int Length = 0;
		Length = value.length();
		// Input shorter than five characters throws StringIndexOutOfBoundsException, and
		// everything past the fifth character goes into the last part.
		value1 = value.substring(0, 3);
		value2 = value.substring(3, 5);
		value3 = value.substring(5, Length);
		result = value1 + "-" + value2 + "-" + value3;
		return result;
	}


	public String s() {
		return null;
	}
	
	public static String createYearString(String date){
		int temp;
		
		if(date.length() != 2){
			return date;
		}
		
		temp = Integer.parseInt(date);
		// Two-digit years above 90 map to the 1900s and the rest to the 2000s, so "95" gives
		// "1995" and "90" gives "2090"; other lengths pass through.
		if(temp > 90){
			return "19" + date;
		}else{
			return "20" + date;
		}
	}
	
	public static String converToAsterisk(String text){
		
		char[] arr = text.toCharArray();
		String temp = "";
		
		// Output length equals input length, so "abc" gives "***", and null text throws
		// NullPointerException.
		for(int i=0; i< arr.length; i++){
			temp += "*";
		}
		
		return temp;
	}
	

} // end class StringUtil
