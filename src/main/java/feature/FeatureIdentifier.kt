package feature

/**
 * Names one map feature for the rating calls: its OSM object type ("node", "way", ...) and id.
 */
data class FeatureIdentifier(val objectType: String, val osmId: String)
