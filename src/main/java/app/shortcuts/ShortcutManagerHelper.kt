/*
 * Wraps the system ShortcutManager so that the app publishes a fixed list of three shortcuts, as
 * either a full replacement or an update, and reports their use. When the service lookup gives
 * null, every call here does nothing.
 */
package app.shortcuts

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

import compat.SystemServices

import shortcuttypes.LeadingShortcutType
import shortcuttypes.MiddleShortcutType
import shortcuttypes.TrailingShortcutType

@TargetApi(Build.VERSION_CODES.N_MR1)
class ShortcutManagerHelper(val context: Context) {
    val shortcutManager: ShortcutManager? = SystemServices.get(context, ShortcutManager::class.java)

    fun buildShortcuts(): List<ShortcutInfo> {
        // New shortcut objects are built on every call, always in the order leading, middle,
        // trailing.
        return listOf(
            LeadingShortcutType(context).buildShortcutInfo(),
            MiddleShortcutType(context).buildShortcutInfo(),
            TrailingShortcutType(context).buildShortcutInfo()
        )
    }

    fun setDynamicShortcuts() {
        // Replaces the whole set of dynamic shortcuts with the three built here.
        shortcutManager?.setDynamicShortcuts(buildShortcuts())
    }

    fun updateShortcuts() {
        // Updates shortcuts that already exist under the same ids.
        shortcutManager?.updateShortcuts(buildShortcuts())
    }

    companion object ShortcutUsageReporter {
        fun reportUsage(context: Context, id: String) {
            // The manager is looked up on each call, so no helper instance is needed.
            val shortcutManager = SystemServices.get(context, ShortcutManager::class.java)
            shortcutManager?.reportShortcutUsed(id)
        }
    }
}
