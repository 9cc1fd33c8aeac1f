/*
 * Loads web applications by name through AppMgrFactory and checks that application "two" yields
 * exactly the configurations a and b with their description IDs. It also checks that unknown
 * progIDs and a null application name give null, and that a missing config, an unknown factory or
 * malformed XML surface as ConfigurationError.
 */
package com.dranetor.webapp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranetor.webapp.exception.WebException;

import java.util.Iterator;
import java.util.TreeSet;

import org.junit.Test;

public class AppMgrFactoryTest
{
   private static IApplication app(String p_name) throws WebException
   {
      return AppMgrFactory.getApplicationMgr().getApplication(p_name);
   }

   @Test
   public void loadsEachPluginConfigurationFromItsFile() throws Exception
   {
      IApplication app = app("two");
      assertEquals("b.desc", app.getPluginConfiguration("b").getDescriptionID());
      // A TreeSet sorts the entries, so the check does not depend on the order in which the
      // application returns its configurations.
      TreeSet loaded = new TreeSet();
      Iterator iter = app.getPluginConfigurations().iterator();
      while (iter.hasNext())
      {
         IPluginConfiguration config = (IPluginConfiguration) iter.next();
         loaded.add(config.getProgID() + ":" + config.getDescriptionID());
      }
      assertEquals("[a:a.desc, b:b.desc]", loaded.toString());
      assertNull(app.getPluginConfiguration("unknown"));
      // A null application name yields null rather than an exception.
      assertNull(app(null));
   }

   private static void assertConfigurationError(String p_name, String p_progID)
   {
      try
      {
         // The error may come from getApplication or from the first lookup, so both calls sit
         // inside the try.
         IApplication app = app(p_name);
         app.getPluginConfiguration(p_progID);
         fail(p_name);
      }
      catch (WebException e)
      {
         assertTrue(e.toString(), e instanceof WebException.ConfigurationError);
      }
   }

   @Test
   public void missingConfigUnknownFactoryAndMalformedXmlAreConfigurationErrors()
   {
      assertConfigurationError("missing", "a");
      assertConfigurationError("badfactory", "a");
      assertConfigurationError("malformed", "a");
   }
}
