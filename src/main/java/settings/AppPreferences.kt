/*
 * Each read of sharedPreferences goes through to Preferences again; nothing is cached here.
 */
package settings

import android.content.SharedPreferences
import util.Preferences

/** Hands on to [Preferences]. */
object AppPreferences {
    val sharedPreferences: SharedPreferences
        get() = Preferences.sharedPreferences
}
