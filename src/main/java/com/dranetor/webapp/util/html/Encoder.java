package com.dranetor.webapp.util.html;

/**
 * Encodes text for safe output in HTML pages and JavaScript strings.
 */
public final class Encoder
{
	private static final String HTML_CHARS = "&<>\"'";
	private static final String[] HTML_CODES = { "&amp;", "&lt;", "&gt;", "&quot;", "&#39;" };
	private static final String JS_CHARS = "\\'\"\r\n<>";
	/**
	 * Each code sits at the index of its character in JS_CHARS; angle brackets become JavaScript
	 * unicode escapes, so the output never holds a literal closing script tag.
	 */
	private static final String[] JS_CODES = { "\\\\", "\\'", "\\\"", "\\r", "\\n", "\\u003C", "\\u003E" };

	/**
	 * Replaces &amp;, &lt;, &gt;, double and single quotes with HTML entities.
	 * @param s the text to encode
	 * @return the encoded text
	 */
	public static String encodeHTML(String s)
	{
		return encode(s, HTML_CHARS, HTML_CODES);
	}

	/**
	 * Escapes text for a JavaScript string literal: backslash, both quotes, CR and LF, and
	 * &lt; &gt;, so that the text can neither end the string nor close the script block.
	 * @param s the text to encode
	 * @return the encoded text
	 */
	public static String encodeJS(String s)
	{
		return encode(s, JS_CHARS, JS_CODES);
	}

	// Replaces each character of s found in chars with the code at the same index.
	private static String encode(String s, String chars, String[] codes)
	{
		// The capacity is only a starting size, since codes are longer than their characters. A
		// null s throws NullPointerException.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			// One pass over the input, so codes already appended are never encoded again: "&lt;"
			// becomes "&amp;lt;".
			int index = chars.indexOf(s.charAt(i));
			if (index == -1)
			{
				sb.append(s.charAt(i));
			}
			else
			{
				sb.append(codes[index]);
			}
		}
		return sb.toString();
	}
}
