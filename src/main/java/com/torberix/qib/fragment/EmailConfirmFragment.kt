/*
 * Shows the email-confirmation screen and wires its to_map button. onCreateView inflates the
 * layout and looks up summary, title and to_map in that order. When all three are found, it stores
 * them in binding and returns the root. If any is missing, it throws a NullPointerException naming
 * the first absent view.
 */
package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.Fragment
import app.binding.FragmentEmailConfirmBinding
import app.map.ToMapClickListener
import com.torberix.qib.R

class EmailConfirmFragment : Fragment() {
    companion object {
        const val defaultFlag = 0
    }

    var binding: FragmentEmailConfirmBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.fragment_email_confirm, null, false)
        // The layout root must be a ConstraintLayout, or this cast fails before any lookup.
        val rootLayout = root as ConstraintLayout
        // id reported when a required child view is missing
        var missingId = R.id.summary
        val summary = ViewBindings.findChildViewById<View>(root, R.id.summary) as TextView?
        if (summary != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<View>(root, R.id.title) as TextView?
            if (title != null) {
                // Updated before each lookup so the error names the missing view.
                missingId = R.id.to_map
                val toMap = ViewBindings.findChildViewById<View>(root, R.id.to_map) as Button?
                if (toMap != null) {
                    // rootLayout is passed twice, once as the binding's root and once as its
                    // layout field.
                    binding = FragmentEmailConfirmBinding(rootLayout, rootLayout, summary, title, toMap)
                    // The listener receives this fragment. Clicking to_map is its only wired
                    // action.
                    toMap.setOnClickListener(ToMapClickListener(this))

                    return binding!!.root
                }
            }
        }
        // Reached only when a lookup returned null. It resolves the stored id to its
        // package:id/name form for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
