/*
 * Builds an ImagePickerLauncher on a fragment added without a view to a themed FragmentActivity,
 * and drives its chooser dialog. Choosing the gallery row sends one ImagePickerActivity intent and
 * is remembered, so the next request skips the dialog. Cancelling sends nothing and keeps the
 * provider at BOTH.
 */
package app.imagepick

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import code.name.monkey.retromusic.R
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImagePickerLauncherTest {
    private fun launcher(): ImagePickerLauncher {
        // The theme is set before setup, so the activity and the dialog inflate with the app's
        // attributes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so the launcher is built on an added fragment.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return ImagePickerLauncher(fragment)
    }

    @Test
    fun galleryRowPicksAndIsRemembered() {
        val picker = launcher()
        val intents = mutableListOf<Intent>()
        picker.pickImage { intents += it }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.lytGalleryPick)!!.performClick()
        assertFalse(dialog.isShowing)
        // The choice travels as the serializable extra extra.image_provider.
        assertEquals(ImageProvider.GALLERY, intents.single().getSerializableExtra("extra.image_provider"))
        assertEquals(ImagePickerActivity::class.java.name, intents.single().component!!.className)
        picker.pickImage { intents += it }
        assertEquals(2, intents.size)
        assertEquals(ImageProvider.GALLERY, intents[1].getSerializableExtra("extra.image_provider"))
        // Only one dialog has ever been shown, because the second request reused the stored
        // gallery choice.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun cancelCallsBackWithNothing() {
        val picker = launcher()
        val intents = mutableListOf<Intent>()
        picker.pickImage { intents += it }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // AlertDialog handles the button's dismissal through the main looper, and idling runs it
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(emptyList<Intent>(), intents)
        assertEquals(ImageProvider.BOTH, picker.imageProvider)
    }
}
