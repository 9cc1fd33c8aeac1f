/*
 * Translates case-insensitive scope names (page, request, session, application) into PageContext
 * scopes and uses them to store, read and remove attributes of a JSP page; a null or empty name
 * means page scope.
 */
package com.dranetor.webapp.util.html;

import javax.servlet.jsp.PageContext;

public class RequestUtils
{
	private static final String                 PAGE = "page";
	private static final String                 REQUEST = "request";
	private static final String                 SESSION = "session";
	private static final String                 APPLICATION = "application";	

	public RequestUtils()
	{
	}
	
	/**
	 * Unknown, empty or null names give PAGE_SCOPE, since equalsIgnoreCase is called on the
	 * constant and a null argument just fails each match; for example "Session" gives
	 * SESSION_SCOPE.
	 */
	public static int getScope(String scope)
	{
		int scopeVal = PageContext.PAGE_SCOPE; 

		if (REQUEST.equalsIgnoreCase(scope))  
			scopeVal = PageContext.REQUEST_SCOPE;
		else if (SESSION.equalsIgnoreCase(scope)) 
			scopeVal = PageContext.SESSION_SCOPE;
		else if (APPLICATION.equalsIgnoreCase(scope)) 
			scopeVal = PageContext.APPLICATION_SCOPE;
			
		return scopeVal;
	}

	public static void setAttribute(PageContext pageContext, String name, 
									Object value, String scope)
	{
		// A null or empty scope means page scope; a non-empty name matching none of the four
		// stores nothing.
		if (scope == null || scope.length() == 0 || scope.equalsIgnoreCase(PAGE))
			pageContext.setAttribute(name, value);
		else if (scope.equalsIgnoreCase(REQUEST))
			pageContext.setAttribute(name, value, PageContext.REQUEST_SCOPE);
		else if (scope.equalsIgnoreCase(SESSION))
			pageContext.setAttribute(name, value, PageContext.SESSION_SCOPE);
		else if (scope.equalsIgnoreCase(APPLICATION))
			pageContext.setAttribute(name, value, PageContext.APPLICATION_SCOPE);
	}

	public static Object getAttribute(PageContext pageContext, String name, 
									  String scope)
	{
		Object value = null;

		// Same scope rules as setAttribute, so an unrecognized non-empty name returns null.
		if (scope == null || scope.length() == 0 || scope.equalsIgnoreCase(PAGE))
			value = pageContext.getAttribute(name);
		else if (scope.equalsIgnoreCase(REQUEST))
			value = pageContext.getAttribute(name, PageContext.REQUEST_SCOPE);
		else if (scope.equalsIgnoreCase(SESSION))
			value = pageContext.getAttribute(name, PageContext.SESSION_SCOPE);
		else if (scope.equalsIgnoreCase(APPLICATION))
			value = pageContext.getAttribute(name, PageContext.APPLICATION_SCOPE);
			
		return value;		
	}
	
	public static void removeAttribute(PageContext pageContext, String name, 
									   String scope)
	{
		// Goes through getScope, so an unrecognized name removes from page scope instead of doing
		// nothing.
		pageContext.removeAttribute(name, getScope(scope));
	}	
}
