package com.dranetor.webapp.framework;

/**
 * Used for creating new plug-in configuration objects.
 */
public interface IPluginConfigurationFactory {

   /** Create a new plug-in configuration object */
   public IPluginConfiguration makePluginConfiguration();
}
