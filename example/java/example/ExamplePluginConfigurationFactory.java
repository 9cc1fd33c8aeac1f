package example;

import com.dranetor.webapp.framework.IPluginConfiguration;
import com.dranetor.webapp.framework.IPluginConfigurationFactory;

/**
 * The factory that the example application's config.xml names.
 */
public class ExamplePluginConfigurationFactory implements IPluginConfigurationFactory
{
   public IPluginConfiguration makePluginConfiguration()
   {
      // Returns a new instance on every call, so configurations it makes share no state.
      return new ExamplePluginConfiguration();
   }
}
