/*
 * Checks that StringUtils.replace changes every occurrence, does not rescan inserted text that
 * contains the search string, and returns null for null.
 */
package com.dranetor.webapp.util.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilsTest
{
	@Test
	public void replaceAllOccurrences()
	{
		assertEquals("a-b-c-", StringUtils.replace("a.b.c.", ".", "-"));
		assertEquals("xaax xaax", StringUtils.replace("aa aa", "aa", "xaax"));
		assertNull(StringUtils.replace(null, "a", "b"));
	}
}
