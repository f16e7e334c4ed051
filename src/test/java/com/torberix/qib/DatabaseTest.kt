/*
 * Stores an Entitlement through the DAO from the app's generated component and reads it back. It
 * checks that two ZonedDateTime values in App.zoneId, the goldYearly flag and spendengeld2Amount
 * come back equal.
 */
package com.torberix.qib

import app.ads.AppComponent
import app.model.Entitlement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun entitlementDatesSurviveWriteAndRead() {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val dao = component.provideFavoriteDao()
        val serverTime = ZonedDateTime.of(2026, 3, 1, 12, 30, 15, 0, App.zoneId)
        val noAdsUntil = serverTime.plusYears(1)

        dao.insert(Entitlement(goldYearly = true, spendengeld2Amount = 3, serverDateTime = serverTime, noAdsUntil = noAdsUntil))

        val read = dao.getEntitlement()!!
        // ZonedDateTime equality compares the zone as well as the instant, so the value must come
        // back in the same zone, not merely at the same moment.
        assertEquals(serverTime, read.serverDateTime)
        assertEquals(noAdsUntil, read.noAdsUntil)
        assertEquals(true, read.goldYearly)
        assertEquals(3, read.spendengeld2Amount)
    }
}
