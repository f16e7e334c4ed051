/*
 * Passes each observed non-null query to searchQuery for the given offline fragment.
 */
package observer

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.map.searchQuery
import com.torberix.qib.fragment.OfflineFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the offline screen's search for each new query; null (the query was handled) does nothing.
 */
class TitleObserver(val fragment: OfflineFragment) : Observer<String?> {
    override fun onChanged(query: String?) {
        if (query != null) {
            // Runs on the IO dispatcher, off the main thread, and is cancelled along with the
            // fragment's lifecycleScope when the fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                searchQuery(fragment, query)
            }
        }
    }
}
