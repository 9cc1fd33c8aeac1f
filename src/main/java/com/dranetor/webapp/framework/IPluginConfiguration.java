package com.dranetor.webapp.framework;

/**
 * This interface represents a plug-in configuration.
 */
public interface IPluginConfiguration {

   /** Get the resource from which this plug-in was loaded */
   public String getResource();

   /**
    * Get the plug-in identification string, this is used to distinguish plug-ins as well as find
    * localized strings for the plug-in.
    */
   public String getProgID();

   /** Get the string ID for the description of this plug-in */
   public String getDescriptionID();
}
