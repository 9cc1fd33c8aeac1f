package com.dranetor.webapp.util.exception;

import com.dranetor.celib.exception.AbstractException;
import com.dranetor.sdk.exception.SDKException;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This abstract class provides the base implementation for a wrapper exception. It simply takes the other exception
 * and adds that to the error message which is returned. It derives from the exception class of CE infrastructure, so that
 * localized messages can be reported.
 */
public abstract class AbstractWrapperException extends AbstractException
{
   /**
    * Constructor
    * @param vals The parameter values
    * @param cause Exception which caused this exception to be thrown.
    */
   protected AbstractWrapperException(String[] vals, Exception cause)
   {
      super(vals, cause);
   }
   /**
    * Constructor
    * @param resourceID Message resource ID
    * @param parametersResourceID Resource for a list of parameter message IDs
    * @param vals Parameter values
    * @param cause Cause
    */
   protected AbstractWrapperException(String resourceID, String parametersResourceID, String[] vals,
      Exception cause)
   {
      super(resourceID, parametersResourceID, vals, cause);
   }

   /**
    * Method to return full message for this exception. We combine the CE message with the cause
    * exception.
    * @param locale locale of the message
    * @return the combined message
    */
   public String getMessage(Locale locale)
   {
      // The base message comes first. A cause adds a platform line separator, a localized "cause"
      // label and the cause's own text.
      StringBuffer buffer = new StringBuffer(super.getMessage(locale));
      Throwable cause = getCause();
      
      //Only if we have a cause exception will we add more here.
      if (cause != null)
      {
         // The bundle is looked up only when there is a cause; a missing bundle or "cause" key
         // makes getMessage throw MissingResourceException.
         ResourceBundle resource = ResourceBundle.getBundle("com/dranetor/webapp/util/exception/AbstractWrapperExceptionResources", locale);
   
         buffer.append(System.getProperty("line.separator"));
   
         //Localized cause identifier.
         String causeMsg = resource.getString("cause");
         buffer.append(causeMsg);
         
         // An SDKException is asked for its message in the requested locale; other causes use
         // getLocalizedMessage, which takes no locale.
         if (cause instanceof SDKException)
         {
            SDKException sdkException = (SDKException) cause;
            buffer.append(sdkException.getMessage(locale));
         }
         else 
         {
            buffer.append(cause.getLocalizedMessage());
         }
      }
      return buffer.toString();
   }

}
