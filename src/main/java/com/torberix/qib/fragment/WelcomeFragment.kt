/*
 * Builds the welcome screen by inflating its layout, looking up the map button and five text views
 * one at a time, and wrapping them in a FragmentWelcomeBinding kept in the fragment. If any of
 * those views is absent, it throws with the resource name of the first one missing. Otherwise it
 * attaches a WelcomeClickListener to the map button and returns the binding's root.
 */
package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.layers.FragmentWelcomeBinding
import app.map.HiltWelcomeFragment
import app.map.WelcomeClickListener
import com.torberix.qib.R

class WelcomeFragment : HiltWelcomeFragment() {

    /**
     * Stays null until onCreateView has found every required view.
     */
    private var binding: FragmentWelcomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with no parent and is not attached, so the fragment returns it as
        // its view.
        val view = layoutInflater.inflate(R.layout.fragment_welcome, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btnToMap
        val mapButton = ViewBindings.findChildViewById<View>(view, R.id.btnToMap) as Button?
        if (mapButton != null) {
            missingId = R.id.text1
            val text1 = ViewBindings.findChildViewById<View>(view, R.id.text1) as TextView?
            if (text1 != null) {
                missingId = R.id.text2
                val text2 = ViewBindings.findChildViewById<View>(view, R.id.text2) as TextView?
                if (text2 != null) {
                    missingId = R.id.text3
                    val text3 = ViewBindings.findChildViewById<View>(view, R.id.text3) as TextView?
                    if (text3 != null) {
                        missingId = R.id.text4
                        val text4 = ViewBindings.findChildViewById<View>(view, R.id.text4) as TextView?
                        if (text4 != null) {
                            missingId = R.id.title
                            val titleView = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            if (titleView != null) {
                                // The layout's root must be a ScrollView, or this cast throws.
                                this.binding = FragmentWelcomeBinding(view as ScrollView, mapButton, text1, text2, text3, text4, titleView)
                                mapButton.setOnClickListener(WelcomeClickListener(this))
                                return this.binding!!.rootView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if text3 is absent, missingId
        // still holds R.id.text3, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
