package com.dranetor.webapp.util.html;

/**
 * Contains some String utility functions.
 * 
 */
public final class StringUtils
{
	   /**
	    * <p>
	    * Replace all occurrences of a substring within a string
	    * with another string.  The difference between this and the simpler
	    * string.replace() method, is that this takes a string instead of
	    * a character.
	    * </p>
	    * @param base The string to make string replacements on.
	    * @param search The substring to search for.
	    * @param replacement The string to use for replacing.
	    * @return String A new string with the existing replaced with the new
	    * replacement string.
	    */
	   public static String replace(String base, String search,
	                                 String replacement)
	   {
	      // initialize our position variable
	      int tPosition = 0;
            
	      if (base == null)
	      {
	            // nothing to do
	            return null;
	      }

	      // Replace the search string in our base string.  Done with
	      // a copy of the base, since we'll need to make several iterations
	      // over the string.
	      String deepBase = base;

	      // A null search string throws here, after the null base check.
	      tPosition = base.indexOf(search);
	      while (tPosition != -1)
	      {
	         // Copy string up to search string
	         deepBase = deepBase.substring(0, tPosition)
	         // Add replacement string
	            + replacement
	            // And the remainder of the string.
	            + deepBase.substring(Math.min(
	            	tPosition + search.length(),
	               deepBase.length()));

	         // Move onwards
	         tPosition = tPosition + replacement.length();

	         // indexOf would also return -1 here; this just exits early.
	         if (tPosition > deepBase.length())
	         {
	            // We're past the end of the string, so we should exit.
	            return deepBase;
	         }            
	         tPosition = deepBase.indexOf(search, tPosition);

	      }
	         
	      return deepBase;
	   }
	}
