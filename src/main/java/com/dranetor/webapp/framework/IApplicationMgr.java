package com.dranetor.webapp.framework;

import com.dranetor.webapp.exception.WebException;

/**
 * Interface for loading the applications in which plug-ins exist on the server, applications
 * are collections of plug-in modules.
 */
public interface IApplicationMgr
{     
   /**
    * Get an "IApplication" object from the name provided
    * @param name application name
    * @return IApplication object for the application name provided, or null if name is null
    * @throws WebException on error
    */
   public IApplication getApplication(String name) throws WebException;
}
