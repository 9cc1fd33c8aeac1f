package com.dranetor.celib.properties;

import com.dranetor.sdk.properties.IProperties;

/**
 * Stand-in for the vendor support library's property bag, for building only: no member is called
 * here.
 */
public class PropertyBag implements IProperties
{
}
