package com.dranetor.sdk.framework;

import com.dranetor.sdk.exception.SDKException;

/**
 * Stand-in for the vendor SDK's session manager, for building and testing only.
 */
public interface ISessionMgr
{
   public ILanguageMgr getLanguageMgr() throws SDKException;
}
