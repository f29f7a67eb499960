/*
 * Launcher activity: verifies the package name, sets the main layout, then on newer releases
 * publishes shortcuts and passes the launching shortcut's id to reportUsage.
 */
package app.home

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.verifyPackageName
import app.shortcuts.ShortcutManagerHelper
import code.name.monkey.retromusic.R

/**
 * The launcher activity: hosts the navigation graph, whose one destination is the home screen, and
 * publishes the app shortcuts.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verifyPackageName()
        setContentView(R.layout.activity_main)
        // Shortcut manager calls exist only from API 25 (N_MR1); older releases skip both shortcut
        // steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManagerHelper(this).setDynamicShortcuts()
            // A start from one of those shortcuts carries its id.
            intent.getStringExtra(EXTRA_SHORTCUT_ID)?.let { ShortcutManagerHelper.reportUsage(this, it) }
        }
    }

    companion object {
        const val EXTRA_SHORTCUT_ID = "shortcut_id"
    }
}
