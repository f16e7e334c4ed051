/*
 * Renders the launched main window to a PNG and lists its visible texts in tree order, writing
 * both under target/start and to standard output. NATIVE graphics mode is used so that drawing
 * produces real pixels.
 */
package com.torberix.qib

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, not a test: `mvn -B test -Dtest=AppStart` starts the backend stand-in,
 * launches App and MainActivity with the backend setting pointing at it, and writes what the main
 * window shows to target/start (window.png and texts.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val backend = AppHost.startBackend()
        try {
            val activity = AppHost.launch().get()
            val root = activity.window.decorView
            // mkdirs creates target/start when it is missing and leaves an existing directory
            // alone.
            val out = File("target/start").apply { mkdirs() }
            // Width and height are at least 1 because createBitmap rejects zero sizes, which a
            // window that was never laid out would have.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File(out, "window.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = mutableListOf<String>()
            collectTexts(root, texts)
            File(out, "texts.txt").writeText(texts.joinToString("\n") + "\n")
            println("Main window written to ${out.absolutePath}: window.png, texts.txt\n" + texts.joinToString("\n"))
        } finally {
            backend.stop()
        }
    }

    /**
     * Skips a view that is not VISIBLE along with its whole subtree and leaves out blank texts.
     * Children are visited in index order.
     */
    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
