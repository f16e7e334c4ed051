/*
 * Shows the layer list and saves each layer's visibility to the database when the screen pauses.
 * The layout binding gets the activity-scoped LayersViewModel, so other screens in the same
 * activity see the same visibility map. When the fragment pauses, it writes each entry of that map
 * through LayerDao, creating a new row or updating an existing one.
 */
package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.db.LayerDao
import app.layers.FragmentLayersBinding
import app.map.HiltLayersFragment
import app.model.Layer
import com.torberix.qib.viewmodel.LayersViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LayersFragment : HiltLayersFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentLayersBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var layerDao: LayerDao

    /**
     * Scoped to the host activity, so this fragment and the activity's other fragments share one
     * instance.
     */
    private val layersViewModel: LayersViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLayersBinding.inflate(layoutInflater)

        binding.setViewModel(layersViewModel)
        // Uses the view lifecycle, so LiveData-bound layout values stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not retained past
        // onDestroyView.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Persist the visibility of every layer, creating missing entries
        for (layerName in layersViewModel.layerVisibility.keys) {
            // Runs on every pause, so each key in layerVisibility is written once per pause. An
            // unknown name gets a new row, a known one an update.
            val layer = layerDao.findByName(layerName)
            // Looks the name up first, because a name with no row gets an insert here, while a
            // stored name needs an update.
            if (layer == null) {
                val newLayer = Layer(
                        name = layerName,
                        visible = layersViewModel.layerVisibility[layerName]
                )
                layerDao.insertAndReturnId(newLayer)
                // The new row already carries the visibility, so the update path is skipped.
                continue
            }

            layer.visible = layersViewModel.layerVisibility[layerName]

            layerDao.update(layer)
        }
    }
}
