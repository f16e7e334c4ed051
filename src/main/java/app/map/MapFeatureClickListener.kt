/*
 * Handles a map tap by finding the rendered features in a small box around it and filling the main
 * activity's bottom sheet with their properties. Features are deduplicated and sorted with
 * NameComparator. Each feature's sorted key list then passes through a fixed sequence: tag icons,
 * name rows, address rows, prefixed key groups, a list of known keys, and finally everything left
 * over. Each key is removed from the working list once shown, so it is not shown twice. Before
 * building, the view model's rowLayouts and sectionLayouts maps are cleared. Afterwards, the
 * type/id pairs are handed to addFeatures on a background coroutine, and the sheet is expanded on
 * every tap, with or without hits.
 */
package app.map

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.ads.BottomSheetUtils
import feature.FeatureIdentifier
import app.viewmodel.continuations.NameComparator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.torberix.qib.MainActivity
import com.torberix.qib.fragment.MapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList
import java.util.HashSet

class MapFeatureClickListener(private val fragment: MapFragment) : MapboxMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng): Boolean {
        // If the map or its projection is not ready, the tap falls back to the screen origin
        // (0,0). In that case mapboxMap is also null at the query below, so the feature list ends
        // up empty.
        val tapPoint = fragment.mapboxMap?.projection?.toScreenLocation(latLng) ?: PointF()
        // The padding is in screen pixels and turns the tap into a 20×20 box. A tap at (100, 200)
        // gives the rect (90, 190)–(110, 210), which makes thin lines and small icons easier to
        // hit.
        val tapPadding = 10f
        val tapRect = RectF(
            tapPoint.x - tapPadding, tapPoint.y - tapPadding,
            tapPoint.x + tapPadding, tapPoint.y + tapPadding
        )

        // Only the layers named in fragment.layerIds are searched, so features drawn by other
        // layers are ignored.
        val features = fragment.mapboxMap?.queryRenderedFeatures(tapRect, *fragment.layerIds) ?: emptyList()

        // MainActivity'den content LinearLayout'u al
        val mainActivity = fragment.activity as MainActivity
        // This runs before the empty check, so the sheet is prepared even when the tap hits
        // nothing.
        val content = mainActivity.populateBottomSheet()

        if (features.isNotEmpty()) {
            val infoContent = ArrayList<Feature>()
            // To remove duplicates by the feature id
            val unique = HashSet<String?>()
            // HashSet.add returns false for an id already seen, so only the first feature per id
            // survives, in query order. A feature with a null id is keyed by its whole JSON, so
            // distinct ones are all kept.
            val uniqueFeatures = features.filter { unique.add(it.id() ?: it.toJson()) }
            for (element in uniqueFeatures) {
                infoContent.add(element)

            }

            val bottomSheetViewModel = mainActivity.bottomSheetViewModel
            // Clearing both maps on every tap means they only hold rows for the features of the
            // current tap.
            bottomSheetViewModel.rowLayouts.clear()
            bottomSheetViewModel.sectionLayouts.clear()
            Timber.d("create_rating_logic BottomSheetViewModel.representIconDetails ---> " +
                    "content: $content\n\n\n, featureList: " +infoContent+" \n\n\n")
            // The index counts positions in the sorted order. It is compared with infoContent.size
            // below, which has the same length, to decide where separators go.
            for ((index, feature) in infoContent.sortedWith(NameComparator()).withIndex()) {
                val featureId = feature.id()
                val properties = feature.properties()
                if (properties != null) {
                    // Without "@type", the feature gets no keyed rows and no FeatureIdentifier.
                    val type = if (properties.has("@type")) {
                        properties.get("@type").asString
                    } else {
                        null
                    }

                    if (featureId != null && type != null) {
                        // The key is the type string joined directly to the id, so type "t" with
                        // id "42" gives "t42". Features lacking either value get no entry in
                        // either map.
                        bottomSheetViewModel.rowLayouts[type+featureId] = bottomSheetViewModel.createRow(content)
                        bottomSheetViewModel.sectionLayouts[type+featureId] = bottomSheetViewModel.createRow(content)
                    }

                    Timber.d("properties: ${properties}")
                    val jsonKeys = properties.keySet()
                    val jsonKeysList =  ArrayList<String>(jsonKeys)
                    // The alphabetical order set here is the order in which leftover keys are
                    // listed at the end, because later removals keep the remaining order.
                    jsonKeysList.sort()

                    val representTags = setOf("amenity", "highway", "historic", "natural", "place_of_worship", "route", "tourism", "recycling")
                    val representedTags: MutableSet<String> = mutableSetOf()
                    representedTags.addAll(representTags)
                    // This leaves only the main tags that this feature actually has. The icon row
                    // below is created only when at least one remains, so features without any of
                    // them get no empty icon row.
                    representedTags.retainAll(jsonKeysList.toSet())
                    // Icons for the feature's main tags
                    if (representedTags.isNotEmpty()) {
                        val iconRepresentationRow = bottomSheetViewModel.createRow(content)
                        // The loop walks representTags rather than the sorted keys, so icons
                        // always appear in the set's fixed order (amenity first, recycling last).
                        for (tag in representTags) {
                            if (jsonKeysList.contains(tag)) {

                                val tagValue = properties.get(tag).asString
                                // Most values become the icon name directly, so amenity=bench adds
                                // the icon "bench". Only three values get special handling.
                                when (tagValue) {

                                    "charging_station" -> {
                                        // A key counts unless its value is "no". A bicycle key
                                        // wins over a bus key.
                                        val iconName = if ((properties.get("bicycle")?.asString ?: "no") != "no") {
                                            "charging_bicycle"
                                        } else if ((properties.get("bus")?.asString ?: "no") != "no") {
                                            "charging_bus"
                                        } else {
                                            "car_charging"
                                        }

                                        Timber.d(" properties: ${properties.asJsonObject}")
                                        // When neither key is present, both default to "no" and
                                        // the icon is "car_charging".
                                        bottomSheetViewModel.addTagIcon(iconRepresentationRow, iconName)
                                    }

                                    "recycling" -> {
                                        // Each recycling sub-key adds its own icon only when its
                                        // value is exactly "yes". A feature with paper=yes and
                                        // glass_bottles=yes gets two icons, glass first, in the
                                        // order of these checks; a missing key adds nothing.
                                        properties.get("recycling:clothes")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_clothes")
                                            }
                                        }
                                        properties.get("recycling:shoes")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_shoes")

                                            }
                                        }
                                        properties.get("recycling:glass_bottles")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_glass")
                                            }
                                        }
                                        properties.get("recycling:paper")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_paper")
                                            }
                                        }
                                        properties.get("recycling:plastic")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_plastic")
                                            }
                                        }
                                        properties.get("recycling:plastic_packaging")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_plastic_packaging")
                                            }
                                        }
                                        // Unlike the other checks, this one looks for the value
                                        // "centre", not "yes".
                                        properties.get("recycling_type")?.asString.let {
                                            if (it == "centre") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_centre")
                                            }
                                        }
                                        properties.get("recycling:small_electrical_appliances")?.asString.let {
                                            if (it == "yes") {
                                                bottomSheetViewModel.addTagIcon(iconRepresentationRow, "recycling_electrical")
                                            }
                                        }
                                    }
                                    "place_of_worship" -> {
                                        // The religion value itself is used as the icon name, or
                                        // the tag value when there is none.
                                        val value = properties.get("religion")?.asString ?: tagValue
                                        bottomSheetViewModel.addTagIcon(iconRepresentationRow, value)
                                    }
                                    else -> {
                                        bottomSheetViewModel.addTagIcon(iconRepresentationRow, tagValue)
                                    }
                                }

                                // Removing the tag keeps it out of the generic property list at
                                // the end.
                                jsonKeysList.remove(tag)

                            }
                        }
                    }

                    // Name
                    if (jsonKeysList.contains("name")) {
                        // Each name variant gets its own row. These keys are not removed here but
                        // by the displayedProperties pass below, which is what stops them from
                        // reappearing.
                        BottomSheetUtils.addJsonText(properties, "name", "properties.get(\"name\").asString", bottomSheetViewModel,  bottomSheetViewModel.createRow(content), true)
                    }

                    if (jsonKeysList.contains("short_name")) {
                        BottomSheetUtils.addJsonText(properties, "short_name", "properties.get(\"short_name\").asString", bottomSheetViewModel,  bottomSheetViewModel.createRow(content), true)
                    }

                    if (jsonKeysList.contains("alt_name")) {
                        BottomSheetUtils.addJsonText(properties, "alt_name", "properties.get(\"alt_name\").asString", bottomSheetViewModel,  bottomSheetViewModel.createRow(content), true)
                    }

                    if (jsonKeysList.contains("long_name")) {
                        BottomSheetUtils.addJsonText(properties, "long_name", "properties.get(\"long_name\").asString", bottomSheetViewModel,  bottomSheetViewModel.createRow(content), true)
                    }

                    if (jsonKeysList.contains("addr:street")) {
                        // The street and house number share one row, with the number appended
                        // after a space: "Main St" then " 12". A house number without a street is
                        // not shown, since that key is dropped later anyway.
                        val addressRow = bottomSheetViewModel.createRow(content)
                        BottomSheetUtils.addJsonText(properties, "addr:street", "properties.get(\"addr:street\").asString",  bottomSheetViewModel, addressRow, false)

                        // Add house number if available
                        if (jsonKeysList.contains("addr:housenumber")) {
                            bottomSheetViewModel.addText(addressRow, " " + properties.get("addr:housenumber").asString, false)
                        }
                    }



                    // Display the address city and postcode
                    if (jsonKeysList.contains("addr:city") || jsonKeysList.contains("addr:postcode")) {
                        // The postcode comes first in the row, followed by the city, as in "10115
                        // " then the city name. Either one alone still gets a row.
                        val addressRow = bottomSheetViewModel.createRow(content)
                        if (jsonKeysList.contains("addr:postcode")) {
                            bottomSheetViewModel.addText(addressRow, properties.get("addr:postcode").asString + " ", false)
                        }
                        if (jsonKeysList.contains("addr:city")) {
                            BottomSheetUtils.addJsonText(properties, "addr:city", "properties.get(\"addr:city\").asString",  bottomSheetViewModel, addressRow, false)
                        }
                    }

                    if (jsonKeysList.contains("addr:suburb")) {
                        BottomSheetUtils.addJsonText(properties, "addr:suburb", "properties.get(\"addr:suburb\").asString", bottomSheetViewModel,  bottomSheetViewModel.createRow(content), true)
                    }

                    if (jsonKeysList.contains("addr:housename")) {
                        BottomSheetUtils.addJsonText(properties, "addr:housename", "properties.get(\"addr:housename\").asString", bottomSheetViewModel,  bottomSheetViewModel.createRow(content), true)
                    }

                    // Remove the displayed properties from the jsonKeysList
                    val displayedProperties = arrayOf("alt_name", "@type", "amenity", "addr:city", "addr:country", "addr:housename", "addr:housenumber", "addr:postcode", "addr:street", "addr:suburb", "building", "colour", "fixme", "headway", "headway:evening", "image", "indoor", "long_name", "name", "natural", "public_transport:version", "ref:dsa", "route", "short_name", "service", "source", "source:colour", "state", "text_colour", "@type")
                    for (property in displayedProperties) {
                        jsonKeysList.remove(property)
                    }

                    val representRelatedTagString = arrayOf("name", "operator", "capacity", "toilets", "wheelchair", "changing_table", "internet_access", "payment", "fuel", "brand", "contact", "note", "interval", "building", "roof", "description", "heritage")
                    for (key in representRelatedTagString) {
                        // A group is every remaining key starting with the given key plus a colon.
                        // For payment:cash=yes and payment:visa=no, the row shows the icons
                        // "payment", "cash", "yes", "visa", "no". The grouped keys are consumed
                        // here, so "contact:phone" never reaches the known-key list below.
                        val tagGroup = jsonKeysList.filter { it.startsWith("$key:") }
                        if (tagGroup.isNotEmpty()) {
                            val representRelatedTagStringRow = bottomSheetViewModel.createRow(content)
                            bottomSheetViewModel.addTagIcon(representRelatedTagStringRow, key)

                            // The bare key's value joins the row only when prefixed keys exist. A
                            // bare key with no group stays in the list for the passes below. Name
                            // and building were already removed, so for those only the prefixed
                            // variants show.
                            if (jsonKeysList.contains(key)) {
                                val tagValue = properties.get(key).asString
                                bottomSheetViewModel.addTagIcon(representRelatedTagStringRow, tagValue)
                                jsonKeysList.remove(key)
                            }

                            for (tag in tagGroup) {
                                bottomSheetViewModel.addTagIcon(representRelatedTagStringRow, tag.substringAfter(":"))
                                val tagValue = properties.get(tag).asString
                                bottomSheetViewModel.addTagIcon(representRelatedTagStringRow, tagValue)
                                jsonKeysList.remove(tag)
                            }
                        }
                    }
                    // List of properties that you want to display
                    val nonRepresentedTags = arrayOf("operator", "cuisine", "toilets", "female", "male", "opening_hours", "wheelchair", "fee", "level", "ele", "changing_table", "drinking_water", "place_of_worship", "delivery", "internet_access", "phone", "contact:phone", "email", "contact:email", "fax", "contact:fax", "smoking", "website", "url", "contact:website", "wikipedia", "wikidata", "shop", "ref", "from", "to", "via", "network")
                    // Display the properties that are in the list
                    for (key in nonRepresentedTags) {
                        // Known keys are shown in this array's order, not alphabetically. Each is
                        // removed so the final loop does not show it a second time.
                        if (jsonKeysList.contains(key)) {
                            bottomSheetViewModel.addProperty(content, properties, key)
                            jsonKeysList.remove(key)
                        }
                    }

                    // Display the remaining keys that are not in the displayedProperties list
                    for (key in jsonKeysList) {
                        // Whatever is left is shown in alphabetical order, after every pass above
                        // has taken its keys.
                        bottomSheetViewModel.addProperty(content, properties, key)
                    }
                }

                // Add a separator line between features, but not after the last one
                if (index != infoContent.size - 1) {
                    // The separator is a gray view 1dp tall with 16dp of space above and below,
                    // added straight to the content layout.
                    val view = View(bottomSheetViewModel.context)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        bottomSheetViewModel.dpToPx(1)
                    )
                    layoutParams.setMargins(bottomSheetViewModel.dpToPx(0), bottomSheetViewModel.dpToPx(16), bottomSheetViewModel.dpToPx(0), bottomSheetViewModel.dpToPx(16))
                    view.layoutParams = layoutParams
                    view.setBackgroundColor(Color.GRAY)
                    content.addView(view)
                }
            }

            // This new local list shadows the queried features. It walks infoContent in
            // deduplicated query order, not the sorted order, and keeps only features that have
            // both "@type" and an id, the same condition used for the map keys.
            val features = mutableListOf<FeatureIdentifier>()

            for (feature in infoContent) {
                val properties = feature.properties()
                if (properties != null) {
                    val type = if (properties.has("@type")) properties.get("@type").asString else null
                    val id = feature.id()
                    if (type != null && id != null) {
                        features.add(FeatureIdentifier(type, id))
                    }
                }
            }

            try {
                // addFeatures runs on Dispatchers.Default inside viewModelScope. The click handler
                // returns without waiting for it, and the coroutine is cancelled if the view model
                // is cleared.
                bottomSheetViewModel.viewModelScope.launch(Dispatchers.Default) {
                    bottomSheetViewModel.addFeatures(features, content)
                }
            } catch (e: Exception) {
                Timber.e("create_rating_logic BottomSheetViewModel.represent(66 ERROR) ---> content: " +
                        "${content.toString()} \n\n\n ${e.printStackTrace()}, ${e.message}, $e")
                e.printStackTrace()
            }

        }
        // The sheet is expanded on every tap, even when no feature was found.
        mainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Returning true marks the click as handled, so Mapbox does not pass it to other click
        // listeners.
        return true
    }
}
