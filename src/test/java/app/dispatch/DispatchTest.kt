/*
 * Robolectric tests for TaskRunner, which fills a SharedSettings from the admob preferences file,
 * and for the write-then-read round trip of StringIntParcel.
 */
package app.dispatch

import android.content.Context
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchTest {

    @Test
    fun modeZeroLoadsTheAdmobPreferences() {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the values are stored before run reads them.
        context.getSharedPreferences("admob", Context.MODE_PRIVATE).edit()
            .putBoolean("use_https", true).putInt("version_code", 42)
            .putString("app_settings_json", "{\"a\":1}").putLong("app_settings_last_update_ms", 7L)
            .putString("native_advanced_settings", "{\"n\":2}").commit()
        val settings = SharedSettings().apply { linkedAdUnit = "kept" }

        TaskRunner(settings, context).run()

        assertEquals(true, settings.useHttps)
        assertEquals(42, settings.versionCode)
        assertEquals("{\"a\":1}", settings.appSettings.json)
        assertEquals(7L, settings.appSettings.lastUpdateMs)
        assertEquals(2, settings.nativeAdvancedSettings.getInt("n"))
        // linkedAdUnit, which no preference sets, keeps its value.
        assertEquals("kept", settings.linkedAdUnit)
    }

    @Test
    fun stringIntParcelReadsBackWhatItWrites() {
        val parcel = Parcel.obtain()
        StringIntParcel("hello", 42).writeToParcel(parcel, 0)
        // A trailing int after the object: reading it back as 99 shows that createFromParcel
        // consumes exactly what writeToParcel wrote.
        parcel.writeInt(99)
        // Rewinds so that reading starts at the first written value.
        parcel.setDataPosition(0)
        val read = StringIntParcel.CREATOR.createFromParcel(parcel)
        assertEquals("hello", read.text)
        assertEquals(42, read.number)
        assertEquals(99, parcel.readInt())
        parcel.recycle()
    }
}
