/*
 * Checks CalendarUtils locale patterns, the token list built from US and French time formats, and
 * the conversion of 12- or 24-hour form fields into a date and query string in a time zone. It
 * also checks the JavaScript date formatter it generates.
 */
package com.dranetor.webapp.util.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class CalendarUtilsTest
{
	/**
	 * New York is five hours behind UTC on 5 March 2024, before daylight saving begins, so each
	 * query string shows the local time plus five hours.
	 */
	private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");

	/**
	 * Fills the fields a page would post and returns the date in New York time, followed by the
	 * query date string.
	 */
	private static String represented(int hour, int ampm)
	{
		CalendarUtils.JavascriptCalendar cal = new CalendarUtils.JavascriptCalendar();
		cal.setDate("2024.03.05");
		cal.setHour(hour);
		cal.setMinute(30);
		cal.setAmpm(ampm);
		Date date = cal.getRepresentedDate(null, NEW_YORK);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		format.setTimeZone(NEW_YORK);
		return format.format(date) + " " + cal.getQueryDate(null, NEW_YORK);
	}

	@Test
	public void localizedPatterns()
	{
		Date date = new Date(0);
		assertTrue(CalendarUtils.getDateFormat(Locale.US).format(date).endsWith("/1970"));
		assertTrue(CalendarUtils.getDateFormat(Locale.FRANCE).format(date).endsWith("/1970"));
		assertEquals("M/d/yyyy, h:mm a", CalendarUtils.getDateTimeFormat(Locale.US));
		assertEquals("[AM, PM]", Arrays.asList(CalendarUtils.getAmPmStrings(Locale.US)).toString());
		assertEquals("[_12hour1, :, _minute2,  , _ampm]", CalendarUtils.dateTimeLocalization(Locale.US).toString());
		assertEquals("[_24hour2, :, _minute2]", CalendarUtils.dateTimeLocalization(Locale.FRANCE).toString());
	}

	@Test
	public void representedDateFromFormFields()
	{
		// ampm 1 with hour 2 gives 14:30 local and 19-30 in the query; hour 12 maps to 00:30 with
		// ampm 0 and stays 12:30 with ampm 1; ampm -1 takes 17 as a 24-hour value.
		assertEquals("2024-03-05 14:30:00.000 2024-03-05-19-30", represented(2, 1));
		assertEquals("2024-03-05 00:30:00.000 2024-03-05-05-30", represented(12, 0));
		assertEquals("2024-03-05 12:30:00.000 2024-03-05-17-30", represented(12, 1));
		assertEquals("2024-03-05 17:30:00.000 2024-03-05-22-30", represented(17, -1));
	}

	@Test
	public void jsDateFormatter()
	{
		String js = new CalendarUtils.JavascriptCalendar().getJsDateFormatter(Locale.US, NEW_YORK, "yyyy 'at' h k");
		assertTrue(js, js.indexOf("var g_AbvDayNames=new Array('Sun','Mon','Tue','Wed','Thu','Fri','Sat');") >= 0);
		assertTrue(js, js.indexOf("var g_DayNames=new Array('Sunday','Monday',") >= 0);
		// The pattern letter h becomes twelveHour(...)||12 and k becomes getHours()||24, so
		// midnight shows as 12 and 24, and the quoted 'at' becomes literal text.
		assertTrue(js, js.indexOf("return ''+jsDate.getFullYear()+' at '+(twelveHour(jsDate.getHours())||12)+' '+(jsDate.getHours()||24)+'';") >= 0);
		js = new CalendarUtils.JavascriptCalendar().getJsDateFormatter(Locale.US, NEW_YORK, "yy y G w");
		assertTrue(js, js.indexOf("return ''+leadZero(jsDate.getFullYear()%100,1)+' '+jsDate.getFullYear()+' '+'AD'+' '+weekOfYear(jsDate)+'';") >= 0);
		assertTrue(js, js.indexOf("var jd=dd+Math.floor(((153*m)+2)/5)+(365*y)+") >= 0);
		assertTrue(js, js.indexOf("dayOfYear(dt) {\rvar fday=new Date(dt.getFullYear(),") >= 0);
	}
}
