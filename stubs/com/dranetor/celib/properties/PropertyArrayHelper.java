package com.dranetor.celib.properties;

/**
 * Stand-in for the vendor support library's property array helper, for building only: it keeps
 * the bag and sizes it is given.
 */
public class PropertyArrayHelper
{
   protected PropertyBag m_bag;
   protected Integer m_startingCapacity;
   protected Integer m_growthFactor;

   public PropertyArrayHelper(PropertyBag p_bag, Integer p_startingCapacity, Integer p_growthFactor)
   {
      m_bag = p_bag;
      m_startingCapacity = p_startingCapacity;
      m_growthFactor = p_growthFactor;
   }

   public PropertyArrayHelper(PropertyBag p_bag, Integer p_startingCapacity)
   {
      this(p_bag, p_startingCapacity, null);
   }

   public PropertyArrayHelper(PropertyBag p_bag)
   {
      this(p_bag, null, null);
   }
}
