/*
 * Robolectric checks of generated view bindings. check inflates a layout under the app theme and
 * compares the bound fields with the root and the findViewById results. It then shows that each
 * listed id is required by binding a copy that lacks it.
 */
package app.bindings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import code.name.monkey.retromusic.R
import databinding.EmptyStateRecyclerBinding
import databinding.NowPlayingScreenItemBinding
import databinding.PlayerControlsBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    /**
     * Package prefix of the app's resource names; the expected error messages join it to each id,
     * except the android: one.
     */
    private val p = "code.name.monkey.retromusic:id/"

    private fun check(layout: Int, bind: (View) -> Any, ids: Map<Int, String>, fields: (Any) -> List<Any>) {
        val root = inflater.inflate(layout, null)
        val f = fields(bind(root))
        // The expected list is the root plus the found views in map order, cut to one fewer than
        // the field count, so fields must list views in the map's key order. With 8 ids and 8
        // fields, the root and the first seven ids are compared.
        assertEquals(listOf(root) + ids.keys.map { root.findViewById<View>(it) }.take(f.size - 1), f)
        for ((id, name) in ids) {
            val copy = inflater.inflate(layout, null)
            // Clearing one id on a fresh inflate hides just that view from bind.
            copy.findViewById<View>(id).id = View.NO_ID
            try {
                // If bind returns, fail reports the id that was not treated as required.
                bind(copy); fail(name)
            } catch (e: NullPointerException) {
                assertEquals("Missing required view with ID: $name", e.message)
            }
        }
    }

    @Test
    fun emptyStateRecyclerBinds() = check(
        R.layout.empty_state_recycler, EmptyStateRecyclerBinding::bind,
        linkedMapOf(
            R.id.appBarLayout to p + "appBarLayout", android.R.id.empty to "android:id/empty",
            R.id.emptyEmoji to p + "emptyEmoji", R.id.emptyText to p + "emptyText",
            R.id.progressIndicator to p + "progressIndicator", R.id.recyclerView to p + "recyclerView",
            R.id.toolbar to p + "toolbar", R.id.toolbar_container to p + "toolbar_container",
        ),
    ) {
        // toolbar_container, the eighth id, falls outside the comparison, so only the missing-view
        // loop checks it.
        it as EmptyStateRecyclerBinding
        assertSame(it.root, it.coordinator)
        listOf(it.root, it.appBar, it.contentLayout, it.emojiText, it.emptyText, it.progressIndicator,
            it.recyclerView, it.toolbar)
    }

    @Test
    fun playerControlsBind() = check(
        R.layout.player_controls, PlayerControlsBinding2::bind,
        linkedMapOf(
            R.id.nextButton to p + "nextButton", R.id.playPauseButton to p + "playPauseButton",
            R.id.previousButton to p + "previousButton", R.id.repeatButton to p + "repeatButton",
            R.id.shuffleButton to p + "shuffleButton",
        ),
    ) {
        it as PlayerControlsBinding2
        listOf(it.root, it.nextButton, it.playPauseButton, it.previousButton, it.repeatButton, it.shuffleButton)
    }

    @Test
    fun nowPlayingItemInflatesIntoParent() {
        val parent = FrameLayout(inflater.context)
        val b = NowPlayingScreenItemBinding.inflate(inflater, parent)
        // Passing a parent attaches the inflated root, so the parent ends up with exactly that one
        // child.
        assertEquals(listOf(b.root), (0 until parent.childCount).map { parent.getChildAt(it) })
        assertEquals(listOf(R.id.image, R.id.pro_text, R.id.title).map { b.root.findViewById<View>(it) },
            listOf(b.image, b.proText, b.title))
    }
}
