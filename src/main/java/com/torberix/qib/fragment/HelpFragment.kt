/*
 * Shows the help layout by inflating FragmentHelpBinding, keeping it in binding and returning its
 * root.
 */
package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.layers.FragmentHelpBinding

/**
 * Static help text; nothing is bound or injected.
 */
class HelpFragment : Fragment() {

    var binding: FragmentHelpBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater; the passed inflater and container go unused.
        binding = FragmentHelpBinding.inflate(layoutInflater)
        return binding!!.rootView
    }
}
