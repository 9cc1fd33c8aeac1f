package example;

import com.dranetor.webapp.framework.IPluginConfiguration;
import com.dranetor.webapp.util.persistence.IPersistentSupport;

/**
 * A caller's plug-in configuration, filled from its XML file by the library.
 */
public class ExamplePluginConfiguration implements IPluginConfiguration, IPersistentSupport
{
   private String m_progID;
   private String m_descriptionID;

   /**
    * Each name is an element path below the file's root; names other than these two are ignored,
    * and a later value for the same name replaces the earlier one.
    */
   public void setValue(String p_name, Object p_value)
   {
      if (p_name.equals("progid"))
      {
         m_progID = (String) p_value;
      }
      else if (p_name.equals("description-id"))
      {
         m_descriptionID = (String) p_value;
      }
   }

   /** Not kept by this example. */
   public String getResource()
   {
      return null;
   }

   public String getProgID()
   {
      return m_progID;
   }

   public String getDescriptionID()
   {
      return m_descriptionID;
   }
}
