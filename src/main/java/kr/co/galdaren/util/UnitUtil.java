/*
 * Turns date and time strings or Calendar objects into display text and back, reusing StringUtil's
 * slicing formatters for plain strings and SimpleDateFormat for parsing and Calendar output; the
 * English locale fixes the weekday abbreviation.
 */
package kr.co.galdaren.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @purpose : 단위 유틸리티 
 * @function : 날짜 및 시간 설정(String, Calendar 지원)
 *
 */
public class UnitUtil {
	
	public static String toDate(String date){
		return StringUtil.DateFormat(date);
	}
	public static String toDate(Calendar calendar){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
		return  formatter.format(calendar.getTime());
	}

	public static String toDateWithDayName(String date) {
		// yyyyMMdd -> yyyy.MM.dd (EEE), 파싱 실패 시 입력값 그대로 반환
		SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMdd");
		String dateString = "yyyy.MM.dd (EEE)";

		try {
			Date withOutTime = beforeFormat.parse(date);
			SimpleDateFormat afterFormat = new SimpleDateFormat(dateString, Locale.ENGLISH);
			date = afterFormat.format(withOutTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static String toTime (String date) {
		// Six-digit HHmmss input is cut to HHmm, and an hour above 24 becomes an offset past
		// midnight, so "2630" gives "26:30" and then "+2:30".
		String time = StringUtil.TimeFormat(date.length() == 6 ? date.substring(0, 4) : date);
		String[] times = time.split(":");
		
		if (Integer.parseInt(times[0]) > 24){
			return "+"+ (Integer.parseInt(times[0])-24 ) + ":" + times[1];
		}
		
		return time;
	}
	
	public static Calendar toCalendar(String day) throws ParseException{
		SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMdd");					
		// Parsing is lenient by default, so an out-of-range month or day rolls forward;
		// unparseable text throws ParseException, and the time of day is midnight in the default
		// time zone.
		Date setDate = date_format.parse(day);
		Calendar cal = Calendar.getInstance();
		cal.setTime(setDate);		
		
		return cal;
	}
	
}
