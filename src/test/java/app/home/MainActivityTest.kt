/*
 * Starts MainActivity in Robolectric once per test. The first test checks the home destination in
 * the navigation host, its labels, the action bar and the contextual toolbar. The second checks
 * the three dynamic shortcuts the launch publishes and where their intents lead.
 */
package app.home

import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.common.createToolbarCab
import app.common.findNavHostFragment
import app.common.getNavController
import code.name.monkey.retromusic.R
import com.afollestad.materialcab.attached.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsHomeScreenInNavHost() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is NavHostFragment)
        // Right after setup, the controller already sits on the home destination.
        assertEquals(R.id.home, getNavController(activity).currentDestination!!.id)
        val home = findNavHostFragment(activity) as HomeFragment
        val views = home.homeViews
        // The labels are compared as the default resources give them, one per home button, in the
        // listed field order.
        assertEquals(listOf("Shuffle", "History", "Last added", "Top played"),
            listOf(views.shuffleButton, views.historyButton, views.lastAddedButton, views.topPlayedButton).map { it.text.toString() })
        // setupToolbar made the home toolbar the action bar; the theme has none of its own.
        assertNotNull(activity.supportActionBar)
        assertEquals("Music Player", views.appNameText.text.toString())
        // The contextual toolbar opens on the home screen's toolbar_container.
        assertTrue(home.createToolbarCab { title(literal = "Selected") }.isActive())
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.toolbar_container).childCount)
    }

    @Test
    fun launcherPublishesTheThreeShortcuts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric's ShortcutManager keeps whatever the activity set as dynamic shortcuts
        // during setup.
        val shortcuts = activity.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(3, shortcuts.size)
        shortcuts.forEach {
            val intent: Intent = it.intent!!
            // Each intent is explicit for MainActivity and carries its own shortcut's id in the
            // extra, just as ShortcutType.buildShortcutInfo puts it there.
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(it.id, intent.getStringExtra(MainActivity.EXTRA_SHORTCUT_ID))
        }
    }
}
