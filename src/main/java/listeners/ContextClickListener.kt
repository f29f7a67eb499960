/*
 * A dialog button listener that opens a system settings screen chosen by mode.
 */
package listeners

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * A dialog button that starts a system screen from [context]. Mode [MANAGE_WRITE_SETTINGS] opens the
 * screen that lets this app write system settings.
 */
class ContextClickListener(val context: Context, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only mode 3 does anything, and any other value leaves the click with no effect. The
        // package: data Uri points the screen at this app's own entry.
        when (mode) {
            MANAGE_WRITE_SETTINGS -> context.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    .setData(Uri.parse("package:" + context.packageName))
            )
        }
    }

    companion object {
        const val MANAGE_WRITE_SETTINGS = 3
    }
}
