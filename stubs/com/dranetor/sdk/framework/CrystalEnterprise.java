package com.dranetor.sdk.framework;

import com.dranetor.sdk.exception.SDKException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Stand-in for the vendor SDK's entry point, for building and testing only: it stands for the
 * server. The supported locales come from the system property dranetor.sdk.supportedLocales,
 * comma-separated language tags such as "en,fr,zh-TW"; without it, no server can be reached and
 * SDKException is thrown.
 */
public class CrystalEnterprise
{
   private static final String SUPPORTED_LOCALES = "dranetor.sdk.supportedLocales";

   public static ISessionMgr getSessionMgr() throws SDKException
   {
      return new ISessionMgr()
      {
         public ILanguageMgr getLanguageMgr()
         {
            return new ILanguageMgr()
            {
               public List getSupportedLocales() throws SDKException
               {
                  String tags = System.getProperty(SUPPORTED_LOCALES);
                  if (tags == null)
                  {
                     throw new SDKException(new String[] { SUPPORTED_LOCALES + " is not set" }, null);
                  }
                  List locales = new ArrayList();
                  StringTokenizer tokenizer = new StringTokenizer(tags, ",");
                  while (tokenizer.hasMoreTokens())
                  {
                     locales.add(Locale.forLanguageTag(tokenizer.nextToken().trim()));
                  }
                  return locales;
               }
            };
         }
      };
   }
}
