/*
 * Prints each plug-in configuration of the application named "example" as progID: descriptionID,
 * then prints what a lookup of an unknown progID returns.
 */
package example;

import com.dranetor.webapp.framework.AppMgrFactory;
import com.dranetor.webapp.framework.IApplication;
import com.dranetor.webapp.framework.IPluginConfiguration;

import java.util.Iterator;

/**
 * Lists the plug-ins of the web application named "example".
 */
public class ListPlugins
{
   public static void main(String[] p_args) throws Exception
   {
      IApplication app = AppMgrFactory.getApplicationMgr().getApplication("example");
      Iterator iter = app.getPluginConfigurations().iterator();
      while (iter.hasNext())
      {
         IPluginConfiguration config = (IPluginConfiguration) iter.next();
         System.out.println(config.getProgID() + ": " + config.getDescriptionID());
      }
      // String concatenation prints "null" here when getPluginConfiguration finds no configuration
      // for the progID, as the framework test expects for unknown IDs.
      System.out.println("example.Missing: " + app.getPluginConfiguration("example.Missing"));
   }
}
