/*
 * Checks that RequestUtils maps scope names, SESSION in capitals included, to PageContext scopes
 * and routes set, get and remove through them, with an empty, null or unknown name falling back to
 * page scope.
 */
package com.dranetor.webapp.util.html;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.jsp.PageContext;

import org.junit.Test;

public class RequestUtilsTest
{
	@Test
	public void attributesByScopeName()
	{
		String[] names = { "request", "SESSION", "application", "page", "", null };
		int[] scopes = { PageContext.REQUEST_SCOPE, PageContext.SESSION_SCOPE,
			PageContext.APPLICATION_SCOPE, PageContext.PAGE_SCOPE, PageContext.PAGE_SCOPE, PageContext.PAGE_SCOPE };
		for (int i = 0; i < names.length; i++)
		{
			PageContext page = mock(PageContext.class);
			when(page.getAttribute("a")).thenReturn("page value");
			// The scope-less and scoped getAttribute calls return different values, so the
			// assertions show which one RequestUtils used.
			when(page.getAttribute("a", scopes[i])).thenReturn("value " + scopes[i]);
			RequestUtils.setAttribute(page, "a", "v", names[i]);
			RequestUtils.removeAttribute(page, "a", names[i]);
			if (scopes[i] == PageContext.PAGE_SCOPE)
			{
				// For page scope the set call takes no scope argument, while remove below still
				// passes PAGE_SCOPE explicitly.
				verify(page).setAttribute("a", "v");
				assertEquals("page value", RequestUtils.getAttribute(page, "a", names[i]));
			}
			else
			{
				verify(page).setAttribute("a", "v", scopes[i]);
				assertEquals("value " + scopes[i], RequestUtils.getAttribute(page, "a", names[i]));
			}
			verify(page).removeAttribute("a", scopes[i]);
			assertEquals(scopes[i], RequestUtils.getScope(names[i]));
		}
		assertEquals(PageContext.PAGE_SCOPE, RequestUtils.getScope("unknown"));
	}
}
