// Stand-in for the Mapbox Maps SDK's Style: keeps sources (by id) and layers (in drawing order,
// bottom first). MapboxMap.setStyle loads it from Builder.fromUri: "asset://NAME" is read from the
// app's assets as a style JSON, of which this subset is used: "sources" of type "geojson" with
// inline "data" (FeatureCollection, Feature or Geometry) become GeoJsonSources; every "layers" entry
// becomes a Layer (LineLayer for "line", SymbolLayer for "symbol", a plain Layer otherwise) with its
// id, source, "source-layer", "minzoom", "maxzoom", "filter" (kept as text) and "layout"/"paint"
// properties. Any other URI, or an asset that cannot be read, gives an empty style.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.log.Logger;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sources sit in an insertion-ordered map and layers in a list that getLayer scans front to back.
 * load builds a Style and fills it through read; on any read or parse failure it clears both
 * collections, so the caller still gets an empty style.
 */
public class Style {
    private static final String TAG = "Mbgl-Style";
    private static final String ASSET_PREFIX = "asset://";

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private boolean fullyLoaded;

    private Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void addSource(Source source) {
        // A source whose id is already present silently replaces the old one; the SDK refuses to
        // add it and throws.
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public List<Source> getSources() {
        return Collections.unmodifiableList(new ArrayList<>(sources.values()));
    }

    public void addLayer(Layer layer) {
        // Layers with duplicate ids are both kept and getLayer returns the first; the SDK throws
        // instead of adding a second layer with the same id.
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(below)) {
                layers.add(i, layer);
                return;
            }
        }
        layers.add(layer);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public List<Layer> getLayers() {
        return Collections.unmodifiableList(new ArrayList<>(layers));
    }

    static Style load(Context context, Builder builder) {
        Style style = new Style(builder.getUri());
        String uri = builder.getUri();
        if (uri != null && uri.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(uri.substring(ASSET_PREFIX.length()))) {
                style.read(JsonParser.parseString(readText(in)).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                Logger.e(TAG, "Failed to load style " + uri, e);
                style.sources.clear();
                style.layers.clear();
            }
        }
        // Set even after a failure, so setStyle's callback still fires with an empty style; in the
        // SDK a style that fails to load never reaches onStyleLoaded.
        style.fullyLoaded = true;
        return style;
    }

    private void read(JsonObject json) {
        JsonObject sourcesJson = json.getAsJsonObject("sources");
        if (sourcesJson != null) {
            for (Map.Entry<String, JsonElement> entry : sourcesJson.entrySet()) {
                JsonObject source = entry.getValue().getAsJsonObject();
                if ("geojson".equals(text(source, "type"))) {
                    addSource(new GeoJsonSource(entry.getKey(), featureCollection(source.get("data"))));
                }
            }
        }
        if (json.has("layers")) {
            for (JsonElement element : json.getAsJsonArray("layers")) {
                layers.add(layer(element.getAsJsonObject()));
            }
        }
    }

    private static FeatureCollection featureCollection(JsonElement data) {
        if (data == null || !data.isJsonObject()) {
            return FeatureCollection.fromFeatures(new ArrayList<Feature>());
        }
        String type = text(data.getAsJsonObject(), "type");
        if ("FeatureCollection".equals(type)) {
            return FeatureCollection.fromJson(data.toString());
        }
        if ("Feature".equals(type)) {
            return FeatureCollection.fromFeature(Feature.fromJson(data.toString()));
        }
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", data);
        return FeatureCollection.fromFeature(Feature.fromJson(feature.toString()));
    }

    private static Layer layer(JsonObject json) {
        String id = text(json, "id");
        String type = text(json, "type");
        String source = text(json, "source");
        Layer layer;
        if ("line".equals(type)) {
            layer = new LineLayer(id, source);
        } else if ("symbol".equals(type)) {
            layer = new SymbolLayer(id, source);
        } else {
            layer = new Layer(id, type, source);
        }
        layer.setSourceLayer(text(json, "source-layer"));
        if (json.has("minzoom")) {
            layer.setMinZoom(json.get("minzoom").getAsFloat());
        }
        if (json.has("maxzoom")) {
            layer.setMaxZoom(json.get("maxzoom").getAsFloat());
        }
        if (json.has("filter")) {
            layer.setFilter(Expression.raw(json.get("filter").toString()));
        }
        for (String group : new String[] {"layout", "paint"}) {
            if (json.has(group)) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject(group).entrySet()) {
                    layer.setProperties(new PropertyValue<>(entry.getKey(), value(entry.getValue())));
                }
            }
        }
        return layer;
    }

    private static Object value(JsonElement element) {
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return primitive.getAsFloat();
            }
            return primitive.getAsString();
        }
        return Expression.raw(element.toString());
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static class Builder {
        private String uri;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public String getUri() {
            return uri;
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
