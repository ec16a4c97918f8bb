/*
 * Fetches a typed component from an object that implements Supplier by casting whatever its get()
 * returns to the requested class.
 */
package com.torlelia.android.vi.common.component;

import com.torlelia.android.vi.common.Supplier;

public class ComponentUtils {

    public static <C> C getComponent(Object object, Class<C> componentClass) {
        if (object instanceof Supplier) {
            return getComponent(((Supplier) object), componentClass);
        }

        throw new IllegalArgumentException("Can't get component of object that does not implement HasComponent.");
    }

    public static <C> C getComponent(Supplier supplier, Class<C> componentClass) {
        // Class.cast throws ClassCastException on a mismatched type and passes null through
        // unchanged.
        return componentClass.cast(supplier.get());
    }
}
