/*
 * Checks that WebException.map and PersistentException.map wrap IO, parsing and SDK failures in
 * their matching exception types, and that each resulting message still contains the cause's text.
 */
package com.dranetor.webapp.exception;

import static org.junit.Assert.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.webapp.util.persistence.PersistentException;

import java.io.IOException;
import java.util.Locale;

import org.junit.Test;
import org.xml.sax.SAXException;

public class WebExceptionTest
{
   private static void assertHas(String p_text, String p_part)
   {
      // The full text is the assertion message, so a failure shows what was searched.
      assertTrue(p_text, p_text.indexOf(p_part) >= 0);
   }

   @Test
   public void mappedExceptionsCarryTheirCauseMessage()
   {
      WebException io = WebException.map(new IOException("disk full"));
      assertTrue(io instanceof WebException.WebIOException);
      assertHas(io.getMessage(Locale.ENGLISH), "Cause: disk full");

      PersistentException parsing = new PersistentException.ParsingException(new SAXException("bad tag"));
      WebException config = WebException.map(parsing);
      assertTrue(config instanceof WebException.ConfigurationError);
      assertHas(config.getMessage(Locale.ENGLISH), "bad tag");
      assertHas(PersistentException.map(new IOException("gone")).getMessage(), "gone");

      // An SDKException built without a resource bundle joins its values with single spaces, so
      // {"no", "server"} becomes "no server" inside the mapped message.
      WebException sdk = WebException.map(new SDKException(new String[] { "no", "server" }, null));
      assertTrue(sdk instanceof WebException.WebSDKException);
      assertHas(sdk.getMessage(Locale.ENGLISH), "Cause: no server");
   }
}
