package com.dranetor.webapp.framework;

import com.dranetor.webapp.exception.WebException;

import java.util.Collection;

/**
 * Interface which supplies access to an application
 */
public interface IApplication
{
   /** Returns the name of this application */
   public String getName();

   /**
    * Gets a IPluginConfiguration interface for a given plug-in from within the Application. Returns null
    * if the plug-in is not found.
    */
   public IPluginConfiguration getPluginConfiguration(String progID) throws WebException;

   /**
    * Returns all the plug-in configuration objects.
    */
   public Collection getPluginConfigurations() throws WebException;
}
