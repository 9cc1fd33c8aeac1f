package com.dranetor.webapp.framework;

/**
 * This is a simple factory class to make access to the application manager. This abstracts
 * away resolving which application manager is in use.
 */
public class AppMgrFactory
{
   /**
    * Simple and only method provided by the class, it returns the IApplicationMgr to use. 
    */
   public static IApplicationMgr getApplicationMgr()
   {
      // Always returns the one shared ApplicationMgr instance.
      return ApplicationMgr.getInstance();
   }
}
