/*
 * Shows a thank-you screen whose single button, through ToMapClickListener, leads back toward the
 * map.
 */
package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.map.ToMapClickListener
import com.torberix.qib.databinding.FragmentThankYouBinding

class ThankYouFragment : Fragment() {

    private var _binding: FragmentThankYouBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentThankYouBinding.inflate(layoutInflater)

        // The listener gets this fragment so it can act from the fragment's context.
        binding.toMap.setOnClickListener(ToMapClickListener(this))

        return binding.root
    }

    companion object {
        /**
         * Is set to 0.
         */
        const val initialValue = 0
    }
}
