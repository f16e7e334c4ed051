package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.layers.InfoPanelBinding

/**
 * Static help text; nothing is bound or injected.
 */
class HelpFragment : Fragment() {

    var binding: InfoPanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InfoPanelBinding.inflate(layoutInflater)
        return binding!!.rootView
    }
}
