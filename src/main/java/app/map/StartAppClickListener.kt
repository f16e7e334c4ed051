/*
 * Launches another installed app by package name. getLaunchIntentForPackage returns null when the
 * package is not installed or has no launcher activity, and then the tap is ignored.
 */
package app.map

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Starts the installed app with the given package through its launch intent.
 */
class StartAppClickListener(private val fragment: Fragment, private val pkg: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = fragment.requireActivity().packageManager.getLaunchIntentForPackage(pkg)
        if (intent != null) {
            fragment.startActivity(intent)
        }
    }
}
