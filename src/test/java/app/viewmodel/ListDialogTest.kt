/*
 * Tests the list-dialog helpers on MaterialDialog: fetching the RecyclerView adapter, replacing a
 * PlainListAdapter's items, refusing dialogs that cannot be updated, and building an item selector
 * from the dialog's ripple colour. Replacing items keeps the old callback and disabled rows unless
 * new ones are given. Dialogs are shown in a Robolectric activity, and rows are clicked through
 * the real RecyclerView.
 */
package app.viewmodel

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import app.common.CommonHelpers
import code.name.monkey.retromusic.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.list.listItems
import functions.ItemCallback
import lists.PlainListAdapter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ListDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.ListDialogRippleTheme) }.setup().get()
    /**
     * Collects "index:text" strings from item callbacks in click order.
     */
    private val picked = mutableListOf<String>()

    /**
     * Idles the main looper so the dialog is fully shown before the test touches it.
     */
    private fun show(block: MaterialDialog.() -> Unit) =
        MaterialDialog(activity).show(block).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun click(dialog: MaterialDialog, row: Int) {
        val list = dialog.getRecyclerView()
        // Measures and lays out the list at 800 by 800 so its rows get view holders. Without a
        // layout, findViewHolderForAdapterPosition would find none and the !! would throw.
        val spec = MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 800, 800)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    @Test
    fun updateListItemsKeepsCallbackAndDisabledRows() {
        lateinit var adapter: PlainListAdapter
        val dialog = show {
            // Row 1 starts disabled, and the callback checks that it receives this same dialog.
            adapter = PlainListAdapter(this, listOf("a", "b"), intArrayOf(1), ItemCallback { d, i, t ->
                assertSame(this, d); picked += "$i:$t"
            })
            customListAdapter(adapter)
        }
        assertSame(adapter, CommonHelpers.getRecyclerAdapter(dialog))
        // Null disabled indices and a null callback keep the old ones. Clicking row 1 of x, y, z
        // does nothing, and row 2 reports 2:z.
        CommonHelpers.updateListItems(dialog, null, listOf("x", "y", "z"), null, null)
        click(dialog, 1)
        click(dialog, 2)
        assertEquals(listOf("2:z"), picked)
        // A string-array resource replaces the items, an empty array re-enables every row, and the
        // new callback takes over.
        CommonHelpers.updateListItems(dialog, R.array.list_dialog_sample_rows, null, intArrayOf(), { _, i, t -> picked += "new $i:$t" })
        click(dialog, 1)
        assertEquals(listOf("2:z", "new 1:Second row"), picked)
        try {
            // Passing neither a resource nor literal items is rejected.
            CommonHelpers.updateListItems(dialog, null, null, null, null); fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("updateListItems: You must specify a resource ID or literal value", e.message)
        }
    }

    @Test
    fun otherDialogsAreRefused() {
        val plain = show { message(text = "m") }
        assertNull(CommonHelpers.getRecyclerAdapter(plain))
        // Both a message dialog and a dialog built with listItems are refused with
        // IllegalStateException.
        for (dialog in listOf(plain, show { listItems(items = listOf("m")) })) {
            try {
                CommonHelpers.updateListItems(dialog, null, listOf("x"), null, null); fail()
            } catch (e: IllegalStateException) {
                assertTrue(e.message!!.contains("created a plain list dialog"))
            }
        }
    }

    @Test
    fun itemSelectorTakesTheDialogsRippleColour() {
        val dialog = show { message(text = "m") }
        val selector = CommonHelpers.getItemSelector(dialog) as RippleDrawable
        // Reflection reads the colour from the RippleDrawable's internal state, mState.mColor.
        val color: ColorStateList = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(selector, "mState"), "mColor")
        assertEquals(0xFF00C853.toInt(), color.defaultColor)
    }
}
