/*
 * Checks that the app's pro status depends only on the PRO purchase. App.context is the
 * Robolectric application, and App.isProVersion and App.companion.isPremium both read false before
 * the purchase and true after it.
 */
package app.pro

import billing.BillingStandIn
import code.name.monkey.retromusic.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProCheckTest {
    @After
    fun reset() = BillingStandIn.setPurchased(BillingStandIn.PRO, false)

    @Test
    fun proFollowsOnlyThePurchase() {
        assertSame(RuntimeEnvironment.getApplication(), App.context)
        assertEquals(listOf(false, false), listOf(App.isProVersion(), App.companion.isPremium()))
        BillingStandIn.setPurchased(BillingStandIn.PRO, true)
        assertEquals(listOf(true, true), listOf(App.isProVersion(), App.companion.isPremium()))
    }
}
