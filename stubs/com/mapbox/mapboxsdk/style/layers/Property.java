// Stand-in for the Mapbox Maps SDK's Property constants: the style spec's string values.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
    public static final String VISIBLE = "visible";
    public static final String NONE = "none";

    public static final String LINE_CAP_ROUND = "round";

    public static final String SYMBOL_PLACEMENT_POINT = "point";
    public static final String SYMBOL_PLACEMENT_LINE = "line";
    public static final String SYMBOL_PLACEMENT_LINE_CENTER = "line-center";

    public static final String SYMBOL_Z_ORDER_VIEWPORT = "viewport-y";

    public static final String TEXT_ANCHOR_TOP = "top";

    private Property() {
    }
}
