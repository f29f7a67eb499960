/*
 * Checks the pager adapter for now-playing screens. It must have one page per NowPlayingScreen
 * value, and each page must be titled with its screen's string. A "Pro" label must show on exactly
 * the nine listed screens until the PRO purchase is set, and on none after it. Pages are built and
 * torn down through the adapter's own instantiateItem and destroyItem, on a real ViewPager inside
 * a themed Robolectric activity.
 */
package app.nowplaying

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import billing.BillingStandIn
import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.fragments.NowPlayingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NowPlayingPagerAdapterTest {
    /**
     * Puts the PRO purchase back to false after the test, which switches it on midway.
     */
    @After
    fun reset() = BillingStandIn.setPurchased(BillingStandIn.PRO, false)

    @Test
    fun pagesShowTitlesAndProLabelsUntilPurchased() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val pager = ViewPager(activity)
        val adapter = NowPlayingPagerAdapter(activity)
        pager.adapter = adapter
        val screens = NowPlayingScreen.values()
        val restricted = setOf("Full", "Card", "Plain", "Blur", "Color", "Simple", "BlurCard", "Circle", "Adaptive")
        // Instantiates every page in turn and checks its title. It reads whether the page's
        // pro_text view is visible, and if so that it says "Pro". Then it destroys the page and
        // returns the names of the screens whose label was visible.
        fun proScreens() = screens.indices.filter { i ->
            val page = adapter.instantiateItem(pager, i) as View
            assertEquals(activity.getString(screens[i].titleRes), page.findViewById<TextView>(R.id.title).text.toString())
            val pro = page.findViewById<TextView>(R.id.pro_text)
            adapter.destroyItem(pager, i, page)
            (pro.visibility == View.VISIBLE).also { if (it) assertEquals("Pro", pro.text.toString()) }
        }.map { screens[it].name }.toSet()
        assertEquals(screens.size, adapter.count)
        assertEquals(screens.map { activity.getString(it.titleRes) }, screens.indices.map { adapter.getPageTitle(it) })
        assertEquals(restricted, proScreens())
        BillingStandIn.setPurchased(BillingStandIn.PRO, true)
        assertEquals(emptySet<String>(), proScreens())
    }
}
