package com.dranetor.sdk.framework;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * Stand-in for the vendor SDK's language manager, for building and testing only.
 */
public interface ILanguageMgr
{
   /** The locales the server supports, a List of Locale. */
   public List getSupportedLocales() throws SDKException;
}
