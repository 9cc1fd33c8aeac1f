package com.dranetor.webapp.exception;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.webapp.util.exception.AbstractWrapperException;
import com.dranetor.webapp.util.persistence.PersistentException;

import java.io.IOException;

public class WebException extends AbstractWrapperException
{

   public WebException(String[] message, Exception cause)
   {
      super(message, cause);
   }

   public WebException(String resourceID, String locID, String[] messageParams,
      Exception cause)
   {
      super(resourceID, locID, messageParams, cause);
   }

   /**
    * Utility method to map an SDKException to a WebException
    * 
    * @param p_e
    * @return the WebException version of the exception.
    */
   public static WebException map(SDKException p_e)
   {
      return new WebSDKException(p_e);
   }
   
   /**
    * Utility method to map an IOException to a WebException
    * @param p_e
    * @return the WebException version of the exception.
    */
   public static WebException map(IOException p_e)
   {
      return new WebIOException(p_e);
   }

   /**
    * Utility method to map a PersistentException to a WebException
    * 
    * @param p_ex
    * @return the WebException version of the exception.
    */
   public static WebException map(PersistentException p_ex)
   {
      // Persistence failures are reported as configuration problems; the framework loaders use
      // this for errors reading their XML configuration.
      return new ConfigurationError(p_ex);
   }
   
   /** Wraps an IOException */
   public static class WebIOException extends WebException
   {
      public WebIOException(IOException p_e)
      {
         // No message values are passed; the detail comes from the wrapped IOException, which
         // AbstractWrapperException.getMessage appends after the base message.
         super(null, p_e);
      } 
      
   }
   
   /**
    * Wraps an SDKException
    */
   public static class WebSDKException extends WebException
   {
      public WebSDKException(SDKException p_e)
      {
         super(null, p_e);
      }
      
   }

   /**
    * Indicates that there was a configuration problem with the Web components.
    */
   public static class ConfigurationError extends WebException 
   {
      public ConfigurationError()
      {
         // Has no cause, so getMessage adds no cause line; ApplicationMgr throws this form when an
         // application's config.xml resource is absent.
         super(null, null);
      }

      public ConfigurationError(Exception p_ex)
      {
         super(null, p_ex);
      }

   }
   
}
