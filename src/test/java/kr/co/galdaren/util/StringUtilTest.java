/*
 * Checks StringUtil and UnitUtil text formatting on worked inputs: times, dates, month roll-back,
 * two-digit years, comma grouping, rounding, masking, dash removal and the reversal of HTML
 * entities.
 */
package kr.co.galdaren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void timeAndDateFormats() {
        assertEquals("09:30", StringUtil.TimeFormat("0930"));
        assertEquals("09:30:15", StringUtil.TimeFormat("093015"));
        // Only four or six digits get colons; any other length comes back unchanged.
        assertEquals("930", StringUtil.TimeFormat("930"));
        assertEquals("2024.03.15", StringUtil.DateFormat("20240315"));
        assertEquals("24.03.15", StringUtil.DateFormat("240315"));
        // Dates need eight or six digits; other lengths give an empty string.
        assertEquals("", StringUtil.DateFormat("2024"));
        assertEquals("2024.03.15  09:30:15", StringUtil.YMDHMS("20240315093015"));
        // The full stamp needs exactly 14 digits, and date and time are joined by two spaces.
        assertEquals("", StringUtil.YMDHMS("2024031509301"));
        assertEquals("2024.03.15", UnitUtil.toDate("20240315"));
        assertEquals("2024.03.18 (Mon)", UnitUtil.toDateWithDayName("20240318"));
        // 2024-03-18 was a Monday; text that is not a date comes back as it is.
        assertEquals("bad", UnitUtil.toDateWithDayName("bad"));
        // Hours past 24 lose 24 and gain a '+', while exactly 24 is kept, and any seconds are
        // dropped.
        assertEquals("+2:30", UnitUtil.toTime("2630"));
        assertEquals("24:30", UnitUtil.toTime("2430"));
        assertEquals("09:30", UnitUtil.toTime("093015"));
    }

    @Test
    public void monthRollBackAndTwoDigitYears() {
        // One month is taken off, crossing into the previous year for January, and the month is
        // padded to two digits.
        assertEquals("20231215", StringUtil.toChangeDate("2024", "1", "15"));
        assertEquals("20240905", StringUtil.toChangeDate("2024", "10", "05"));
        assertEquals("1995", StringUtil.createYearString("95"));
        // Two-digit years are split by a cut-off: 95 becomes 1995 but 90 becomes 2090.
        assertEquals("2090", StringUtil.createYearString("90"));
        assertEquals("2024", StringUtil.createYearString("2024"));
        // Every dash-separated part is padded to two digits.
        assertEquals("2010-03-05", StringUtil.doubleTimeFormat("2010-3-5"));
        assertEquals("05", StringUtil.doubleTimeFormat("5"));
    }

    @Test
    public void commaNumberAndMaskFormats() {
        // Only the integer part is grouped; the sign and fraction are kept.
        assertEquals("-1,234,567.89", StringUtil.commaSplit("-1234567.89"));
        assertEquals("123,456", StringUtil.commaSplit("123456"));
        assertEquals("123", StringUtil.commaSplit("123"));
        assertEquals("0", StringUtil.showNum(" "));
        // The value is rounded half up to a whole number, and non-numbers give an empty string.
        assertEquals("1,234,568", StringUtil.toNumberString("1234567.8", null));
        assertEquals("", StringUtil.toNumberString("abc", null));
        // The digits are cut into groups of 4 joined by '-', and groups 2 and 3 are masked with
        // '*'.
        assertEquals("1234-****-****-3456", StringUtil.stringDelimiter("1234567890123456", '-', 4, '*', 2, 3));
        assertEquals("123-12-31234", StringUtil.businessNumber("1231231234"));
        assertEquals("0101234", StringUtil.removePattern("010-12-34", "-"));
        assertEquals("01012345678", StringUtil.dashRemover("010-1234-5678"));
        assertEquals("01012345678", StringUtil.dashRemover("01012345678"));
        assertEquals("***", StringUtil.converToAsterisk("abc"));
    }

    @Test
    public void xssReversal() {
        // Each entity maps back to its character: &lt; to <, &quot; to ", &#36; to $, &#92; to \,
        // &amp; to & and &#35; to #.
        assertEquals("<a href=\"x\">$1\\ & #", StringUtil.getReXSSFilter("&lt;a href=&quot;x&quot;&gt;&#36;1&#92; &amp; &#35;"));
    }
}
