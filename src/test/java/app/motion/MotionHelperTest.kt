/*
 * Checks, inside a ConstraintLayout, that MotionHelper keeps the progress it is given. It also
 * checks that, after progress is set, the helper still resolves its referenced id to the very View
 * added to the same layout.
 */
package app.motion

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MotionHelperTest {
    @Test
    fun progressKeepsTheReferencedViews() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ConstraintLayout(context)
        val target = View(context).apply { id = 11 }
        layout.addView(target)
        val helper = MotionHelper(context, null).apply { referencedIds = intArrayOf(11) }
        layout.addView(helper)

        helper.setProgress(0.5f)
        assertEquals(0.5f, helper.getProgress(), 0f)
        // assertSame compares identity, so the helper must return the layout's own child rather
        // than another instance.
        assertSame(target, helper.referencedViews.single())
    }
}
