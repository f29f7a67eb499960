/*
 * Reads settings from the shared preferences of Preferences; isMaterialYou is false until its key
 * is stored.
 */
package prefs

import android.content.SharedPreferences
import util.Preferences

/** Hands on to [Preferences]. */
object PreferenceUtil {
    val sharedPreferences: SharedPreferences
        get() = Preferences.sharedPreferences

    fun isMaterialYou(): Boolean = sharedPreferences.getBoolean("material_you", false)
}
