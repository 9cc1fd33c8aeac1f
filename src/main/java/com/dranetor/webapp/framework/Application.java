package com.dranetor.webapp.framework;

import com.dranetor.webapp.exception.WebException;
import com.dranetor.webapp.util.persistence.IPersistentSupport;
import com.dranetor.webapp.util.persistence.PersistentException;
import com.dranetor.webapp.util.persistence.XMLPersistentMgr;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents one local "applications"
 */
class Application implements IPersistentSupport, IApplication
{
   //Map of progIDs => IPluginConfiguration objects, (progID used since only one per ID)
   private Map m_pluginConfig;
   //Name of the application
   private String m_name;
   //Flag to indicate all plug-in configurations have been loaded and created.
   private boolean m_allPluginsLoaded = false;

   //Configuration object factory data.
   private IPluginConfigurationFactory m_factory;     //Factory to be used
   private String m_factoryClass;                     //Class name of the factory
   private String m_progID;
   
   /**
    * Starts with no plug-ins known; setValue fills the map while XMLPersistentMgr reads the
    * application's config.xml.
    */
   Application(String name)
   {
      m_pluginConfig = new HashMap();
      m_name = name;
   }
   
   /** Returns name of application */
   public String getName()
   {
      return m_name;
   }
   
   /** Set values on Application object, see IPersistentSupport for more information */
   public void setValue(String path, Object value)
   {
      // Called by the XML reader once per path. The progid path must come before its config path,
      // because config is stored under the last seen m_progID. For application "A" and progid "P"
      // the pending value is "META-INF/CrystalEnterprise.Webapps/A/plugins/P.xml".
      if (path.equals("plugin-config-factory"))
      {
         m_factoryClass = (String) value;
      }
      else if (path.equals("plugins/plugin/progid"))
      {
         //Store progid when found
         m_progID = (String) value;         
         //create reference to plug-in configuration information, so it can be loaded on demand.
         m_pluginConfig.put(m_progID, ApplicationMgr.WEBAPPS_PREFIX + "/" + m_name + "/plugins/" + m_progID + ".xml");
      }
      else  if (path.equals("plugins/plugin/config"))
      {
         //Replace reference configuration with Configuration object.
         m_pluginConfig.put(m_progID, value);
      }
   }

   /** Get the plugin configuration for an item with a given ID */
   public synchronized IPluginConfiguration getPluginConfiguration(String progID) throws WebException
   {
      //See if we have loaded the plug-in before.
      Object po = m_pluginConfig.get(progID);
      
      //If it is a string we have not and we will do it now.
      if ((po != null) && (po instanceof String))
      {
         // Map values are either a String resource path still to load or a loaded
         // IPluginConfiguration. Replacing the string caches the result; a null result is cached
         // too and then looks like an unknown progID.
         String resource = (String) po;
         IPluginConfiguration pc = loadPluginConfig(resource);
         m_pluginConfig.put(progID, pc);
         return pc;
      }

      // Null for an unknown progID, or for one whose load found no factory or no resource.
      return (IPluginConfiguration) po;
   }

   /** Get all plugins configurations for this application */
   public synchronized Collection getPluginConfigurations() throws WebException
   {
      // Pending entries are loaded only on the first call; later calls return the cached values
      // without checking again.
      if (m_allPluginsLoaded == false)
      {
         //Load all plug-ins which have yet to be loaded
         Iterator iter = m_pluginConfig.entrySet().iterator();

         //Go through all keys and configuration resource names
         while (iter.hasNext())
         {
            Map.Entry entry = (Map.Entry) iter.next();
            Object value = entry.getValue();

            //A string value means the plug-in has not been loaded yet
            if ((value != null) && (value instanceof String))
            {
               String resource = (String) value;
               IPluginConfiguration pc = loadPluginConfig(resource);
               // Replacing an entry's value does not change the map's structure, so the iteration
               // stays valid.
               entry.setValue(pc);
            }
         }
         m_allPluginsLoaded = true;
      }
      // This is a live view of the map, not a copy, and may hold null for plug-ins that failed to
      // load.
      return m_pluginConfig.values();
   }

   //Load the Plug-in configuration, once loaded it is cached.
   private IPluginConfiguration loadPluginConfig(String configResource) throws WebException
   {
      // Returns null rather than throwing when no factory class was configured or the resource is
      // not found.
      IPluginConfigurationFactory factory = getFactory();
      if (factory != null)
      {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         InputStream stream = cl.getResourceAsStream(configResource);
         if (stream != null)
         {
            // A fresh configuration object is made for each resource and filled in by the XML
            // reader.
            IPluginConfiguration config = factory.makePluginConfiguration();
            //Create the xml persistence class and deserialize stream.
            try { 
               XMLPersistentMgr mgr = new XMLPersistentMgr();
               mgr.streamToObject((IPersistentSupport) config, stream);
            }
            catch (PersistentException ex)
            {
               throw WebException.map(ex);
            }
            finally
            {
               // Closed on both the success and the failure path; close errors are ignored so they
               // cannot hide a parse error or the result.
               try { stream.close(); } catch (IOException ex) { }
            }
            return config;
         }
      }            
      
      return null;
   }

   //Get the plug-in configuration object factory.
   private IPluginConfigurationFactory getFactory() throws WebException
   {
      // The factory is created lazily, once. If no factory class was set it stays null, and every
      // plug-in load returns null.
      if ((m_factory == null) && (m_factoryClass != null))
      {
         //Class loader which will have loaded our configuration.xml & pluginConfig file
         ClassLoader loader = Thread.currentThread().getContextClassLoader();
         try
         {
            //Load class
            Class clazz = loader.loadClass(m_factoryClass);
            // Needs an accessible no-argument constructor. A class that is not an
            // IPluginConfigurationFactory fails with ClassCastException, which is not converted to
            // a WebException.
            m_factory = (IPluginConfigurationFactory) clazz.newInstance();
         }
         catch (ClassNotFoundException e)
         {
            //Problem our config needs to reference a real class.
            throw new WebException.ConfigurationError(e);
         }
         catch (InstantiationException e)
         {
            //Failed to create instance of the class.
            throw new WebException.ConfigurationError(e);
         }
         catch (IllegalAccessException e)
         {
            throw new WebException.ConfigurationError(e);
         }
      }
      return m_factory;
   }

   

}
