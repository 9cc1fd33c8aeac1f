package com.dranetor.celib.exception;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Stand-in for the vendor support library's base exception, for building and testing only: the
 * server supplies the real class. The message is the text of a key in a resource bundle, formatted
 * with the values, or the values joined when no bundle is named.
 */
public abstract class AbstractException extends Exception
{
   private String m_resourceID;
   private String m_messageID;
   private String[] m_vals;

   protected AbstractException(String[] p_vals, Exception p_cause)
   {
      this(null, null, p_vals, p_cause);
   }

   protected AbstractException(String p_resourceID, String p_messageID, String[] p_vals,
      Exception p_cause)
   {
      super(p_cause);
      m_resourceID = p_resourceID;
      m_messageID = p_messageID;
      m_vals = (p_vals == null) ? new String[0] : p_vals;
   }

   /** The message in the given locale, never null. */
   public String getMessage(Locale p_locale)
   {
      if (m_resourceID != null)
      {
         String text = ResourceBundle.getBundle(m_resourceID, p_locale).getString(m_messageID);
         return new MessageFormat(text, p_locale).format(m_vals);
      }
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < m_vals.length; i++)
      {
         if (i > 0)
         {
            buffer.append(' ');
         }
         buffer.append(m_vals[i]);
      }
      return buffer.toString();
   }

   public String getMessage()
   {
      return getMessage(Locale.getDefault());
   }
}
