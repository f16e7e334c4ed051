// Stand-in for the Mapbox Maps SDK's LineLayer: a Layer of type "line".
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String layerId, String sourceId) {
        super(layerId, "line", sourceId);
    }
}
