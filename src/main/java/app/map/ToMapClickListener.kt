/*
 * Navigates from the hosting fragment to the mapFragment destination of its navigation graph;
 * findNavController throws IllegalStateException if the fragment has no NavController.
 */
package app.map

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.torberix.qib.R

/**
 * Opens the map screen from the fragment's nav controller.
 */
class ToMapClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavHostFragment.findNavController(fragment).navigate(R.id.mapFragment)
    }
}
