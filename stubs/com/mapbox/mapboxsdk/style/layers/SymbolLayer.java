// Stand-in for the Mapbox Maps SDK's SymbolLayer: a Layer of type "symbol".
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, "symbol", sourceId);
    }
}
