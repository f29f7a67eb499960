/*
 * Covers the shared theme helpers. These are button tinting by the material_you preference and by
 * background luminance, and the elevation overlay on surface colours. They also include how
 * general_theme and black_theme combine with power saving and night mode into a ThemeMode,
 * navigation-bar height, hint lookup for input connections, and collecting and shifting
 * inset-aware views. Last are the purchase-gated cover-style and screen checks. Each helper reads
 * the preferences written into default SharedPreferences just before its call.
 */
@file:Suppress("DEPRECATION")

package app.theme

import android.content.Context
import android.graphics.Color
import android.os.PowerManager
import android.preference.PreferenceManager
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.WithHint
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.common.CommonHelpers
import app.common.collectDescendants
import app.common.getThemeMode
import app.common.isRestrictedPlayingScreen
import app.common.setOffsets
import app.common.tintButton
import app.common.tintButtonText
import app.ui.theme.ElevationOverlayProvider
import billing.BillingStandIn
import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.fragments.AlbumCoverStyle
import code.name.monkey.retromusic.fragments.NowPlayingScreen
import code.name.monkey.retromusic.util.theme.ThemeMode
import code.name.monkey.retromusic.views.insets.InsetsRecyclerView
import com.google.android.material.button.MaterialButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeHelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val ctx = ContextThemeWrapper(app, R.style.AppTheme)

    /**
     * Writes each pair with commit so the helper sees it at once. Booleans go through putBoolean
     * and everything else, null included, goes through putString.
     */
    private fun put(vararg pairs: Pair<String, Any?>) = prefs.edit().apply {
        for ((k, v) in pairs) if (v is Boolean) putBoolean(k, v) else putString(k, v as String?)
    }.commit()

    /**
     * Resets the PRO purchase after every test, since purchaseGatedChecks turns it on.
     */
    @After
    fun resetPurchase() = BillingStandIn.setPurchased(BillingStandIn.PRO, false)

    @Test
    fun tintsApplyAccentOnlyWithoutMaterialYouAndTextFollowsLuminance() {
        val button = MaterialButton(ctx).apply { setTextColor(Color.MAGENTA) }
        // While material_you is on, tintButtonText leaves the text colour as it was.
        put("material_you" to true)
        tintButtonText(button)
        assertEquals(Color.MAGENTA, button.currentTextColor)
        put("material_you" to false)
        tintButtonText(button)
        assertEquals(ctx.getColor(R.color.app_theme_accent), button.currentTextColor)
        // Luminance above 0.6 is a light background and gets dark text.
        val dark = 0xDE000000.toInt()
        // The two greys sit on either side of the line: 154/255 is about 0.604 and 152/255 is
        // about 0.596, so only the lighter one gets dark text. The icon tint follows the text
        // colour in every case.
        for ((bg, text) in listOf(Color.YELLOW to dark, Color.rgb(154, 154, 154) to dark,
                Color.rgb(152, 152, 152) to Color.WHITE, Color.BLUE to Color.WHITE)) {
            tintButton(button, bg)
            assertEquals(text, button.currentTextColor)
            assertEquals(text, button.iconTint!!.defaultColor)
        }
        assertTrue(CommonHelpers.isLightTheme(ctx))
        assertFalse(CommonHelpers.isLightTheme(ContextThemeWrapper(app, R.style.Theme_MaterialComponents)))
    }

    @Test
    fun elevationOverlayTintsOnlySurfaceAndKeepsAlpha() {
        val provider = ElevationOverlayProvider(ctx)
        val surface = provider.surfaceColor
        // An elevation of 8 tints the surface colour, and an alpha of 0x80 on the input stays 0x80
        // on the result. Zero elevation and a non-surface colour such as red come back unchanged.
        val tinted = provider.applyElevationOverlay(surface, 8f)
        assertNotEquals(surface, tinted)
        assertEquals(ColorUtils.setAlphaComponent(tinted, 0x80),
            provider.applyElevationOverlay(ColorUtils.setAlphaComponent(surface, 0x80), 8f))
        assertEquals(surface, provider.applyElevationOverlay(surface, 0f))
        assertEquals(Color.RED, provider.applyElevationOverlay(Color.RED, 8f))
    }

    @Test
    fun themeModeRules() {
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        // Writes both theme preferences and the power-save state, then reads the mode resolved for
        // the app context.
        fun mode(theme: String?, black: Boolean, powerSave: Boolean): ThemeMode {
            put("general_theme" to theme, "black_theme" to black)
            power.setIsPowerSaveMode(powerSave)
            return app.getThemeMode()
        }
        // Black applies only on top of dark, or on top of auto when power saving is on or the
        // system is in night mode. Light ignores it, and a missing or unknown general_theme falls
        // back to auto.
        assertEquals(ThemeMode.BLACK, mode("dark", true, false))
        assertEquals(ThemeMode.BLACK, mode("auto", true, true))
        assertEquals(ThemeMode.LIGHT, mode("light", true, true))
        assertEquals(ThemeMode.AUTO, mode("auto", true, false))
        assertEquals(ThemeMode.DARK, mode("dark", false, true))
        assertEquals(ThemeMode.AUTO, mode(null, false, false))
        assertEquals(ThemeMode.AUTO, mode("sepia", true, false))
        // The +night qualifier puts the configuration in night mode, so auto with black resolves
        // to BLACK even without power saving.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(ThemeMode.BLACK, mode("auto", true, false))
    }

    @Test
    fun navigationBarHeight() {
        val res = app.resources
        // The platform's own navigation_bar_height dimension is what comes back when no insets are
        // given.
        val platform = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"))
        assertTrue(platform > 0)
        assertEquals(platform, CommonHelpers.getNavigationBarHeight(null))
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 10, 0, 42)).build()
        // With insets, the height is the bottom system-bar inset (42 here), not the top one of 10.
        assertEquals(42, CommonHelpers.getNavigationBarHeight(insets))
        // Full-screen mode reports 0 with or without insets.
        put("full_screen_mode" to true)
        assertEquals(0, CommonHelpers.getNavigationBarHeight(insets))
        assertEquals(0, CommonHelpers.getNavigationBarHeight(null))
    }

    /**
     * A FrameLayout that exposes a fixed hint through WithHint, so it can act as a hint-bearing
     * ancestor.
     */
    class HintFrame(context: Context, private val hint: String) : FrameLayout(context), WithHint {
        override fun getHint(): CharSequence = hint
    }

    @Test
    fun withParentHintTakesNearestHintAndKeepsOwn() {
        val edit = EditText(app)
        val inner = HintFrame(app, "inner").apply { addView(FrameLayout(app).apply { addView(edit) }) }
        HintFrame(app, "outer").addView(inner)
        val connection = BaseInputConnection(edit, false)
        val info = EditorInfo()
        // The connection comes back unchanged. The EditorInfo takes the hint of the nearest
        // WithHint ancestor, which is inner rather than outer, even with a plain FrameLayout
        // between them.
        assertSame(connection, CommonHelpers.withParentHint(connection, info, edit))
        assertEquals("inner", info.hintText)
        val own = EditorInfo().apply { hintText = "own" }
        // A hint already set on the EditorInfo is kept.
        CommonHelpers.withParentHint(connection, own, edit)
        assertEquals("own", own.hintText)
    }

    @Test
    fun collectDescendantsFindsOffsetViewsAndSetOffsetsMovesThem() {
        val a = InsetsRecyclerView(app, null)
        val b = InsetsRecyclerView(app, null)
        val d = InsetsRecyclerView(app, null)
        val text = TextView(app)
        val root = FrameLayout(app).apply {
            addView(a)
            addView(FrameLayout(app).apply { addView(b); addView(text) })
            addView(d)
        }
        // Only the InsetsRecyclerView descendants are collected, nested ones included. The
        // expected order is d, a, b, which differs from the order they were added.
        val found = root.collectDescendants()
        assertEquals(listOf<View>(d, a, b), found)
        // setOffsets sets translationY on the collected views only, so the TextView stays at 0.
        setOffsets(found, 12f)
        assertEquals(listOf(12f, 12f, 12f, 0f), listOf(a, b, d, text).map { it.translationY })
    }

    @Test
    fun purchaseGatedChecks() {
        // Until PRO is bought, Circle counts as a card cover style and Full as a restricted
        // screen; after the purchase neither does.
        assertTrue(CommonHelpers.isCardCoverStyle(AlbumCoverStyle.Circle))
        assertFalse(CommonHelpers.isCardCoverStyle(AlbumCoverStyle.Normal))
        assertTrue(NowPlayingScreen.Full.isRestrictedPlayingScreen)
        assertFalse(NowPlayingScreen.Normal.isRestrictedPlayingScreen)
        BillingStandIn.setPurchased(BillingStandIn.PRO, true)
        assertFalse(CommonHelpers.isCardCoverStyle(AlbumCoverStyle.Circle))
        assertFalse(NowPlayingScreen.Full.isRestrictedPlayingScreen)
    }
}
