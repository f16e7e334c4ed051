/*
 * Builds a MapSavedState from a hand-written parcel, writes it out again and reads the copy back,
 * checking that both named Bundles survive. The parcel is filled in the order createFromParcel
 * reads it: a null parcelable, the count, the key array, then the Bundles in key order.
 */
package app.state

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapSavedStateTest {
    @Test
    fun bundlesSurviveAParcelRoundTrip() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(null, 0)
        parcel.writeInt(2)
        parcel.writeStringArray(arrayOf("camera", "sheet"))
        parcel.writeTypedArray(arrayOf(Bundle().apply { putInt("zoom", 12) }, Bundle().apply { putString("tab", "layers") }), 0)
        // The position must be rewound to 0 before reading; otherwise createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0)
        val state = MapSavedState.CREATOR.createFromParcel(parcel)

        val again = Parcel.obtain()
        state.writeToParcel(again, 0)
        again.setDataPosition(0)
        val copy = MapSavedState.CREATOR.createFromParcel(again)
        assertEquals(2, copy.states.size())
        assertEquals(12, copy.states["camera"]!!.getInt("zoom"))
        assertEquals("layers", copy.states["sheet"]!!.getString("tab"))
        parcel.recycle()
        again.recycle()
    }
}
