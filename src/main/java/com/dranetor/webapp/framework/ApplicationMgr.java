package com.dranetor.webapp.framework;

import com.dranetor.webapp.exception.WebException;
import com.dranetor.webapp.util.persistence.PersistentException;
import com.dranetor.webapp.util.persistence.XMLPersistentMgr;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class ApplicationMgr implements IApplicationMgr
{
   private Map m_applications;  //Map of Application objects, per app name.

   private static ApplicationMgr m_ourInstance;
   
   /** Get the singleton instance of the IApplicationMgr. */
   public synchronized static ApplicationMgr getInstance()
   {
      // The synchronized method ensures concurrent first calls create only one instance.
      if (m_ourInstance == null)
      {
         m_ourInstance = new ApplicationMgr();
      }
      return m_ourInstance;
   }

   private ApplicationMgr()
   {
      m_applications = new HashMap();
   }
   
   /** Get an "IApplication" object for the name provided */
   public synchronized IApplication getApplication(String name) throws WebException
   {
      // A null name returns null rather than throwing.
      if (name != null)
      {
         //Lookup application in our lists of objects
         //Note: we could have an application call us with an unknown application name, so
         //we may not have it.
         Application app = (Application) m_applications.get(name);
         // Each application is loaded once and then cached for the life of the manager;
         // synchronization keeps two threads from loading the same name.
         if (app == null)
         {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            
            app = new Application(name);
            
            //Load application configuration, read and deserialize into application object
            String appConfigFile = WEBAPPS_PREFIX + "/" + name+ '/' + CONFIG_FILE_NAME;
            // For name "A" this reads "META-INF/CrystalEnterprise.Webapps/A/config.xml".
            InputStream appStream = loader.getResourceAsStream(appConfigFile);
            if (appStream != null)
            {
               try {
                  XMLPersistentMgr mgr = new XMLPersistentMgr();
                  mgr.streamToObject(app, appStream);
               }
               catch (PersistentException ex)
               {
                  throw WebException.map(ex);  
               }
               finally
               {
                  try { appStream.close(); } catch (IOException ex) { }
               }
            }
            else
            {
               //Configuration error.
               throw new WebException.ConfigurationError();
            }
            // The application is cached only after a successful load, so a missing or unreadable
            // config is tried again on the next call.
            m_applications.put(name, app);
         }
         return app;
      }
      return null;
   }
   
   /**
    * Shared with Application, which builds plug-in resource paths under the same prefix.
    */
   static final String WEBAPPS_PREFIX = "META-INF/CrystalEnterprise.Webapps";
   private static final String CONFIG_FILE_NAME = "config.xml";
   
}
