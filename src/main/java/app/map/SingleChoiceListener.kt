/*
 * Stores the tapped row index on the fragment, where DeleteRegionListener and ViewRegionListener
 * later read it to choose a region.
 */
package app.map

import android.content.DialogInterface
import com.torberix.qib.fragment.OfflineFragment

/**
 * Remembers the region picked in the list dialog.
 */
class SingleChoiceListener(val fragment: OfflineFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.selectedIndex = which
    }
}
