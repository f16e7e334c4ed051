// Stand-in for the Mapbox Maps SDK's PropertyValue: a style property name (Mapbox style spec, e.g.
// "line-color") with its value (a String, Float, Boolean, array or Expression).
package com.mapbox.mapboxsdk.style.layers;

import java.util.Arrays;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        String text = value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
        return name + ": " + text;
    }
}
