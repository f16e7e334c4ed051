/*
 * Orders GeoJSON features by the JSON text of their "name" property; a missing properties object
 * or name becomes the string "null" and is compared like any other name.
 */
package app.viewmodel.continuations

import com.mapbox.geojson.Feature
import java.util.Comparator

class NameComparator : Comparator<Feature> {
    override fun compare(first: Feature, second: Feature): Int {
        val firstProperties = first.properties()
        val firstName = firstProperties?.get("name").toString()
        val secondProperties = second.properties()
        val secondName = secondProperties?.get("name").toString()
        return firstName.compareTo(secondName)
    }}
