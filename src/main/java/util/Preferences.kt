/*
 * Allows the deprecated android.preference.PreferenceManager. Every getter fetches the default
 * preferences through App.context, which must be set by then or the !! throws.
 */
@file:Suppress("DEPRECATION")

package util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.provider.MediaStore
import code.name.monkey.retromusic.App

/** The app's one preference store: its default SharedPreferences. */
object Preferences {
    val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.context!!)

    val isFullScreen: Boolean
        get() = sharedPreferences.getBoolean("full_screen_mode", false)

    /**
     * A missing or null stored value falls back to MediaStore's default audio sort order.
     */
    fun songSortOrder(): String =
        sharedPreferences.getString("song_sort_order", null) ?: MediaStore.Audio.Media.DEFAULT_SORT_ORDER
}
