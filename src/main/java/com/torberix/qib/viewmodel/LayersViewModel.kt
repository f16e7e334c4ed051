/*
 * Maps each layer group name to the map style layers it covers, and at construction reads every
 * group's stored visibility from layerDao into layerVisibility.
 */
package com.torberix.qib.viewmodel

import androidx.lifecycle.ViewModel

import app.db.LayerDao

class LayersViewModel(layerDao: LayerDao) : ViewModel() {
    /**
     * "qibla" has an empty array, so it gets a visibility entry but has no style layers.
     */
    val layerGroups: Map<String, Array<String>> = mapOf(
        Pair(
            "place_of_worship-muslim",
            arrayOf(
                "place_of_worship-muslim-l",
                "place_of_worship-muslim-icon-p",
                "place_of_worship-muslim-icon-l",
                "place_of_worship-muslim-text-p",
                "place_of_worship-muslim-text-l"
            )
        ),
        Pair(
            "peak",
            arrayOf("peak-l", "peak-icon-p", "peak-icon-l", "peak-text-p", "peak-text-l")
        ),
        Pair("qibla", arrayOf()),
        Pair(
            "water",
            arrayOf("water-l", "water-icon-p", "water-icon-l", "water-text-p", "water-text-l")
        ),
    )

    @JvmField

    val layerVisibility: HashMap<String, Boolean> = HashMap()

    init {
        for (layerName in layerGroups.keys) {
            val layer = layerDao.findByName(layerName)
            // The default list names all four groups, so every group without a stored row starts
            // visible. A group added to layerGroups but not to that list would start hidden.
            if (layer == null) {
                // layers without a stored state fall back to their default visibility
                layerVisibility[layerName] = arrayOf("place_of_worship-muslim","peak","qibla","water").contains(layerName)
            }
            else {
                // Anything other than true, including null, counts as hidden.
                layerVisibility[layerName] = (layer.visible == true)
            }
        }
    }
}
