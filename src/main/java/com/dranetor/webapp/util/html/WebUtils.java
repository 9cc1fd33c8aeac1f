package com.dranetor.webapp.util.html;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.framework.ILanguageMgr;
import com.dranetor.sdk.framework.ISessionMgr;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility functions related to the web.
 *
 */
public final class WebUtils
{
    /**
     * CHS and CHT are the help-format Chinese codes, and ZH_CN and ZH_TW are the dhtmllib ones.
     * HK, MO and TW mark a traditional Chinese country.
     */
    protected static final String CHS = "zh-chs";
    protected static final String CHT = "zh-cht";
    protected static final String EN = "en";
    protected static final String ZH = "zh";
    protected static final String ZH_CN = "zh_CN";
    protected static final String ZH_TW = "zh_TW";
    protected static final String HK = "hk";
    protected static final String MO = "mo";
    protected static final String MY = "my";
    protected static final String TW = "tw";

    /**
     * Selectors for getSupportedLanguage. Any other value behaves like LANGUAGES_DEFAULT_FORMAT.
     */
    public static final int LANGUAGES_DEFAULT_FORMAT = 0;
    public static final int LANGUAGES_DHTMLLIB_FORMAT = 1;
    public static final int LANGUAGES_HELP_FORMAT = 2;

	  /**
	   * removeFileExtension
	   *
	   * @param filename
	   *
	   * @return The input "filename" with the trailing file extension (if any)
	   * removed. If "filename" does not contain a file extension, "filename" is
	   * returned.
	   */
	  public static String removeFileExtension(String filename)
	  {
		  // Null or empty input gives "", not null.
		  String noext = "";
		  if (filename != null && filename.length() > 0)
		  {
			  int dot = filename.lastIndexOf(".");
			  // Only the last dot counts. "a.b.txt" gives "a.b", ".profile" gives "" and "readme"
			  // is returned unchanged.
			  if (dot >= 0)
			  {
				  noext = filename.substring(0, dot);
			  }
			  else
			  {
				  noext = filename;
			  }
		  }
		  return noext;
	  }

	/**
	 * Gives the separator to append before the next parameter. "page.jsp" gives "?",
	 * "page.jsp?a=1" gives "&" and "page.jsp?a=1&" gives "". Null gives null.
	 */
	public static String getQueryStrSep(String inQueryStr)
	{
		if(null == inQueryStr){
			return null;
		}
		if(inQueryStr.length() == 0){
			return "?";
		}
		if(-1 == inQueryStr.indexOf('?')){
			return "?";
		}
		if('&' != inQueryStr.charAt(inQueryStr.length() - 1)){
			return "&";
		}
		return "";
	}

    /**
     * Gives the supported language string for the given Locale.
     *
     * The language of the locale is used only if the backend supports exactly
     * that locale. If the language is zh (chinese), the country decides
     * between simplified and traditional characters.
     *
     * @param locale The locale in question.
     * @param languageFormat Which function to use to best produce the language
     * string. WebUtils.LANGUAGES_DEFAULT_FORMAT would produce just the language
     * code from locale if it's supported, or just "en" if it isn't. 
     * WebUtils.LANGUAGES_DHTMLLIB_FORMAT produces a dhtmllib-style language 
     * string, which is different for zh_cn and zh_tw. 
     * WebUtils.LANGUAGES_HELP_FORMAT produces a semi-dhtmllib-style language 
     * string, except it includes dashes instead of underscores, like
     * "zh-cht".
     * 
     * @return A language string, or "en" if the locale is not supported by the
     * backend.
     */
    public static String getSupportedLanguage(Locale locale, int languageFormat)
    {
        String currentLanguage = locale.getLanguage();
        String supportedLanguage = WebUtils.EN;

        List supportedLocales = null;
        try
        {
            // Any SDKException returns "en" whatever the format, skipping the Chinese handling.
            ISessionMgr mgr = CrystalEnterprise.getSessionMgr();
            ILanguageMgr lanMgr = mgr.getLanguageMgr();
            supportedLocales = lanMgr.getSupportedLocales();
        }
        catch (SDKException e)
        {
            // Fall back to English if the supported locales can't be read.
            return supportedLanguage;
        }

        // List.contains uses Locale.equals, so language, country and variant must all match. A
        // supported fr_FR does not admit fr_CA, which then gets "en".
        if (supportedLocales != null && supportedLocales.contains(locale))
        {
            supportedLanguage = currentLanguage;
        }

        //
        // Now for special exceptions, check to see if we handle chinese
        // problems differently.
        //
        switch (languageFormat)
        {
            case LANGUAGES_DHTMLLIB_FORMAT :
            {
                // Only a supported Chinese locale reaches this point. An unsupported one has
                // already become "en".
                if (supportedLanguage.startsWith(WebUtils.ZH))
                {
                    String chineseCountry = locale.getCountry();
                    // The country is compared ignoring case. Any other country, including an empty
                    // one, gives simplified Chinese.
                    if (WebUtils.HK.equalsIgnoreCase(chineseCountry) ||
                        WebUtils.MO.equalsIgnoreCase(chineseCountry) ||
                        WebUtils.TW.equalsIgnoreCase(chineseCountry))
                    {
                        supportedLanguage = WebUtils.ZH_TW;
                    }
                    else
                    {
                        supportedLanguage = WebUtils.ZH_CN;
                    }
                }
                break;
            }
            case LANGUAGES_HELP_FORMAT :
            {
                if (supportedLanguage.startsWith(WebUtils.ZH))
                {
                    String chineseCountry = locale.getCountry();
                    if (WebUtils.HK.equalsIgnoreCase(chineseCountry) ||
                        WebUtils.MO.equalsIgnoreCase(chineseCountry) ||
                        WebUtils.TW.equalsIgnoreCase(chineseCountry))
                    {
                        supportedLanguage = WebUtils.CHT;
                    }
                    else
                    {
                        supportedLanguage = WebUtils.CHS;
                    }
                }
                break;
            }
            case LANGUAGES_DEFAULT_FORMAT :
            default :
            {
                // supportedLanguage will be left as plain old
                // language code
                // like it should be.
                break;
            }
        }

        return supportedLanguage;
    }

	/**
	 * a flag about web browser that are netscape 7
	 * @param httpReq
	 * @return true or false
	 */
	public static boolean isNetscape70(HttpServletRequest httpReq)
	{

		// A missing header is treated as empty, so it never matches.
		String userAgent = httpReq.getHeader("User-Agent");
		if (userAgent == null)
		{
			userAgent = "";
		}

		// This match is case-sensitive, unlike the one in isMozilla.
		return (userAgent.indexOf("Netscape/7") != -1);
	}	
	
	/**
	 * determines if the browser is Mozilla based
	 * @param httpReq
	 * @return true if the user agent is Gecko based and not WebKit based
	 */
	public static boolean isMozilla(HttpServletRequest httpReq)
	{
		String userAgent = httpReq.getHeader("User-Agent");
		if (userAgent == null)
		{
			userAgent = "";
		}
		userAgent = userAgent.toLowerCase();
		return (userAgent.indexOf("gecko") != -1 && userAgent.indexOf("applewebkit") == -1);  // Safari UA also has gecko
	}

    /**
     * <p>
     * encodeDelimiters
     * </p>
     * Replaces the delimiters "|", "&amp;", "=" and "," with escape
     * sequences so that they survive being passed through query strings.
     * @param s an encoded query string containing possible BO-delimiters
     * @return an encoded query string containing no BO-delimiters
     */
    public static String encodeDelimiters(String s)
    {
        // "|" must be escaped first. Otherwise the "|" characters added by the later escapes would
        // be escaped again. Example: "a=b,c" gives "a*|||b*||||c".
        String es = s.replaceAll("\\|", "*|");

        es = es.replaceAll("\\&", "*||");
        es = es.replaceAll("\\=", "*|||");

        es = es.replaceAll("\\,", "*||||");

        return es;
    }


    /**
     * <p>
     * decodeDelimiters
     * </p>
     * Reverses encodeDelimiters.
     * @param es an encoded query string containing no BO-delimiters
     * @return an encoded query string containing possible BO-delimiters
     */
    public static String decodeDelimiters(String es)
    {
        // Longest escape sequences first
        String s = es.replaceAll("\\*\\|\\|\\|\\|", ",");

        s = s.replaceAll("\\*\\|\\|\\|", "=");
        s = s.replaceAll("\\*\\|\\|", "&");

        s = s.replaceAll("\\*\\|", "|");

        return s;
    }

	/**
	 * Protects against XSS attacks by detecting script tags
	 * @param query
	 * 		The string to check.
	 * @return
	 * 		True if the script is found.
	 */
	public static boolean scriptTagsDetected(String query)
	{
		if (query == null)
		{
			return false;
		}
		// Lowercasing makes the check case-insensitive, so "<SCRIPT" and "</Script" are also
		// caught.
		String lowerQuery = query.toLowerCase();
		return ( lowerQuery.indexOf("</script") >= 0 || lowerQuery.indexOf("<script") >= 0 );
	}

	/**
	 * Protects against XSS attacks by detecting and encoding markup
	 * @param name
	 * 		The string to filter.
	 * @return
	 * 		Encoded string if it may hold a tag, script or other, the same string otherwise.
	 */
	public static String filterName( String name )
	{
		// If no tag can start then no encoding is done because it could break text
		// that contains characters like ' and &. For example John'o or A & B.
		if( name == null || name.indexOf( '<' ) == -1 )
		{
			return name;
		}

		return Encoder.encodeHTML(name);
	}

	/**
	 * Returns the context path for a page.
	 * @param request
	 *        The HttpServletRequest that references the page.
	 * @param contextPath
	 *        The current context path.
	 * @return  The context path to use for the accessing the page from this context path.
	 */
	public static String getContextPath(HttpServletRequest request, String contextPath)
	{
		String result = "..";

		// Example: context "/ctx", URI "/ctx/a/b/page.jsp" and contextPath "/app" give uri
		// "/app/a/b/page.jsp".
		String context = request.getContextPath();
		String uri = request.getRequestURI();

		// Remove everything before the context path in the URI, and prepend the new context path
		uri = contextPath + uri.substring(uri.indexOf(context)+context.length());

		// Get the level of the page deep into the context.
		String[] levels = uri.split("/");

		// The page needs to be moved up 'level - 3' directories, 3 being the level of the
		// '/CrystalReportsWebApp/view.jsp' page.
		for (int index = 0; index < levels.length - 3; ++index)
		{
			result += "/..";
		}

		// contextPath should start with "/" so it joins the ".." prefix as a path segment.
		result += contextPath;
		return result;
	}

	/**
	 * Redirects the response to the given URL by javascript.
	 * @param response
	 * @param url the target URL, encoded for JavaScript before it is written
	 * @throws IOException
	 */
	public static void redirectToUrl(HttpServletResponse response, String url) throws IOException
	{
		PrintWriter out = response.getWriter();

		out.write("<html>\n");
		out.write("<head>\n");
		out.write("<script type=\"text/javascript\">\n");
		// The URL is placed inside a JavaScript string literal, so it is encoded for JavaScript
		// rather than HTML.
		out.write("window.location = \""+Encoder.encodeJS(url)+"\";\n");
		out.write("</script>\n");
		out.write("</head>\n");
		out.write("</html>\n");

		// Flushing commits the response. Headers and status can no longer be changed after this
		// call.
		response.flushBuffer();
	}
}
