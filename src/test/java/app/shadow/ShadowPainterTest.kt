/*
 * Checks ShadowPainter's colour handling: its default ambient colour, and what setShadowColor
 * derives. Each derived colour keeps the RGB of the given colour but gets its own fixed alpha:
 * 0x44 for ambient, 0x14 for spot and 0x00 for light spot, and the ambient paint follows the
 * ambient colour.
 */
package app.shadow

import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShadowPainterTest {
    @Test
    fun shadowColourGetsTheShadowAlphas() {
        val painter = ShadowPainter()
        assertEquals(0x44000000, painter.ambientColor)
        painter.setShadowColor(Color.RED)
        assertEquals(0x44FF0000, painter.ambientColor)
        assertEquals(0x14FF0000, painter.spotColor)
        assertEquals(0x00FF0000, painter.spotColorLight)
        assertEquals(0x44FF0000, painter.ambientPaint.color)
        assertEquals(Paint.Style.FILL, painter.shadowPaint.style)
    }
}
