package com.dranetor.sdk.exception;

import com.dranetor.celib.exception.AbstractException;

/**
 * Stand-in for the vendor SDK's exception, for building and testing only: the server supplies the
 * real class.
 */
public class SDKException extends AbstractException
{
   public SDKException(String[] p_vals, Exception p_cause)
   {
      super(p_vals, p_cause);
   }
}
