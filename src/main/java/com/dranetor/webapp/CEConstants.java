/*
 * Holds shared string keys for session attributes, request parameters and cookies, plus a default
 * APS host name resolved once when the class loads.
 */
package com.dranetor.webapp;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class CEConstants
{
   
   // objects in session
   public static final String SESSION_EN_SESSION = "CE_Session";
   public static final String SESSION_INFOSTORE = "CE_InfoStore";

   // application default parameters.
   public static String DEFAULT_APS;
   static
   {
      try
      {
         // Uses the local machine's host name; if it cannot be resolved, the exception is
         // swallowed and DEFAULT_APS stays null, so callers must allow for null.
         DEFAULT_APS = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException e)
      {
      }
   }
   
   // request parameters
   public static final String REQUEST_ID        = "objId";       // id of object being acted on
   public static final String REQUEST_STATUSID  = "statusObjId";
   public static final String REQUEST_STORE     = "store";
   public static final String REQUEST_ACTION = "CE_Action";
   public static final String REQUEST_ACTION_FORM     = "CE_Action_Form";
   
   
   // stored cookies
   public static final String COOKIE_TOKEN = "CE_LogonToken";
   public static final String COOKIE_APS = "CE_LastAps";
   public static final String COOKIE_USER = "CE_LastUser";
   public static final String COOKIE_AUTHTYPE = "CE_LastAuthType";

}
