package com.dranetor.sdk.properties;

/**
 * Stand-in for the vendor SDK's property collection, for building only: no member is called here.
 */
public interface IProperties
{
}
