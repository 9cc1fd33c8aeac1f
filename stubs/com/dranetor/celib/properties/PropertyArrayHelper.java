package com.dranetor.celib.properties;

/**
 * Stand-in for the vendor support library's property array helper, for building only: the server
 * supplies the real class, and no member beyond the constructors is called here.
 */
public class PropertyArrayHelper
{
   public PropertyArrayHelper(PropertyBag p_bag, Integer p_startingCapacity, Integer p_growthFactor)
   {
   }

   public PropertyArrayHelper(PropertyBag p_bag, Integer p_startingCapacity)
   {
   }

   public PropertyArrayHelper(PropertyBag p_bag)
   {
   }
}
