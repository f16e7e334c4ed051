// Stand-in for the Mapbox Maps SDK's GeoJsonSource: holds its FeatureCollection (mapbox-sdk-geojson);
// getFeatures is what MapboxMap.queryRenderedFeatures reads.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private volatile FeatureCollection featureCollection;

    public GeoJsonSource(String id) {
        this(id, FeatureCollection.fromFeatures(new ArrayList<Feature>()));
    }

    public GeoJsonSource(String id, FeatureCollection featureCollection) {
        super(id);
        this.featureCollection = featureCollection;
    }

    /**
     * The new collection takes effect at once here, while the SDK hands it to the renderer, which
     * may apply it later.
     */
    public void setGeoJson(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    public List<Feature> getFeatures() {
        List<Feature> features = featureCollection.features();
        return features == null ? Collections.<Feature>emptyList() : Collections.unmodifiableList(features);
    }
}
