package app.viewmodel.continuations

import com.mapbox.geojson.Feature
import java.util.Comparator

class NameComparator : Comparator<Feature> {
    override fun compare(p0: Feature, p1: Feature): Int {
        val a = p0.properties()
        // A missing properties object or name compares as the text "null". Ordering is
        // case-sensitive.
        val valueA = a?.get("name").toString()
        val b = p1.properties()
        val valueB = b?.get("name").toString()
        return valueA.compareTo(valueB)
    }}
