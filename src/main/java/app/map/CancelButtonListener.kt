/*
 * Serves as the negative-button listener that OfflineClickListener attaches to its region-name
 * dialog.
 */
package app.map

import android.content.DialogInterface

/**
 * Cancel button of the offline dialogs: the dialog closes by itself, nothing else happens.
 */
class CancelButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
