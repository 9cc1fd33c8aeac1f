/*
 * Tests WebUtils helpers: file-name and query-string handling, relative context paths, reversible
 * delimiter encoding, HTML encoding of names, a script redirect whose URL cannot leave its string,
 * user-agent checks, and language choice from the server's locales.
 */
package com.dranetor.webapp.util.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class WebUtilsTest
{
	private static HttpServletRequest agent(String userAgent)
	{
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getHeader("User-Agent")).thenReturn(userAgent);
		return request;
	}

	@Test
	public void fileNamesAndUrls()
	{
		// Only the last extension is cut; the dot in the directory name stays.
		assertEquals("dir.x/page", WebUtils.removeFileExtension("dir.x/page.jsp"));
		assertEquals("page", WebUtils.removeFileExtension("page"));
		assertEquals("", WebUtils.removeFileExtension(""));

		assertEquals("?", WebUtils.getQueryStrSep("view.jsp"));
		assertEquals("&", WebUtils.getQueryStrSep("view.jsp?a=1"));
		// A URL ending in & already awaits the next parameter, so no separator is added.
		assertEquals("", WebUtils.getQueryStrSep("view.jsp?a=1&"));
		assertNull(WebUtils.getQueryStrSep(null));

		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getContextPath()).thenReturn("/app");
		when(request.getRequestURI()).thenReturn("/app/a/b/page.jsp");
		// Three ../ climb from /app/a/b to the server root, then the given path follows without
		// its leading slash.
		assertEquals("../../../other", WebUtils.getContextPath(request, "/other"));
	}

	@Test
	public void delimitersSurviveEncoding()
	{
		// The input mixes pipes, stars, a doubled pipe and a star before a pipe, so decoding must
		// tell encoded characters from literal ones.
		String s = "a|b&c=d,e*f||g*|h";
		String encoded = WebUtils.encodeDelimiters(s);
		assertEquals(-1, encoded.indexOf('&'));
		assertEquals(-1, encoded.indexOf('='));
		assertEquals(-1, encoded.indexOf(','));
		assertEquals(s, WebUtils.decodeDelimiters(encoded));
	}

	@Test
	public void markupIsEncodedOnly()
	{
		assertTrue(WebUtils.scriptTagsDetected("a</SCRIPT>"));
		// scriptTagsDetected spots only script tags, so the filterName checks below show other
		// markup being encoded.
		assertFalse(WebUtils.scriptTagsDetected("<img src=x onerror=alert(1)>"));
		assertEquals("&lt;SCRIPT&gt;alert(&#39;x&#39;)&lt;/script&gt; &amp; &quot;",
			WebUtils.filterName("<SCRIPT>alert('x')</script> & \""));
		assertEquals("&lt;img src=x onerror=alert(1)&gt;", WebUtils.filterName("<img src=x onerror=alert(1)>"));
		// With no angle brackets the apostrophe and ampersand come back unchanged, unlike in the
		// markup case above.
		assertEquals("John'o & Smith", WebUtils.filterName("John'o & Smith"));
	}

	@Test
	public void redirectUrlStaysInsideTheScriptString() throws Exception
	{
		StringWriter body = new StringWriter();
		HttpServletResponse response = mock(HttpServletResponse.class);
		when(response.getWriter()).thenReturn(new PrintWriter(body));
		// The URL holds a quote, backslash, apostrophe, closing script tag and newline, each
		// expected escaped as Encoder.encodeJS does it.
		WebUtils.redirectToUrl(response, "a.jsp?q=\"x\\'</script>\n");
		String page = body.toString();
		assertTrue(page, page.indexOf("window.location = \"a.jsp?q=\\\"x\\\\\\'\\u003C/script\\u003E\\n\";") >= 0);
		// The one literal </script> left is the page's own closing tag, so the URL did not end the
		// script block.
		assertEquals(page.indexOf("</script>"), page.lastIndexOf("</script>"));
	}

	@Test
	public void browserDetection()
	{
		String firefox = "Mozilla/5.0 (X11; Linux x86_64; rv:120.0) Gecko/20100101 Firefox/120.0";
		String safari = "Mozilla/5.0 (Macintosh) AppleWebKit/605.1.15 (KHTML, like Gecko) Safari/605.1.15";
		assertTrue(WebUtils.isMozilla(agent(firefox)));
		assertFalse(WebUtils.isMozilla(agent(safari)));
		assertFalse(WebUtils.isMozilla(agent(null)));
		assertTrue(WebUtils.isNetscape70(agent("Mozilla/5.0 Gecko/20020823 Netscape/7.0")));
		assertFalse(WebUtils.isNetscape70(agent(firefox)));
	}

	@Test
	public void supportedLanguageComesFromTheServer()
	{
		try
		{
			// CrystalEnterprise reads the server's locales from this property; Taiwan maps to
			// zh_TW or zh-cht by format, unlisted German falls back to en, and once cleared the
			// SDK call throws and the result is en.
			System.setProperty("dranetor.sdk.supportedLocales", "en,fr,zh-TW");
			assertEquals("fr", WebUtils.getSupportedLanguage(Locale.FRENCH, WebUtils.LANGUAGES_DEFAULT_FORMAT));
			assertEquals("zh_TW", WebUtils.getSupportedLanguage(Locale.TAIWAN, WebUtils.LANGUAGES_DHTMLLIB_FORMAT));
			assertEquals("zh-cht", WebUtils.getSupportedLanguage(Locale.TAIWAN, WebUtils.LANGUAGES_HELP_FORMAT));
			assertEquals("en", WebUtils.getSupportedLanguage(Locale.GERMAN, WebUtils.LANGUAGES_DEFAULT_FORMAT));
			System.clearProperty("dranetor.sdk.supportedLocales");
			assertEquals("en", WebUtils.getSupportedLanguage(Locale.FRENCH, WebUtils.LANGUAGES_DEFAULT_FORMAT));
		}
		finally
		{
			// Clearing again in finally keeps the property from leaking into other tests when an
			// assertion fails first.
			System.clearProperty("dranetor.sdk.supportedLocales");
		}
	}
}
