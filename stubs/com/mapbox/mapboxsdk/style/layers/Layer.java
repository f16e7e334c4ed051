// Stand-in for the Mapbox Maps SDK's Layer: id, type ("line", "symbol", ... as in the style spec),
// source id, source layer, zoom range (min 0, max 24 by default), filter and properties stored by
// their style spec name. Layers of a loaded style whose type has no class here are plain Layers.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public class Layer {
    private final String id;
    private final String type;
    private final String sourceId;
    private String sourceLayer;
    private float minZoom = 0f;
    private float maxZoom = 24f;
    private Expression filter;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    public Layer(String id, String type, String sourceId) {
        this.id = id;
        this.type = type;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * In the SDK, setFilter is declared on concrete layer classes such as LineLayer and
     * SymbolLayer rather than on Layer itself.
     */
    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> visibility = properties.get("visibility");
        return visibility != null ? (PropertyValue<String>) visibility : new PropertyValue<>("visibility", Property.VISIBLE);
    }

    @Override
    public String toString() {
        return type + " layer " + id + " (source " + sourceId + ", source layer " + sourceLayer + ")";
    }
}
