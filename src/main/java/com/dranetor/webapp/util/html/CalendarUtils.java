package com.dranetor.webapp.util.html;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

/**
 * This class has some utility methods to use a localized calendar
 */
public class CalendarUtils
{
	/**
	 * Hides public constructor.
	 */
	private CalendarUtils()
	{} 

	/**
	 * Returns a String array of AM/PM Strings(<code>DateFormatSymbols.getAmPmStrings</code>).
	 *
	 * @param locale java.util.Locale object from which the display information
	 *        is inferred.
	 *
	 * @return a String array of AM/PM Strings(<code>DateFormatSymbols.getAmPmStrings</code>).
	 */
	public static String[] getAmPmStrings(Locale locale)
	{
		DateFormat d = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, locale);
		Locale tempLocale = null;

		// A locale's format may not be a SimpleDateFormat. The code falls back to the
		// language-only locale and then to English, and the cast below relies on the last of these
		// succeeding. The same chain appears in the three methods that follow.
		if (!(d instanceof SimpleDateFormat))
		{
			tempLocale = new Locale(locale.getLanguage(), "");
			d = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, tempLocale);
	 
			if (!(d instanceof SimpleDateFormat))
			{
				tempLocale = new Locale("en", "");
				d = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, tempLocale);
			}
		}

		SimpleDateFormat sd = (SimpleDateFormat) d;

		return sd.getDateFormatSymbols().getAmPmStrings();
	}

	/**
	 * Returns Date/Time pattern string
	 *
	 * @param locale java.util.Locale object from which the display information
	 *        is inferred.
	 *
	 * @return date/time pattern.
	 */
	public static String getDateTimeFormat(Locale locale)
	{
		DateFormat d = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
		Locale tempLocale = null;

		if (!(d instanceof SimpleDateFormat))
		{
			tempLocale = new Locale(locale.getLanguage(), "");
			d = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, tempLocale);
		 
			if (!(d instanceof SimpleDateFormat))
			{
				tempLocale = new Locale("en", "");
				d = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, tempLocale);
			}
		}

		SimpleDateFormat sd = (SimpleDateFormat) d;

		return toY4FormatString(sd.toPattern());
	}

	/**
	 * Returns the short date format with a four-digit year pattern
	 *
	 * @param locale java.util.Locale object from which the display information
	 *        is inferred.
	 *
	 * @return date format.
	 */
	public static SimpleDateFormat getDateFormat(Locale locale)
	{
		DateFormat d = SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale);
		Locale tempLocale = null;

		if (!(d instanceof SimpleDateFormat))
		{
			tempLocale = new Locale(locale.getLanguage(), "");
			d = SimpleDateFormat.getDateInstance(DateFormat.SHORT, tempLocale);
					 
			if (!(d instanceof SimpleDateFormat))
			{
				tempLocale = new Locale("en", "");
				d = SimpleDateFormat.getDateInstance(DateFormat.SHORT, tempLocale);
			}
		}

		SimpleDateFormat sd = (SimpleDateFormat) d;
		// The four-digit year is applied to the returned instance, so callers see "yyyy" even when
		// the locale uses "yy".
		sd.applyPattern(toY4FormatString(sd.toPattern()));

		return sd;
	}

	/**
	 * Returns the short time format
	 *
	 * @param locale java.util.Locale object from which the display information
	 *        is inferred.
	 *
	 * @return time format.
	 */
	public static SimpleDateFormat getTimeFormat(Locale locale)
	{
		DateFormat d = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, locale);
		Locale tempLocale = null;

		if (!(d instanceof SimpleDateFormat))
		{
			tempLocale = new Locale(locale.getLanguage(), "");
			d = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, tempLocale);
	 	 
			if (!(d instanceof SimpleDateFormat))
			{
				tempLocale = new Locale("en", "");
				d = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, tempLocale);
			}
		}

		return (SimpleDateFormat) d;
	}

	/**
	 * Converts y2( year 2 digit ) format string to y4( year 4 digit ) format string
	 *
	 * @param y2FormatString date pattern string  to be converted
	 *
	 * @return y4 format string
	 */
	protected static String toY4FormatString(String y2FormatString)
	{
		String y4FormatString;
		// A pattern that already has a four-letter year is returned unchanged, so the call can
		// safely run twice.
		if (y2FormatString.indexOf("yyyy") != -1)
		{
			return y2FormatString;
		}

		// This assumes the pattern contains at least one 'y'. With none, indexOf returns -1 and
		// substring throws. Doubling the run turns "yy" into "yyyy" and "y" into "yyy".
		int ndx = y2FormatString.indexOf('y');
		y4FormatString = y2FormatString.substring(0, ndx) + "yy" + y2FormatString.substring(ndx);

		return y4FormatString;
	}

	/**
	 *	This class handles the JavaScript calendar features.
	 * In particular, the formatting time zone and date format.
	 */
	public static class JavascriptCalendar
	{
		private int hour = 0, minute = 0, ampm = -1;
		private String date = null, dummyDate = null;

		public JavascriptCalendar()
		{}

		public void setHour( int val )
		{
			this.hour = val;
		}

		public int getHour()
		{
			return hour;
		}

		public void setMinute(int val)
		{
			this.minute = val;
		}

		public int getMinute()
		{
			return minute;
		}

		public void setAmpm(int val)
		{
			this.ampm = val;
		}

		public int getAmpm()
		{
			return ampm;
		}

		public void setDate(String val)
		{
			this.date = val;
		}

		public String getDate()
		{
			return this.date;
		}

		public void setDummyDate(String val)
		{
			this.dummyDate = val;
		}

		public String getDummyDate()
		{
			return this.dummyDate;
		}

		/**
		 * Get the date represented by the date, hour, minute and AM/PM fields in the given time zone. 
		 */
                public Date getRepresentedDate(HttpServletRequest request, TimeZone tz)
		{
			GregorianCalendar cal = new GregorianCalendar(tz);

			String date = getDate();
			// The date is expected as "year.month.day" with at least three dot-separated numeric
			// parts. Fewer parts throw ArrayIndexOutOfBoundsException; non-numeric parts throw
			// NumberFormatException; a null date throws.
			StringTokenizer tokenizer = new StringTokenizer(date, ".");
			String[] dt = new String[tokenizer.countTokens()];
			int index = 0;
			while (tokenizer.hasMoreTokens())
			{
				dt[index] = tokenizer.nextToken();
				index++;
			}

                        // Calendar months are zero-based, so the month from the text is lowered by
                        // one. For example, "2024.03.05" sets March 5.
                        cal.set(Integer.parseInt(dt[0]), Integer.parseInt(dt[1]) - 1, Integer.parseInt(dt[2]));
		
			// An AM/PM value of -1, the field's initial value, means the hour is already in
			// 24-hour form.
			if (getAmpm() != -1)
			{
				// In 12-hour input, 12 means hour 0 of that half-day, because Calendar.HOUR runs
				// from 0 to 11. For example, 12 with PM becomes 12:00 and 12 with AM becomes
				// 00:00.
				int hour = (getHour() == 12) ? 0 : getHour();
				cal.set(Calendar.AM_PM, getAmpm());
				cal.set(Calendar.HOUR, hour);
			}
			else
			{
				int hour = getHour();
				cal.set(Calendar.HOUR_OF_DAY, hour);
			}
                        cal.set(Calendar.MINUTE, getMinute());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);

			return cal.getTime();
		}


		/**
		 * Format the represented date as yyyy-MM-dd-HH-mm in GMT
		 */
                public String getQueryDate(HttpServletRequest request, TimeZone tz)
		{
			Date d = getRepresentedDate(request, tz);
			TimeZone utc = TimeZone.getTimeZone( "GMT" );
			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd-HH-mm" );
			sdf.setTimeZone(utc);
			return sdf.format(d);
		}

		private String quote(String s)
		{
			return "'" + Encoder.encodeJS(s) + "'";
		}

		private String ConvertStringsToJSArray(String varName, String[] s1, String[] s2)
		{
			String jsVar = null, array = null;
			if (s1.length > 0)
			{
				for (int i = 0; i < s1.length; i++)
				{
					if (s1[i] != null && s1[i].length() > 0)
					{
						array = (array == null) ? quote(s1[i]) : array + "," + quote(s1[i]);
					}
				}

				jsVar = MessageFormat.format("var {0}=new Array({1});", new String[] { varName, array });
			}
			else
			{
				if ((s2 != null) && (s2.length > 0))
				{
					for (int i = 0; i < s2.length; i++)
					{
						if (s2[i] != null && s2[i].length() > 0)
						{
							array = (array == null) ? quote(s2[i]) : array + "," + quote(s2[i]);
						}
					}
					jsVar = MessageFormat.format("var {0}=new Array({1});", new String[] { varName, array });
				}
				else
				{
					jsVar = MessageFormat.format("var {0}=null;", new String[] { varName });
				}
			}

			return jsVar;
		}

		protected String ConvertStringToJSReturn( String s )
		{
			return MessageFormat.format("return {0};", new String[] { s });
		}

		protected String[] ArraySubstring( String[] strings, int index, boolean toUcase )
		{
			for (int i = 0; i < strings.length; i++)
			{
				// Strings shorter than the index are left as they are, so substring cannot throw.
				if ( strings[i].length() >= index )
				{
    					if (toUcase) 
                   				strings[i] = (strings[i].substring(0, index)).toUpperCase();
       					else strings[i] = strings[i].substring(0, index);
				}
			}

			return ( strings );
		}

		public String getJsDateFormatter( Locale locale, TimeZone timeZone, String pattern)
     		{
	 		DateFormatSymbols symbol = new DateFormatSymbols(locale);
	 		// Short month names fall back to full names only when the short array is empty.
	 		// DateFormatSymbols arrays keep a thirteenth, usually empty, month, and that entry is
	 		// dropped by the empty-string filter.
	 		String abvMonthNames = ConvertStringsToJSArray("g_AbvMonthNames", symbol.getShortMonths(), symbol.getMonths());
	 		String monthNames = ConvertStringsToJSArray("g_MonthNames", symbol.getMonths(), null);

                	ResourceBundle bundle = ResourceBundle.getBundle( "com.dranetor.webapp.util.html.CalendarResources", locale );
			String[] days = { bundle.getString( "schedule.calendar.su" ), 
						   bundle.getString( "schedule.calendar.mo" ),
						   bundle.getString( "schedule.calendar.tu" ),
						   bundle.getString( "schedule.calendar.we" ),
						   bundle.getString( "schedule.calendar.th" ),
						   bundle.getString( "schedule.calendar.fr" ),
						   bundle.getString( "schedule.calendar.sa" ) };

	 		String[] fullDays = { bundle.getString( "schedule.runtime.sunday" ), 
						   bundle.getString( "schedule.runtime.monday" ),
						   bundle.getString( "schedule.runtime.tuesday" ),
						   bundle.getString( "schedule.runtime.wednesday" ),
						   bundle.getString( "schedule.runtime.thursday" ),
						   bundle.getString( "schedule.runtime.friday" ),
						   bundle.getString( "schedule.runtime.saturday" ) };

	 		// getWeekdays() has an empty entry at index 0, and it is skipped as well, so that
	 		// fallback still gives seven names.
	 		String abvDayNames = ConvertStringsToJSArray("g_AbvDayNames", days, symbol.getWeekdays());
	 		String dayNames = ConvertStringsToJSArray("g_DayNames", fullDays, null);

			// ArraySubstring changes the array it is given. After this call, "days" holds names
			// cut to two upper-case characters. abvDayNames was already built from the full
			// strings above, so this call must stay after it.
			String calDayNames =  ConvertStringsToJSArray("g_CalDayNames", ArraySubstring(days, 2, true), symbol.getWeekdays());

	 		String AMPM = ConvertStringsToJSArray("g_AMPM", symbol.getAmPmStrings(), null);
			// This produces one-character AM/PM markers, for example "AM" becomes "A". It works on
			// the array returned by getAmPmStrings, which g_AMPM above has already used.
			String AP = ConvertStringsToJSArray("g_AP", ArraySubstring(symbol.getAmPmStrings(), 1, false), null);

			// The time zone name is fixed for the daylight state at the moment the script is
			// built, not at the date later formatted in the browser.
			String timeZoneOffsetLong = timeZone.getDisplayName( timeZone.inDaylightTime(new Date()), TimeZone.LONG, locale );
			String timeZoneOffsetShort = timeZone.getDisplayName( timeZone.inDaylightTime(new Date()), TimeZone.SHORT, locale );
	 		String timeZoneOffset = ConvertStringsToJSArray("g_TimeZoneOffset", new String[] { timeZoneOffsetLong, timeZoneOffsetShort }, null);

			// The size must match the highest index used below plus one. Any unfilled slot would
			// throw in the loops that follow.
			String[][] convertors = new String[67][];
			// Month (1 to 12)
			convertors[0] = new String[] { "MMMMMM", "g_MonthNames[jsDate.getMonth()]" };
			convertors[1] = new String[] { "MMMMM", "g_MonthNames[jsDate.getMonth()]" };
			convertors[2] = new String[] { "MMMM", "g_MonthNames[jsDate.getMonth()]" };
			convertors[3] = new String[] { "MMM", "g_AbvMonthNames[jsDate.getMonth()]" };
			convertors[4] = new String[] { "MM", "leadZero((jsDate.getMonth()+1),1)" };
			convertors[5] = new String[] { "M", "(jsDate.getMonth()+1)" };
			// Day ( 1 to 31 of month)
			convertors[6] = new String[] { "dddd", "leadZero(jsDate.getDate(),3)" };
			convertors[7] = new String[] { "ddd", "leadZero(jsDate.getDate(),2)" };
			convertors[8] = new String[] { "dd", "leadZero(jsDate.getDate(),1)" };
			convertors[9] = new String[] { "d", "jsDate.getDate()" };
			// Days( Sunday to Saturday)
			convertors[10] = new String[] { "EEEEEE", "g_DayNames[jsDate.getDay()]" };
			convertors[11] = new String[] { "EEEEE", "g_DayNames[jsDate.getDay()]" };
			convertors[12] = new String[] { "EEEE", "g_DayNames[jsDate.getDay()]" };
			convertors[13] = new String[] { "EEE", "g_AbvDayNames[jsDate.getDay()]" };
			convertors[14] = new String[] { "EE", "g_AbvDayNames[jsDate.getDay()]" };
			convertors[15] = new String[] { "E", "g_AbvDayNames[jsDate.getDay()]" };	
			// Years
			convertors[16] = new String[] {"yyyy", "jsDate.getFullYear()"};
			convertors[17] = new String[] {"yyy", "jsDate.getFullYear()"};
			convertors[18] = new String[] {"yy", "leadZero(jsDate.getFullYear()%100,1)"};
			convertors[19] = new String[] {"y", "jsDate.getFullYear()"};
			// Era
			convertors[20] = new String[] {"GG", quote(symbol.getEras()[GregorianCalendar.AD])};
			convertors[21] = new String[] {"G", quote(symbol.getEras()[GregorianCalendar.AD])};
			// Hour( 1 - 12 )
			convertors[22] = new String[] {"hh", "leadZero(twelveHour(jsDate.getHours())||12,1)"};
			convertors[23] = new String[] {"h", "(twelveHour(jsDate.getHours())||12)"};
			// Hour( 0 - 11 )
			convertors[24] = new String[] {"KK", "leadZero(twelveHour(jsDate.getHours()),1)"};
			convertors[25] = new String[] {"K", "twelveHour(jsDate.getHours())"};
			// Hour( 0 - 23 )
			convertors[26] = new String[] {"HH", "leadZero(jsDate.getHours(),1)"};
			convertors[27] = new String[] {"H", "jsDate.getHours()"};
			// Hour ( 1 - 24 )
			convertors[28] = new String[] {"kk", "leadZero(jsDate.getHours()||24,1)"};
			convertors[29] = new String[] {"k", "(jsDate.getHours()||24)"};
			// Minutes in hour
			convertors[30] = new String[] {"mm", "leadZero(jsDate.getMinutes(),1)"};
			convertors[31] = new String[] {"m", "jsDate.getMinutes()"};
			// Seconds in minute
			convertors[32] = new String[] {"ss", "leadZero(jsDate.getSeconds(),1)"};
			convertors[33] = new String[] {"s", "jsDate.getSeconds()"};
			// Milliseconds in second
			convertors[34] = new String[] {"SSSSSSS", "jsDate.getMilliseconds()+'0000'"};
			convertors[35] = new String[] {"SSSSSS", "jsDate.getMilliseconds()+'000'"};
			convertors[36] = new String[] {"SSSSS", "jsDate.getMilliseconds()+'00'"};
			convertors[37] = new String[] {"SSSS", "jsDate.getMilliseconds()+'0'"};
			convertors[38] = new String[] {"SSS", "jsDate.getMilliseconds()"};
			convertors[39] = new String[] {"SS", "parseInt(jsDate.getMilliseconds()/10)"};
			convertors[40] = new String[] {"S", "parseInt(jsDate.getMilliseconds()/100)"};
			convertors[41] = new String[] {"aaaaaa", "g_AMPM[designator(jsDate.getHours())]"};
			convertors[42] = new String[] {"aaaaa", "g_AMPM[designator(jsDate.getHours())]"};
			convertors[43] = new String[] {"aaaa", "g_AMPM[designator(jsDate.getHours())]"};
			convertors[44] = new String[] {"aaa", "g_AP[designator(jsDate.getHours())]"};
			convertors[45] = new String[] {"aa", "g_AP[designator(jsDate.getHours())]"};
			convertors[46] = new String[] {"a", "g_AP[designator(jsDate.getHours())]"};
			// Week in year
			convertors[47] = new String[] {"wwww", "leadZero(weekOfYear(jsDate),3)"};
			convertors[48] = new String[] {"www", "leadZero(weekOfYear(jsDate),2)"};
			convertors[49] = new String[] {"ww", "leadZero(weekOfYear(jsDate),1)"};
			convertors[50] = new String[] {"w", "weekOfYear(jsDate)"};
			// Day in year
			convertors[51] = new String[] {"DDDD", "leadZero(dayOfYear(jsDate),3)"};
			convertors[52] = new String[] {"DDD", "leadZero(dayOfYear(jsDate),2)"};
			convertors[53] = new String[] {"DD", "leadZero(dayOfYear(jsDate),1)"};
			convertors[54] = new String[] {"D", "dayOfYear(jsDate)"};
			// Day of week in month
			convertors[55] = new String[] {"FFFF", "leadZero((parseInt(jsDate.getDate()/7)+1),3)"};
			convertors[56] = new String[] {"FFF", "leadZero((parseInt(jsDate.getDate()/7)+1),2)"};
			convertors[57] = new String[] {"FF", "leadZero((parseInt(jsDate.getDate()/7)+1),1)"};
			convertors[58] = new String[] {"F", "(parseInt(jsDate.getDate()/7)+1)"};
			// General time zone
			convertors[59] = new String[] {"zzzz", "g_TimeZoneOffset[0]"};
			convertors[60] = new String[] {"zzz", "g_TimeZoneOffset[1]"};
			convertors[61] = new String[] {"zz", "'GMT'+offset(jsDate.getTimezoneOffset())+parseInt(Math.abs(jsDate.getTimezoneOffset()/60))" +
							  "+':'+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()%60)),1)"};
			convertors[62] = new String[] {"z", "'GMT'+offset(jsDate.getTimezoneOffset())+parseInt(Math.abs(jsDate.getTimezoneOffset()/60))" +
							  "+':'+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()%60)),1)"};
			// RFC 822 time zone
			convertors[63] = new String[] {"ZZZZ", "offset(jsDate.getTimezoneOffset())+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()/60)),1)" +
							  "+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()%60)),1)"};
			convertors[64] = new String[] {"ZZZ", "offset(jsDate.getTimezoneOffset())+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()/60)),1)" +
							  "+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()%60)),1)"};
			convertors[65] = new String[] {"ZZ", "offset(jsDate.getTimezoneOffset())+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()/60)),1)" +
							  "+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()%60)),1)"};
			convertors[66] = new String[] {"Z", "offset(jsDate.getTimezoneOffset())+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()/60)),1)" +
							  "+leadZero(parseInt(Math.abs(jsDate.getTimezoneOffset()%60)),1)"};

			/* -----------------------------
			 * Now comes the actual converting part
			 * 1 Skip over things in quotes, save them for later
		 	 * 2 Replace the pattern fields for which converters exist with ~id~, where id is the index in the above table
		 	 * 3 Replace the ~id~ markers with their JavaScript expressions, in reverse table order
		 	 * 4 Put the quoted things back
			 */
			int i = -1;
			String dateFormat = pattern;
			// Skip over things in quotes - to prevent converting those to our tokens

	 		ArrayList escapedVars = new ArrayList();
			while (true)
			{
				// 1 find quote
				i = dateFormat.indexOf("'");
				// With an unmatched single quote the loop stops and the rest of the pattern, quote
				// included, goes through field conversion.
				if (i == -1 || i + 1 > dateFormat.length())
				{
					break;
				}

				// 2 find next quote
				int i2 = dateFormat.indexOf("'", i + 1);
				if (i2 == -1)
				{
					break;
				}

				// 3 save everything between quotes
				String val = dateFormat.substring(i + 1, i2);
				escapedVars.add(val);

				// 4 replace string between quotes with a unique variable
				String key = "~" + (100 + escapedVars.size()) + "~";
				// Every occurrence of the same quoted text is replaced at once, so repeated
				// literals share one marker.
				dateFormat = StringUtils.replace(dateFormat, "'" + val + "'", key);

				// 5 find anymore ' if none exit loop
				if (dateFormat.indexOf("'") == -1)
				{
					break;
				}
			}

			// Find conversion matches, add each unique number pair between tildes
			for (i = 0; i < convertors.length; i++)
			{
				// Longer tokens come first in the table, so "MMMM" is replaced as one field before
				// "MM" or "M" could split it. Each match is replaced by "~index~", a marker that
				// holds no pattern letters, so later passes cannot match it again.
				dateFormat = StringUtils.replace(dateFormat, convertors[i][0], "~" + i + "~");
			}

			// Now replace tilde-number pair with the js conversion function string
			// Note: order is the same as above, but in reverse because the
			// replacements strings can contain many number tilde number pairs
			// We run this in reverse order from above SO left tildes don't
			// get stupidly converted
			for (i = convertors.length - 1; i >= 0; i--)
			{
				// The markers are expanded from the highest index down. Expanding "~1~" first
				// would also rewrite the tail of "~11~" or "~61~", because "~1~" occurs inside
				// neither, but "~6~" does not occur inside "~61~" while "~61~" already expanded.
				// Keep this reverse order if entries are added.
				dateFormat = StringUtils.replace(dateFormat, "~" + i + "~", "'+" + convertors[i][1] + "+'");
			}

			// Now put the original quoted strings back in
			for (i = 1; i <= escapedVars.size(); i++)
			{
				// The literal text goes back without its quotes. A single quote inside it would
				// end the generated JavaScript string early.
				dateFormat = StringUtils.replace(dateFormat, "~" + (100 + i) + "~", escapedVars.get(i - 1).toString());
			}

			// Each field was expanded as "'+expr+'", so wrapping the whole in quotes gives a
			// single JavaScript string concatenation. For example, "HH:mm" becomes "return
			// ''+leadZero(jsDate.getHours(),1)+':'+leadZero(jsDate.getMinutes(),1)+'';".
			dateFormat = ConvertStringToJSReturn("'" + dateFormat + "'");	 

			String js = "<script language=\"javascript\">\r";
			js = js + abvMonthNames +"\r";
			js = js + monthNames +"\r";
	
			js = js + abvDayNames +"\r";
			js = js + calDayNames +"\r";
			js = js + dayNames +"\r";
			js = js + timeZoneOffset + "\r";

			js = js + AMPM + "\r";
			js = js + AP + "\r";
			js = js + "function weekOfMonth(dt) {\r";
			js = js + "var fday=new Date(dt.getYear(),0,1,0,0,0);\r";
			js = js + "return Math.ceil((dt.getTime()-fday.getTime())/(1000*60*60*24));\r";
			js = js + "} function dayOfYear(dt) {\r";
			js = js + "var fday=new Date(dt.getFullYear(),0,1,0,0,0);\r";
			js = js + "return Math.round((new Date(dt.getFullYear(),dt.getMonth(),dt.getDate()).getTime()-fday.getTime())/(1000*60*60*24))+1;\r";
			js = js + "} function weekOfYear(dt) {\r";
			js = js + "var dm=dt.getMonth()+1;\r";		// Month in year = (1-12)
			js = js + "var dd=dt.getDate();\r";		// Day in month = (1-31)
			// Week number derived from the Julian day number
			js = js + "var a=Math.floor((14-(dm))/12);\r";
			js = js + "var y=dt.getFullYear()+4800-a;\r";
			js = js + "var m=(dm)+(12*a)-3;\r";
			js = js + "var jd=dd+Math.floor(((153*m)+2)/5)+(365*y)+Math.floor(y/4)-Math.floor(y/100)+Math.floor(y/400)-32045;\r";
			js = js + "var d4=(jd+31741-(jd%7))%146097%36524%1461;\r";
			js = js + "var L=Math.floor(d4/1460);\r";
			js = js + "var d1=((d4-L)%365)+L;\r";
			js = js + "return Math.floor(d1/7)+1;\r";

			js = js + "} function offset(v) {\r";
			js = js + "if (-v>0) return '+'; else if (-v<0) return '-'; return '';\r";
			js = js + "} function designator(v) {\r";
			js = js + "if (v>=12) return 1;return 0;\r";
			js = js + "} function twelveHour(v) {\r";
			js = js + "if (v>=12) return(v-12);return v;\r";
			js = js + "} function leadZero(v) {\r";
			js = js + "if (parseInt(v,10)<10) return('0' + v);return v;\r";
			js = js + "} function formatJsDate(jsDate) {\r";
			// The raw pattern is placed inside a JavaScript line comment. It must not contain a
			// line break.
			js = js + "// Format javascript date using '" + pattern + "'\r";
			js = js + dateFormat + "}\r";
			js = js + "</script>\r";
			return js;
     		}
        }
	/**
	 * Returns the localized time pattern split into tokens.
	 * Literal text between fields is kept as it is; quotes and letters
	 * without a token are dropped.
	 * <p><pre>
	 * H       : "_24hour1"
	 * HH      : "_24hour2"
	 * h       : "_12hour1"
	 * hh      : "_12hour2"
	 * a,aa    : "_ampm"
	 * m       : "_minute1"
	 * mm      : "_minute2"
	 * </pre>
	 *
	 * @param locale java.util.Locale object from which the display information
	 *        is inferred.
	 *
	 * @return list of literal strings and field tokens.
	 */
	public static List dateTimeLocalization(Locale locale)
	{
		String s = getTimeFormat(locale).toPattern();
		List l = new LinkedList();
		StringBuffer sb = new StringBuffer();
		for (int i=0; i < s.length(); ++i)
		{
			switch ( s.charAt(i) )
			{
				case 'H' :	// 24h
					// A double letter becomes one two-character token and the index skips the
					// second letter. Runs of three or more letters are split into pairs and
					// singles.
					if ( s.length() > i+1 && s.charAt(i+1) == 'H')
					{
						// Any pending literal text is flushed before the field token, so the list
						// keeps the order of the pattern.
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_24hour2");	// 2 chars(ex. 01,...)
						++i;
					}
					else
					{
						if ( sb.length() > 0 )	l.add(sb.toString());			
						l.add("_24hour1");	// 1 char(ex. 1,...)
					}
					sb = new StringBuffer();
					break;
							
				case 'h' :	// 12h
					if  ( s.length() > i+1 && s.charAt(i+1) == 'h')
					{
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_12hour2");	// 2 chars(ex. 01,...)
						++i;
					}
					else	
					{
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_12hour1");	// 1 chars(ex. 1,...)
					}
					sb = new StringBuffer();
					break;

				case 'a' :	// am/pm marker
					if ( s.length() > i+1 && s.charAt(i+1) ==  'a' )	// treats aa
					{
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_ampm");
						++i;
					}
					else
					{
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_ampm");
					}
					sb = new StringBuffer();
					break;

				case 'm' :	// minute 
					if ( s.length() > i+1 && s.charAt(i+1) ==  'm' )	// treats mm
					{
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_minute2");
						++i;
					}
					else
					{
						if ( sb.length() > 0 )	l.add(sb.toString());
						l.add("_minute1");
					}
					sb = new StringBuffer();
					break;

				default :
					// Quotes and unhandled pattern letters are dropped, while other characters,
					// such as separators and spaces, are collected as literal text. Letters inside
					// quoted literals are dropped too.
					if ( ("'abcdefghijklmnopqrstuvwxyz").indexOf(Character.toLowerCase(s.charAt(i))) == -1)
					{
						sb.append(s.charAt(i));
					}
					break;
			}
		}
		// Flushes literal text that comes after the last field.
		if ( sb.length() > 0 )	l.add(sb.toString());

		return l;
	}


}
