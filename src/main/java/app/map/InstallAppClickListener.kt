/*
 * Forwards a tap to AppFragment.openPlayStore with the package name fixed at construction; the
 * tapped view is ignored.
 */
package app.map

import android.view.View
import com.torberix.qib.fragment.AppFragment

/**
 * Opens the store page of the given package.
 */
class InstallAppClickListener(private val fragment: AppFragment, private val pkg: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openPlayStore(pkg)
    }
}
