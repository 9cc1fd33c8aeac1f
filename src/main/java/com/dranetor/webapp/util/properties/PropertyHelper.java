/*
 * Adapts IProperties to the PropertyArrayHelper base by casting the bag to PropertyBag in each
 * constructor, passing the optional starting capacity and growth factor through unchanged.
 */
package com.dranetor.webapp.util.properties;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;

public class PropertyHelper extends PropertyArrayHelper {
    public PropertyHelper(IProperties propertyBag, Integer startingCapacity,
            Integer growthFactor) {
        // A bag of any other IProperties type fails here with ClassCastException.
        super((PropertyBag) propertyBag, startingCapacity, growthFactor);
    }

    public PropertyHelper(IProperties propertyBag, Integer startingCapacity) {
        super((PropertyBag) propertyBag, startingCapacity);
    }

    public PropertyHelper(IProperties propertyBag) {
        super((PropertyBag) propertyBag);
    }
}
