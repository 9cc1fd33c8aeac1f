package com.dranetor.webapp.util.filter;

import java.util.Locale;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wrapper for response object which disables setting the locale, so that setting the locale
 * does not change the charset of the response.
 */
public class SetEncodingResponseWrapper extends HttpServletResponseWrapper
{
   /** Wrap response */
   public SetEncodingResponseWrapper(HttpServletResponse p_resp)
   {
      // Only setLocale is intercepted; all other calls reach the wrapped response, so the charset
      // has to be set explicitly, for example through setContentType.
      super(p_resp);
   }
   
   /** By overriding here we make sure that the locale does not affect the encoding which we use */
   public void setLocale(Locale loc)
   {
   }

}
