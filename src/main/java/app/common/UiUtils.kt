/*
 * Provides app-wide helpers for theming views, navigating fragments, turning content URIs into
 * file paths, running coroutines, reading system properties, canonicalizing hosts, writing
 * Parcels, and building small collections and ranges. Colors come from ThemeStore's accent color
 * and from theme attributes, and a luminance score picks contrasting text and icon colors. Most
 * tint helpers return early when PreferenceUtil.isMaterialYou() is true, so they change views only
 * outside that mode. The Parcel writers share one pattern: beginVariableData writes a header and a
 * size placeholder, the payload follows, and finishVariableData goes back to fill in the real
 * size. The UiUtils class serves as a ViewPager page transformer and a Gson object constructor,
 * and its reflective View setters cache their lookups in companion fields shared by every
 * instance.
 */
package app.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import bridge.ServiceContract
import callback.CallbackContract
import code.name.monkey.retromusic.App
import code.name.monkey.retromusic.R
import code.name.monkey.retromusic.fragments.NowPlayingScreen
import code.name.monkey.retromusic.model.Song
import code.name.monkey.retromusic.util.theme.ThemeMode
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.createCab
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.internal.cast.zzoe
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonElement
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonWriter
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import files.FileUtil
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.IDN
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.HostnameUtil
import offset.OffsetView
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import prefs.PreferenceUtil
import theme.ThemeStore
import themeutil.MaterialValueHelper
import themeutil.ToolbarTintHelper

fun getFragmentAccentColor(fragment: Fragment): Int {
    return ThemeStore.accentColor(fragment.requireContext())
}

/**
 * Falls back to white when the fragment's theme does not resolve colorSurface.
 */
fun getFragmentSurfaceColor(fragment: Fragment): Int {
    return getThemeColorForFragment(fragment, R.attr.colorSurface, Color.WHITE)
}

fun getAccentColor(context: Context): Int {
    return ThemeStore.accentColor(context)
}

fun getSurfaceColor(context: Context): Int {
    return getThemeColor(context, R.attr.colorSurface, Color.WHITE)
}

/**
 * Replaces the alpha byte and keeps the RGB bytes, so any alpha already in color is dropped; for
 * example 0.1f gives alpha 25 (0x19).
 */
fun withAlpha(color: Int, alphaFraction: Float): Int {
    // Out-of-range fractions are clamped, so 1.5f gives 382, which is cut down to 255, and a
    // negative fraction gives 0.
    val alpha = (alphaFraction * 255).toInt().coerceIn(0, 255)
    return (alpha shl 24) or (color and 0x00FFFFFF)
}

/**
 * Blends the accent color into the surface color, where tintFactor is the surface's share of the
 * mix, giving a subtle accent-tinted background.
 */
fun getContrastColor(context: Context): Int {
    val accentColor = getAccentColor(context)
    val surfaceColor = getSurfaceColor(context)

    // Uses the standard luma weights, scaled to 0..1, so white scores 1.0 and black scores 0.0;
    // the check below is true when luminance is above 0.6.
    val luminance = (0.299 * Color.red(surfaceColor) +
            0.587 * Color.green(surfaceColor) +
            0.114 * Color.blue(surfaceColor)) / 255

    // A light surface gets a stronger accent tint
    val tintFactor = if (1 - luminance < 0.4) 0.9f else 0.92f
    // With 0.9 the result is 90% surface and 10% accent; with 0.92 it is 8% accent.
    return ColorUtils.blendARGB(accentColor, surfaceColor, tintFactor)
}

/**
 * Gives a button a faint accent-tinted background, a matching ripple, text that contrasts with
 * that tinted background, and a full-strength accent icon.
 */
fun applyThemeToButton(button: MaterialButton) {
    if (PreferenceUtil.isMaterialYou()) return

    val accent = getAccentColor(button.context)
    val surface = getSurfaceColor(button.context)

    val luminance = (0.299 * Color.red(surface) +
            0.587 * Color.green(surface) +
            0.114 * Color.blue(surface)) / 255

    // Dark surfaces use 0.95, which gives 5% accent, fainter than the 0.92 that getContrastColor
    // uses for the same case.
    val tintFactor = if (1 - luminance < 0.4) 0.9f else 0.95f

    val tintedColor = ColorUtils.blendARGB(accent, surface, tintFactor)

    button.rippleColor = ColorStateList.valueOf(tintedColor)
    button.setBackgroundColor(tintedColor)
    // The text contrast is judged against the tinted background rather than the raw surface,
    // because the text is drawn on the tinted color.
    val luminanceText = (0.299 * Color.red(tintedColor) +
            0.587 * Color.green(tintedColor) +
            0.114 * Color.blue(tintedColor)) / 255
    button.setTextColor(MaterialValueHelper.getPrimaryTextColor(button.context, 1 - luminanceText < 0.4))
    // Only the icon keeps the undiluted accent color.
    button.iconTint = ColorStateList.valueOf(getAccentColor(button.context))
}

/**
 * Resolves one color attribute from the context's theme, returning defaultColor when the attribute
 * is unset and black when reading it throws; the TypedArray is recycled in every path.
 */
fun getThemeColor(context: Context, attrId: Int, defaultColor: Int): Int {
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrId))
    return try {
        typedArray.getColor(0, defaultColor)
    } catch (e: Exception) {
        Color.BLACK
    } finally {
        typedArray.recycle()
    }
}

/**
 * Same lookup as getThemeColor, but using the fragment's context; requireContext throws when the
 * fragment is not attached.
 */
fun getThemeColorForFragment(fragment: Fragment, attrId: Int, defaultColor: Int): Int {
    val context = fragment.requireContext()
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrId))
    return try {
        typedArray.getColor(0, defaultColor)
    } catch (e: Exception) {
        Color.BLACK
    } finally {
        typedArray.recycle()
    }
}

/**
 * A default of 0 means a fully transparent color is returned when the attribute is missing.
 */
fun getIconColor(context: Context): Int {
    return getThemeColor(context, android.R.attr.colorControlNormal, 0)
}

fun getFooterColor(context: Context): Int {
    return getThemeColor(context, R.attr.defaultFooterColor, 0)
}

fun getIconColorForFragment(fragment: Fragment): Int {
    return getThemeColorForFragment(fragment, android.R.attr.colorControlNormal, 0)
}

fun Fragment.getDimensionPixelSize(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

fun Fragment.getPrimaryTextColor(): Int {
    return getThemeColorForFragment(this, android.R.attr.textColorPrimary, 0)
}

fun Fragment.getSecondaryTextColor(): Int {
    return getThemeColorForFragment(this, android.R.attr.textColorSecondary, 0)
}

/**
 * Fills the button with color, then picks one text and icon color that contrasts with it.
 */
fun tintButton(tintView: MaterialButton, @ColorInt color: Int) {
    tintView.backgroundTintList = ColorStateList.valueOf(color)
    // Example: mid-gray 0x808080 scores about 0.502, so 1 - 0.502 = 0.498 is not below 0.4 and
    // false is passed; white scores 1.0 and passes true.
    val luminance = (0.299 * Color.red(color) +
            0.587 * Color.green(color) +
            0.114 * Color.blue(color)) / 255
    val c = ColorStateList.valueOf(
        MaterialValueHelper.getPrimaryTextColor(
            tintView.context,
            1 - luminance < 0.4,
        ),
    )
    tintView.setTextColor(c)
    tintView.iconTint = c
}

/**
 * Resolves the string resource through the fragment and shows it as a short toast.
 */
fun Fragment.showToastRes(@StringRes stringRes: Int) {
    showToast(this, getString(stringRes), Toast.LENGTH_SHORT)
}

fun showToast(fragment: Fragment, message: String, duration: Int) {
    val toast = Toast.makeText(
        fragment.requireContext(),
        message,
        duration,
    )
    toast.show()
}

/**
 * Prefers the application context, and returns the given context itself when applicationContext is
 * null.
 */
fun getAppContext(context: Context): Context {
    val appContext = context.applicationContext
    if (appContext != null) {
        return appContext
    }

    return context
}

/**
 * Looks up the NavController hosted in the view with id fragment_container; the Navigation lookup
 * throws if that view has no controller.
 */
fun getNavController(activity: Activity): NavController {
    return Navigation.findNavController(activity, R.id.fragment_container)
}

/**
 * The cast throws when the fragment in fragment_container is missing or is not a NavHostFragment.
 */
fun findNavHostFragment(activity: AppCompatActivity): Fragment? {
    val navHostFragment = activity.supportFragmentManager
        .findFragmentById(R.id.fragment_container) as NavHostFragment
    // first() returns the first child in the host's fragment list and throws
    // NoSuchElementException when the list is empty.
    return navHostFragment.childFragmentManager.fragments.first()
}

fun AppCompatActivity.findFragment(@IdRes resId: Int): Fragment? {
    return this.supportFragmentManager.findFragmentById(resId)
}

fun Fragment.findChildFragment(@IdRes resId: Int): Fragment? {
    return this.childFragmentManager.findFragmentById(resId)
}

/**
 * Compares a fixed application id with two accepted ids; when neither matches, it calls
 * androidx.activity.m_2.P three times with message strings and then opens a store listing.
 */
fun Activity.verifyPackageName() {
    val applicationId = "code.name.monkey.retromusic"
    if (applicationId != "code.name.monkey.retromusic" &&
        applicationId != "code.name.monkey.retromusic.debug"
    ) {
        androidx.activity.m_2.P(this, "Warning! This is a copy of Retro Music Player", 1)
        androidx.activity.m_2.P(
            this,
            "Instead of using this copy by a dumb person who didn't even bother to remove this code.",
            1,
        )
        androidx.activity.m_2.P(this, "Support us by downloading the original version from Play Store.", 1)
        // Tries the market: scheme first, and falls back to the https listing URL when no
        // installed activity handles market links.
        try {
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=code.name.monkey.retromusic"),
                ),
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=code.name.monkey.retromusic"),
                ),
            )
        }
    }
}

/**
 * The fragment's activity must be an AppCompatActivity, or the cast throws; the toolbar is tinted
 * before it is installed as the support action bar.
 */
fun setupToolbar(fragment: Fragment, toolbar: MaterialToolbar) {
    val activity = fragment.requireActivity() as AppCompatActivity
    ToolbarTintHelper.tint(toolbar)
    activity.setSupportActionBar(toolbar)
}

/**
 * Every listed screen counts as restricted only when the app is not the pro version; any other
 * screen is never restricted.
 */
val NowPlayingScreen.isRestrictedPlayingScreen: Boolean
    get() = when (this) {
        NowPlayingScreen.Full,
        NowPlayingScreen.Card,
        NowPlayingScreen.Plain,
        NowPlayingScreen.Blur,
        NowPlayingScreen.Color,
        NowPlayingScreen.Simple,
        NowPlayingScreen.BlurCard,
        NowPlayingScreen.Circle,
        NowPlayingScreen.Adaptive,
        -> !App.isProVersion()
        else -> false
    }

/**
 * Builds a Cast MediaInfo that points at a local HTTP server on port 9090, with one URL for the
 * audio and one for the cover art; returns null when the URL cannot be built.
 */
fun Song.toMediaInfo(): MediaInfo? {
    val songsWebServerUrl: URL = try {
        URL("http", CastServer.getHostAddress(), 9090, "")
    } catch (e: MalformedURLException) {
        return null
    }

    val url = "$songsWebServerUrl/song?id=$id"
    val imageUrl = "$songsWebServerUrl/coverart?id=$albumId"

    val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)

    // Long ids are narrowed with toInt(), so values outside the Int range wrap around.
    metadata.putInt("metadata_id", id.toInt())
    metadata.putInt("metadata_album_id", albumId.toInt())
    metadata.putString("com.google.android.gms.cast.metadata.TITLE", title)
    metadata.putString("com.google.android.gms.cast.metadata.ARTIST", artistName)
    metadata.putString("com.google.android.gms.cast.metadata.ALBUM_TITLE", albumName)
    metadata.putInt("com.google.android.gms.cast.metadata.TRACK_NUMBER", trackNumber)

    val uri: Uri = Uri.parse(imageUrl)

    // The image is added with a width and height of 0.
    val image = WebImage(uri, 0, 0)
    metadata.addImage(image)

    // Every song is sent as a buffered stream with the fixed content type audio/mp3, and its
    // duration is passed through unchanged.
    return MediaInfo.Builder(url)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType("audio/mp3")
        .setMetadata(metadata)
        .setStreamDuration(duration)
        .build()
}

/**
 * A view counts as visible only when its visibility is VISIBLE and, if it is a Button, its text is
 * not blank after trimming; views that are not Buttons need only the visibility check.
 */
fun View.isRealVisible(): Boolean {
    return this.visibility == View.VISIBLE && ((this is Button && this.text.toString()
        .trim().isNotEmpty()) || (this !is Button))
}

/**
 * Sets the box stroke and the idle hint color to the accent color and turns on hint animation.
 */
fun TextInputLayout.tintTextInput() {
    if (PreferenceUtil.isMaterialYou()) return
    val accentColor = getAccentColor(this.context)

    this.setBoxStrokeColor(accentColor)
    this.defaultHintTextColor = ColorStateList.valueOf(accentColor)

    // animation
    this.isHintAnimationEnabled = true
}

/**
 * Performs exactly the same steps as tintTextInput.
 */
fun TextInputLayout.tintTextInputBox() {
    if (PreferenceUtil.isMaterialYou()) return
    val accentColor = getAccentColor(this.context)

    this.setBoxStrokeColor(accentColor)
    this.defaultHintTextColor = ColorStateList.valueOf(accentColor)

    // animation
    this.isHintAnimationEnabled = true
}

/**
 * Tints the checkbox's button drawable with the accent color in every state.
 */
fun tintCheckBox(box: CheckBox) {
    if (PreferenceUtil.isMaterialYou()) return
    val color = ColorStateList.valueOf(getAccentColor(box.context))
    box.buttonTintList = color
}

/**
 * Sets only the text color; the background and icon are left as they are.
 */
fun tintButtonText(button: Button) {
    if (PreferenceUtil.isMaterialYou()) return
    button.setTextColor(getAccentColor(button.context))
}

/**
 * Fills the extended FAB with the accent color and uses the same luminance rule as tintButton to
 * pick its text and icon color.
 */
fun tintExtendedFab(fab: ExtendedFloatingActionButton) {
    if (PreferenceUtil.isMaterialYou()) return
    val accent = getAccentColor(fab.context)
    val luminance = (0.299 * Color.red(accent) +
            0.587 * Color.green(accent) +
            0.114 * Color.blue(accent)) / 255
    val contrast = MaterialValueHelper.getPrimaryTextColor(fab.context, 1 - luminance < 0.4)
    val colorList = ColorStateList.valueOf(accent)
    val contrastList = ColorStateList.valueOf(contrast)
    fab.backgroundTintList = colorList
    fab.setTextColor(contrastList)
    fab.iconTint = contrastList
}

/**
 * Same contrast rule as tintExtendedFab, but this FAB has an image tint instead of text.
 */
fun tintFab(fab: FloatingActionButton) {
    if (PreferenceUtil.isMaterialYou()) return
    val accent = getAccentColor(fab.context)
    val luminance = (0.299 * Color.red(accent) +
            0.587 * Color.green(accent) +
            0.114 * Color.blue(accent)) / 255
    val contrast = MaterialValueHelper.getPrimaryTextColor(fab.context, 1 - luminance < 0.4)
    fab.backgroundTintList = ColorStateList.valueOf(accent)
    fab.imageTintList = ColorStateList.valueOf(contrast)
}

/**
 * Gives an outlined-style button one accent color for its icon, stroke, text and ripple, leaving
 * the background untouched.
 */
fun tintButtonColors(button: MaterialButton) {
    if (PreferenceUtil.isMaterialYou()) return
    val primary = ColorStateList.valueOf(getAccentColor(button.context))
    button.iconTint = primary
    button.strokeColor = primary
    button.setTextColor(primary)
    button.rippleColor = primary
}

/**
 * Same as tintButtonColors but with a color passed in, and it does not check the Material You
 * setting.
 */
fun tintButtonAll(button: MaterialButton, accentColor: Int) {
    val accent = ColorStateList.valueOf(accentColor)
    button.iconTint = accent
    button.strokeColor = accent
    button.setTextColor(accent)
    button.rippleColor = accent
}

/**
 * Applies tintButton with the accent color, so the button gets a filled accent background with
 * contrasting text.
 */
fun applyAccentButton(button: MaterialButton) {
    if (PreferenceUtil.isMaterialYou()) return
    tintButton(button, getAccentColor(button.context))
}

/**
 * The thumb and active track use the accent color, and the inactive track uses the same color at
 * alpha 25 of 255.
 */
fun tintSlider(slider: Slider) {
    if (PreferenceUtil.isMaterialYou()) return
    val color = getAccentColor(slider.context)
    slider.thumbTintList = ColorStateList.valueOf(color)
    slider.trackActiveTintList = ColorStateList.valueOf(color)
    slider.trackInactiveTintList = ColorStateList.valueOf(withAlpha(color, 0.1f))
}

/**
 * Like tintSlider but with a given color, it also sets the halo, and it runs whatever the Material
 * You setting is.
 */
fun tintSliderColor(slider: Slider, color: Int) {
    val colorList = ColorStateList.valueOf(color)
    slider.thumbTintList = colorList
    slider.trackActiveTintList = colorList
    slider.trackInactiveTintList = ColorStateList.valueOf(withAlpha(color, 0.1f))
    slider.haloTintList = colorList
}

fun Context.getIntegerRes(@IntegerRes resId: Int): Int {
    return resources.getInteger(resId)
}

/**
 * Walks the view tree breadth-first and collects every OffsetView it meets; an OffsetView's own
 * children are not searched, and the root itself is returned when it is an OffsetView.
 */
fun View.collectDescendants(): List<OffsetView> {
    val descendants: MutableList<OffsetView> = LinkedList()
    val toVisit: Queue<View> = LinkedList()
    toVisit.add(this)
    while (!toVisit.isEmpty()) {
        val view = toVisit.remove()
        if (view is OffsetView) {
            descendants.add(view)
        } else if (view is ViewGroup) {
            // Children are queued from last to first, so siblings come out in reverse layout
            // order.
            for (i in view.childCount - 1 downTo 0) {
                toVisit.add(view.getChildAt(i))
            }
        }
    }
    return descendants
}

/**
 * Resolves a Uri to a file-system path by handling external-storage, downloads and media document
 * providers, then content and file schemes, and finally copies the content into cacheDir when no
 * path was found; returns null only if that copy fails.
 */
fun Context.getFilePath(uri: Uri): String? {

    var selection: String? = null
    var selectionArgs: Array<String>? = null

    var result: String? = null

    if (DocumentsContract.isDocumentUri(this, uri)) {

        if ("com.android.externalstorage.documents" == uri.authority) {

            val docId: String = DocumentsContract.getDocumentId(uri)
            val split: Array<String> =
                docId.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // The document id has the form "<volume>:<relative path>", so split[0] is the volume
            // and split[1] is the path inside it.
            val type: String = split[0]
            // A primary-volume id such as "primary:Music/a.mp3" becomes the external storage
            // directory plus "/Music/a.mp3", and "primary:" alone gives the directory root.
            result = if ("primary".equals(type, ignoreCase = true)) {
                if (split.size > 1) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    Environment.getExternalStorageDirectory().toString() + "/"
                }
            } else {
                // For any other volume, the colon becomes a path separator under storage; when
                // that path does not exist, the part after the colon is placed under
                // /storage/sdcard/.
                val path: String = "storage/" + docId.replace(":", "/")
                if (!File(path).exists()) {
                    "/storage/sdcard/" + split[1]
                } else {
                    path
                }
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {

            // First looks up the download's display name and assumes the file sits in the public
            // Download folder; that guess is returned only if the file exists.
            val projection: Array<String> = arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val index: Int =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    val fileName: String? = cursor.getString(index)
                    if (fileName != null) {
                        result =
                            Environment.getExternalStorageDirectory()
                                .toString() + "/Download/" + fileName
                    }
                }
            } finally {
                cursor?.close()
            }
            if (result != null) {
                val file: File = File(result)
                if (file.exists()) {
                    return result
                }
            }
            // Otherwise the part after any colon in the document id is parsed as a numeric
            // download id, and toLong throws NumberFormatException when it is not a number.
            val id: String = DocumentsContract.getDocumentId(uri)
            val actualId: String = if (id.contains(":")) {
                id.split(":")[1]
            } else {
                id
            }
            val contentUri: Uri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                actualId.toLong(),
            )
            result = getDataColumn(this, contentUri, null, null)
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            val split: Array<String> =
                docId.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val type: String = split[0]
            // Only image, video and audio map to a MediaStore table; any other type leaves
            // contentUri null, getDataColumn then returns null, and the cache-copy fallback runs.
            val contentUri: Uri? = when (type) {
                "image" -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                else -> {
                    null
                }
            }
            // For example, "audio:42" queries the audio table for the row whose _id is 42.
            selection = "_id=?"
            selectionArgs =
                arrayOf<String>(
                    split[1],
                )
            result = getDataColumn(this, contentUri, selection, selectionArgs)
        }
    } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {

        // For the photos provider, the last path segment is used as the result instead of querying
        // a data column.
        result = if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment else
            getDataColumn(
                this,
                uri,
                null,
                null,
            )
    } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
        result = uri.path
    }
    if (result == null) {
        // Fall back to copying the content into the cache directory
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var file: File? = null
        var copySuccess = false
        try {
            // File name and file creation go through FileUtil; when createFile returns null,
            // nothing is copied and the method returns null.
            val fileName = FileUtil.getFileName(uri)
            inputStream = contentResolver.openInputStream(uri)
            file = FileUtil.createFile(cacheDir, fileName)
            if (file != null) {
                outputStream = FileOutputStream(file)
                if (inputStream != null) {
                    // Copies the whole stream with a 4096-byte buffer; a null input stream leaves
                    // copySuccess false.
                    inputStream.copyTo(outputStream, 4096)
                    copySuccess = true
                }
            }
        } catch (e: IOException) {
            // Any IOException while opening or copying turns the result into null.
            copySuccess = false
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
                // A failure to close the output file marks the copy as failed, while a failure to
                // close the input is ignored.
                copySuccess = false
            }
        }
        // The copied file's path is returned only after a complete copy and close, so file is
        // known to be non-null here.
        return if (copySuccess) {
            file!!.path
        } else null
    }

    return result
}

/**
 * Returns the _data column of the first row matching the Uri and the optional selection; no row, a
 * null Uri or any query exception gives null.
 */
fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {

    var cursor: Cursor? = null
    val column = "_data"
    val projection: Array<String> = arrayOf(column)

    try {
        // A null uri throws inside the try, so the catch below turns it into a null result rather
        // than an exception for the caller.
        cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val column_index: Int = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(column_index)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }
    return null
}

/**
 * True when battery saver is on or the current configuration is in night mode; a missing
 * PowerManager counts as not in power-save mode.
 */
fun Context.isPowerSaveOrNight(): Boolean {
    val pm = ContextCompat.getSystemService(this, PowerManager::class.java)
    return (pm?.isPowerSaveMode ?: false) or
            ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
}

/**
 * Maps the general_theme preference, default "auto", to a ThemeMode, with the black_theme flag
 * able to override it to BLACK.
 */
fun Context.getThemeMode(): ThemeMode {
    val isSystemMode = isPowerSaveOrNight()
    val prefs = PreferenceUtil.sharedPreferences
    val themeValue = androidx.activity.m_2.getNonNullString(prefs, "general_theme", "auto")

    return when {
        // Example: black_theme on, theme "auto", and night mode or battery saver active gives
        // BLACK; the same settings during the day fall through to AUTO.
        prefs.getBoolean("black_theme", false) && isSystemMode && themeValue != "light" -> ThemeMode.BLACK
        // With black_theme on, "dark" is always BLACK, while "light" never becomes BLACK.
        prefs.getBoolean("black_theme", false) && themeValue == "dark" -> ThemeMode.BLACK
        else -> when (themeValue) {
            "light" -> ThemeMode.LIGHT
            "dark" -> ThemeMode.DARK
            "auto" -> ThemeMode.AUTO
            else -> ThemeMode.AUTO
        }
    }
}

/**
 * Builds a SimpleDateFormat from fixed US-English patterns instead of the device locale; any style
 * other than FULL, LONG, MEDIUM or SHORT throws IllegalArgumentException.
 */
fun getDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
    val dateFormat = when (dateStyle) {
        DateFormat.FULL -> "EEEE, MMMM d, yyyy"
        DateFormat.LONG -> "MMMM d, yyyy"
        DateFormat.MEDIUM -> "MMM d, yyyy"
        DateFormat.SHORT -> "M/d/yy"
        else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
    }

    val timeFormat = when (timeStyle) {
        DateFormat.LONG, DateFormat.FULL -> "h:mm:ss a z"
        DateFormat.MEDIUM -> "h:mm:ss a"
        DateFormat.SHORT -> "h:mm a"
        else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
    }
    // For example, FULL with SHORT gives the pattern "EEEE, MMMM d, yyyy h:mm a".
    return SimpleDateFormat("$dateFormat $timeFormat", Locale.US)
}

/**
 * Every element must be an OffsetView, or the cast throws ClassCastException.
 */
fun setOffsets(list: List<*>, offset: Float) {
    if (list.isNotEmpty()) for (item in list) (item as OffsetView).setOffset(
        offset
    )
}

/**
 * Attaches the contextual action bar to the view with id toolbar_container and configures it with
 * exec.
 */
fun Fragment.createToolbarCab(exec: AttachedCab.() -> Unit): AttachedCab {
    return createCab(R.id.toolbar_container, exec)
}

fun View.applyWindowInsetter(build: InsetterDsl.() -> Unit): Insetter {
    return applyInsetter(build)
}

/**
 * The view is inflated detached (attachToRoot false), so root only supplies layout params; the
 * unchecked cast throws at the call site if T does not match the inflated view.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ViewGroup.inflate(@LayoutRes layoutRes: Int, root: ViewGroup?): T {
    return LayoutInflater.from(context).inflate(layoutRes, root, false) as T
}

fun View.isRtl(): Boolean {
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Cancels the Job in the scope's context with an optional cause, and throws IllegalStateException
 * when the context has no Job.
 */
fun CoroutineScope.cancelScope(cause: CancellationException?) {
    val job = coroutineContext[Job]
        ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(cause)
}

/**
 * Adds a fresh Job when the context lacks one, so the resulting scope can always be cancelled
 * through cancelScope.
 */
fun createScope(context: CoroutineContext): CoroutineScope {
    return CoroutineScope(if (context[Job] == null) context + Job() else context)
}

/**
 * Starts the coroutine right away (CoroutineStart.DEFAULT) with the given context added to the
 * scope's context.
 */
fun CoroutineScope.launchDefault(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    return launch(context, CoroutineStart.DEFAULT, block)
}

suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
    return withContext(context, block)
}

/**
 * Wraps the executor so coroutines can be dispatched onto its threads.
 */
fun Executor.toDispatcher(): CoroutineDispatcher {
    return asCoroutineDispatcher()
}

fun ViewModel.coroutineScope(): CoroutineScope {
    return viewModelScope
}

/**
 * Returns null both when the property is unset and when a SecurityManager denies access.
 */
fun systemProp(propertyName: String): String? {
    return try {
        System.getProperty(propertyName)
    } catch (e: SecurityException) {
        null
    }
}

/**
 * toBoolean() is true only for "true", ignoring case; any other value gives false, not the
 * default.
 */
fun systemProp(propertyName: String, defaultValue: Boolean): Boolean {
    return systemProp(propertyName)?.toBoolean() ?: defaultValue
}

/**
 * Returns the default when the property is unset; a value that is not a number, or is outside
 * minValue..maxValue, throws IllegalStateException through error().
 */
fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = systemProp(propertyName) ?: return defaultValue
    val parsed = value.toLongOrNull()
        ?: error("System property '$propertyName' has unrecognized value '$value'")
    // Example: "0" with the default range 1..Long.MAX_VALUE is rejected, while "5" is returned as
    // 5.
    if (parsed !in minValue..maxValue) {
        error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
    }
    return parsed
}

fun systemProp(
    propertyName: String,
    defaultValue: Int,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE,
): Int {
    // The range checks are done as Long, and since the result lies inside Int bounds the final
    // toInt() cannot wrap.
    return systemProp(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}

/**
 * Uses a minimum of 1, so zero and negative values are rejected.
 */
fun systemProp(propertyName: String, defaultValue: Long): Long {
    return systemProp(propertyName, defaultValue, 1L, Long.MAX_VALUE)
}

/**
 * Does nothing for a null receiver; with no pending cause a close failure propagates, otherwise it
 * is attached to cause as suppressed so the original error stays the one thrown.
 */
fun Closeable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressedIfDistinct(closeException)
        }
    }
}

/**
 * Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
 */
fun Throwable.addSuppressedIfDistinct(exception: Throwable) {
    if (this !== exception) {
        this.addSuppressed(exception)
    }
}

/**
 * Calls addSuppressed through reflection and ignores any exception the lookup or call throws.
 */
fun addSuppressedReflectively(target: Throwable, suppressed: Throwable) {
    try {
        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
            .invoke(target, suppressed)
    } catch (e: Exception) {
    }
}

/**
 * Performs exactly the same reflective call as addSuppressedReflectively.
 */
fun addSuppressedViaReflection(target: Throwable, suppressed: Throwable) {
    try {
        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
            .invoke(target, suppressed)
    } catch (e: Exception) {
    }
}

/**
 * Replaces the file's contents with the UTF-8 bytes of text; the stream is closed even when the
 * write fails.
 */
@Throws(IOException::class)
fun writeTextToFile(file: File, text: String) {
    val bytes = text.toByteArray(Charsets.UTF_8)
    val stream = FileOutputStream(file)
    var cause: Throwable? = null
    try {
        stream.write(bytes)
    } catch (e: Throwable) {
        // Recording the cause lets closeFinally attach any close error to the write error instead
        // of replacing it.
        cause = e
        throw e
    } finally {
        stream.closeFinally(cause)
    }
}

/**
 * Opens the file for writing, appending when append is true, and adapts the stream to an okio
 * Sink.
 */
fun fileSink(file: File, append: Boolean): Sink {
    return FileOutputStream(file, append).sink()
}

@Throws(IOException::class)
fun socketSink(socket: Socket): Sink {
    return socket.sink()
}

@Throws(IOException::class)
fun socketSource(socket: Socket): Source {
    return socket.source()
}

fun bufferSink(sink: Sink): BufferedSink {
    return sink.buffer()
}

fun bufferSource(source: Source): BufferedSource {
    return source.buffer()
}

/**
 * Matches an AssertionError that has a cause and whose message mentions getsockname failed.
 */
fun AssertionError.isAndroidGetsocknameError(): Boolean {
    return cause != null && message?.contains("getsockname failed") == true
}

/**
 * Decides whether a buffer looks like text by decoding at most the first 16 code points from a
 * copy of up to 64 bytes, so the original buffer is not consumed.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // A buffer with fewer than 64 bytes is copied whole, and an empty buffer leaves the loop
        // at once and counts as text.
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Control characters other than whitespace such as tab or newline mean binary content.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

/**
 * Normalizes a host: strings with a colon are parsed as IPv6 and written in compressed form, and
 * anything else goes through IDN to lowercase ASCII; null means the host was rejected.
 */
fun String.toCanonicalHost(): String? {
    val host = this
    if (host.contains(":")) {
        // Surrounding brackets are excluded from the range that is decoded, and a null from
        // decodeIpv6 makes the whole result null.
        val addressBytes = (if (host.startsWith("[") && host.endsWith("]")) {
            HostnameUtil.decodeIpv6(host, 1, host.length - 1)
        } else {
            HostnameUtil.decodeIpv6(host, 0, host.length)
        }) ?: return null
        // For IPv4-mapped input, InetAddress.getByAddress can return a 4-byte address, which is
        // handled after the 16-byte branch.
        val inetAddress = InetAddress.getByAddress(addressBytes)
        val address = inetAddress.address
        if (address.size == 16) {
            // Find the longest run of zero groups to collapse into "::"
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                val currentRunOffset = i
                // i counts bytes, so each step covers one 16-bit group; the i < 16 check stops
                // before address[i + 1] would run past the end.
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }
                val currentRunLength = i - currentRunOffset
                // Runs count in bytes, so at least 4 means two zero groups; a lone zero group is
                // printed as 0 and never collapsed.
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                // Skips the non-zero group that ended the run, which cannot start a new run.
                i += 2
            }
            val result = Buffer()
            i = 0
            while (i < address.size) {
                // A run at the start writes ":" here and the next group adds another, giving
                // "::x"; a run in the middle gives "a::b".
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // A run that reaches the end needs a second colon, so the text ends with "::".
                    if (i == 16) {
                        result.writeByte(':'.code)
                    }
                } else {
                    if (i > 0) {
                        result.writeByte(':'.code)
                    }
                    // Joins two bytes into one group and writes it as lowercase hex with no
                    // leading zeros.
                    val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }
        if (address.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        // A 4-byte address is returned in dotted decimal form.
        return inetAddress.hostAddress
    }
    try {
        // IDN.toASCII converts internationalized names to ASCII, and its IllegalArgumentException
        // on malformed names is turned into null.
        val result = IDN.toASCII(host).lowercase(Locale.US)
        if (result.isEmpty()) {
            return null
        }
        for (c in result) {
            // Rejects control characters, non-ASCII characters, space and the listed URL
            // delimiters, so the result can stand alone as a host.
            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                return null
            }
        }
        return result
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/**
 * Returns the index of the first character at or after startIndex that appears in delimiters, or
 * length when there is none.
 */
fun String.delimiterOffset(delimiters: String, startIndex: Int): Int {
    for (i in startIndex until length) {
        if (delimiters.contains(this[i])) {
            return i
        }
    }
    return length
}

fun addRequestHeaders(context: Context, chain: Interceptor.Chain): Response {
    val original = chain.request()
    // header replaces any existing User-Agent, while addHeader adds Content-Type alongside any
    // that the request already carries.
    val request = original.newBuilder()
        .header("User-Agent", context.packageName)
        .addHeader("Content-Type", "application/json; charset=utf-8")
        .method(original.method, original.body)
        .build()
    return chain.proceed(request)
}

/**
 * Only these five methods are treated as needing a body; the comparison is case-sensitive.
 */
fun requiresRequestBody(method: String): Boolean {
    return method == "POST" || method == "PATCH" || method == "PUT" ||
            method == "DELETE" || method == "MOVE"
}

/**
 * Every method except GET and HEAD may carry a body.
 */
fun permitsRequestBody(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}

/**
 * Wraps the ViewModel class, qualifier, parameters and the owner's ViewModelStore in a Koin
 * ViewModelParameter, and returns a factory that builds the ViewModel from the given scope.
 */
fun <T : ViewModel> createViewModelFactory(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
    scope: Scope,
): ViewModelProvider.Factory {
    val viewModelParameters = ViewModelParameter(clazz, qualifier, parameters, null, owner.viewModelStore, null)
    return DefaultViewModelFactory(scope, viewModelParameters)
}

/**
 * Example: a class with full name a.B, qualifier q and scope qualifier s gives "a.B:q:s"; a null
 * qualifier leaves the middle part empty, as in "a.B::s".
 */
fun indexKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
    return "${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"
}

/**
 * Always throws, so callers can use it where an expression is expected.
 */
fun overrideError(factory: InstanceFactory<*>, mapping: String): Nothing {
    throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
}

/**
 * Creates a new Module, runs the declaration block on it, and returns it.
 */
fun createModule(moduleDeclaration: Module.() -> Unit): Module {
    val module = Module(false)
    moduleDeclaration(module)
    return module
}

/**
 * Serializes the element through Gson's built-in JsonElement adapter, writing to the given writer.
 */
@Throws(IOException::class)
fun writeJsonElement(element: JsonElement, writer: JsonWriter) {
    TypeAdapters.JSON_ELEMENT.write(writer, element)
}

/**
 * A fixed-size field is a header int, which is id combined with a constant, followed by the value;
 * a Boolean is written as the int 1 or 0.
 */
fun writeBoolean(parcel: Parcel, id: Int, value: Boolean) {
    parcel.writeInt(id or 0x40000)
    parcel.writeInt(if (value) 1 else 0)
}

/**
 * A null bundle writes nothing at all, so the field is simply absent; the other nullable writers
 * below follow the same rule.
 */
fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeBundle(bundle)
    finishVariableData(parcel, start)
}

/**
 * Double and Long headers use the constant 0x80000, while Int, Boolean and Float use 0x40000.
 */
fun writeDouble(parcel: Parcel, id: Int, value: Double) {
    parcel.writeInt(id or 0x80000)
    parcel.writeDouble(value)
}

fun writeFloat(parcel: Parcel, id: Int, value: Float) {
    parcel.writeInt(id or 0x40000)
    parcel.writeFloat(value)
}

fun writeIBinder(parcel: Parcel, id: Int, binder: IBinder?) {
    if (binder == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeStrongBinder(binder)
    finishVariableData(parcel, start)
}

fun writeInt(parcel: Parcel, id: Int, value: Int) {
    parcel.writeInt(id or 0x40000)
    parcel.writeInt(value)
}

fun writeIntArray(parcel: Parcel, id: Int, values: IntArray?) {
    if (values == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeIntArray(values)
    finishVariableData(parcel, start)
}

fun writeLong(parcel: Parcel, id: Int, value: Long) {
    parcel.writeInt(id or 0x80000)
    parcel.writeLong(value)
}

fun writeLongArray(parcel: Parcel, id: Int, values: LongArray?) {
    if (values == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeLongArray(values)
    finishVariableData(parcel, start)
}

fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
    if (parcelable == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcelable.writeToParcel(parcel, flags)
    finishVariableData(parcel, start)
}

fun writeString(parcel: Parcel, id: Int, value: String?) {
    if (value == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeString(value)
    finishVariableData(parcel, start)
}

fun writeStringList(parcel: Parcel, id: Int, values: List<String>?) {
    if (values == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    parcel.writeStringList(values)
    finishVariableData(parcel, start)
}

/**
 * Writes the element count, then 0 for each null element or a size-prefixed record for each
 * non-null one, all inside one variable-length field.
 */
fun writeTypedArray(parcel: Parcel, id: Int, values: Array<out Parcelable?>?, flags: Int) {
    if (values == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    val length = values.size
    // The count comes first so a reader knows how many element records follow.
    parcel.writeInt(length)
    for (i in 0 until length) {
        val item = values[i]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            writeTypedItemWithSize(parcel, item, flags)
        }
    }
    finishVariableData(parcel, start)
}

/**
 * Same layout as writeTypedArray, but every element is written with flags 0.
 */
fun writeTypedList(parcel: Parcel, id: Int, values: List<Parcelable?>?) {
    if (values == null) {
        return
    }
    val start = beginVariableData(parcel, id)
    val size = values.size
    parcel.writeInt(size)
    for (i in 0 until size) {
        val item = values[i]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            writeTypedItemWithSize(parcel, item, 0)
        }
    }
    finishVariableData(parcel, start)
}

// Writes a header with a placeholder size and returns the position where the data starts
fun beginVariableData(parcel: Parcel, id: Int): Int {
    // Variable-length fields combine the id with 0xFFFF0000, unlike the constants used by the
    // fixed-size writers.
    parcel.writeInt(id or 0xFFFF0000.toInt())
    parcel.writeInt(0)
    // The returned position lies just after the placeholder, and the caller must pass it unchanged
    // to finishVariableData once the payload has been written.
    return parcel.dataPosition()
}

// Goes back and fills in the size placeholder written by beginVariableData
fun finishVariableData(parcel: Parcel, start: Int) {
    // Example: start is 8 and the payload ends at 28, so 20 is written at position 4 and the
    // cursor goes back to 28 for the next field.
    val end = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}

/**
 * Writes one non-null element as an int followed by its data, with the int set to the number of
 * bytes writeToParcel produced.
 */
fun writeTypedItemWithSize(parcel: Parcel, item: Parcelable, flags: Int) {
    val headerPosition = parcel.dataPosition()
    // The 1 only reserves space; it is overwritten below with the element's byte count.
    parcel.writeInt(1)
    val startPosition = parcel.dataPosition()
    item.writeToParcel(parcel, flags)
    val endPosition = parcel.dataPosition()
    parcel.setDataPosition(headerPosition)
    // Example: an element that writes 12 bytes leaves 12 in the header, then the cursor returns to
    // the end of its data.
    parcel.writeInt(endPosition - startPosition)
    parcel.setDataPosition(endPosition)
}

/**
 * Builds a quoted-string-style escape of the values input.zza(i) for i from 0 below input.zzd():
 * common escapes for quotes, backslash and control characters, printable ASCII as is, and a
 * three-digit octal escape for everything else.
 */
fun escapeBytes(input: zzoe): String {
    val builder = StringBuilder(input.zzd())
    var i = 0
    while (i < input.zzd()) {
        val b = input.zza(i).toInt()
        when (b) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> if (b >= 32 && b <= 126) {
                builder.append(b.toChar())
            } else {
                // Octal escape for non-printable bytes
                builder.append('\\')
                // Each digit takes 2, 3 and 3 bits; for example 127 gives digits 1, 7, 7, so the
                // output is \177.
                builder.append(((b ushr 6 and 3) + 48).toChar())
                builder.append(((b ushr 3 and 7) + 48).toChar())
                builder.append(((b and 7) + 48).toChar())
            }
        }
        i++
    }
    return builder.toString()
}

/**
 * Appends an element using transform when one is given; otherwise CharSequences and null are
 * appended directly, Chars as characters, and anything else through toString().
 */
@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // Appendable.append(null) writes the text "null".
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Returns the value of the first attribute on the current tag whose name matches exactly,
 * namespace ignored, or null when none matches.
 */
fun findAttributeValue(name: String, parser: XmlPullParser): String? {
    for (i in 0 until parser.attributeCount) {
        if (parser.getAttributeName(i) == name) {
            return parser.getAttributeValue(i)
        }
    }
    return null
}

// Skips the current tag including all of its nested tags
@Throws(IOException::class, XmlPullParserException::class)
fun skipTag(parser: XmlPullParser) {
    // The parser must be on a START_TAG; counting starts at 1 for that tag, and the loop ends on
    // its matching END_TAG.
    var depth = 1
    while (depth != 0) {
        when (parser.next()) {
            XmlPullParser.START_TAG -> depth++
            XmlPullParser.END_TAG -> depth--
        }
    }
}

/**
 * Replaces the step size but keeps the progression's direction; a step that is zero or negative
 * throws.
 */
fun IntProgression.stepBy(step: Int): IntProgression {
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    // Example: (10 downTo 1).stepBy(3) gives the step -3 and yields 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Builds a half-open range, so 3 untilExclusive 6 is 3..5.
 */
infix fun Int.untilExclusive(to: Int): IntRange {
    // Int.MIN_VALUE is handled first because to - 1 would wrap around to Int.MAX_VALUE.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return this..(to - 1)
}

/**
 * asList wraps the vararg array without copying it.
 */
fun <T> listOfElements(vararg elements: T): List<T> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

/**
 * Always returns a new ArrayList that the caller can change freely.
 */
fun <T> mutableListOfElements(vararg elements: T): MutableList<T> {
    return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
}

fun <T> singletonListOf(element: T): List<T> {
    return Collections.singletonList(element)
}

/**
 * Size 0 maps to the shared empty list and size 1 to a singleton list; larger lists are returned
 * as the same instance.
 */
fun <T> List<T>.optimizeReadOnlyList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> singletonListOf(this[0])
        else -> this
    }
}

/**
 * Copies the elements first, so the receiver keeps its order, and shuffles the copy with the
 * default random source.
 */
fun <T> Iterable<T>.shuffledList(): List<T> {
    val list = toMutableList()
    Collections.shuffle(list)
    return list
}

/**
 * Reaches the standard library's internal ListBuilder; any other MutableList makes the cast throw
 * ClassCastException.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <E> finishListBuilder(builder: MutableList<E>): List<E> {
    return (builder as kotlin.collections.builders.ListBuilder<E>).build()
}

/**
 * Returns -1 for an empty list.
 */
fun List<*>.lastValidIndex(): Int {
    return size - 1
}

/**
 * A toIndex equal to size is allowed, because it marks the end of a half-open range.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

fun requireArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * Clamps to 0.5..2.0; NaN fails both comparisons and is returned unchanged.
 */
fun coerceInHalfToTwo(value: Double): Double {
    if (value < 0.5) {
        return 0.5
    }
    if (value > 2.0) {
        return 2.0
    }
    return value
}

/**
 * An inverted range throws, and a NaN value passes through unchanged because no comparison is
 * true.
 */
fun coerceInRange(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Uses TimeUnit.convert, which truncates toward zero and saturates at Long bounds on overflow; for
 * example 1500 milliseconds becomes 1 second.
 */
fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

/**
 * Performs the same conversion as convertDurationUnit, with the same saturation.
 */
fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

// Sign-extends the lower 56 bits; -1 is kept as is
fun signExtend56Bits(value: Long): Long {
    if (value == -1L) {
        return -1L
    }
    // Shifting left by 8 and then arithmetically right by 8 copies bit 55 into the top byte; for
    // example 0x0080000000000000 becomes 0xFF80000000000000.
    return value shl 8 shr 8
}

/**
 * Combines a ViewPager page transformer, a Gson constructor that makes TreeMaps, and reflective
 * helpers for View internals; the reflection caches live in the companion, so every instance
 * shares them.
 */
class UiUtils : ServiceContract, CallbackContract, ViewPager.PageTransformer, ObjectConstructor<Any> {
    /**
     * position is the page's offset from the centered page in page widths: 0 is centered and ±1 is
     * one page away.
     */
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height
        if (position < -1) { // [-Infinity, -1)
            // This page is way off-screen to the left.
            page.alpha = 1f
            page.scaleY = 0.7f
        } else if (position <= 1) { // [-1, 1]
            // Modify the default slide transition to shrink the page as well
            // Calculate vertical margin to center the shrunken pages
            val scaleFactor: Float = max(0.85f, 1 - abs(position))
            // Example: a 1000x1000 page at position -0.5 gets scale 0.85, margins of 75 and 75,
            // and translationX of 75 - 37.5 = 37.5.
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            // The shift moves shrunken side pages toward the center, by the horizontal margin less
            // half the vertical margin.
            page.translationX = if (position < 0) {
                horzMargin - vertMargin / 2
            } else {
                -horzMargin + vertMargin / 2
            }

            // Scale the page down (between 0.85 and 1)
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.alpha = 1f
            page.scaleY = 0.7f
        }
    }

    // Calls the hidden View.setFrame through reflection
    fun setFrameCompat(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The reflective lookup runs only on the first call; after that the cached Method, or
        // null, is reused.
        if (!frameMethodResolved) {
            try {
                frameMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                ).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            // The flag is set even when the lookup fails, so a missing method is not searched for
            // again and later calls do nothing.
            frameMethodResolved = true
        }
        frameMethod?.also {
            try {
                it.invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Errors thrown by setFrame itself are rethrown wrapped in a RuntimeException,
                // while access errors are ignored.
                throw RuntimeException(e.cause)
            }
        }
    }

    // Writes the visibility bits of the hidden View.mViewFlags field through reflection
    fun setViewFlagsCompat(view: View, visibility: Int) {
        // Resolves and caches the mViewFlags field once, in the same way as setFrameCompat.
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsResolved = true
        }
        viewFlagsField?.also {
            try {
                val oldFlags = it.getInt(view)
                // Clears the bits in 0xC, then ORs in visibility; for example old flags 0x1004
                // with visibility 0x8 become 0x1008. Bits of visibility outside 0xC are set as
                // well.
                val newFlags = oldFlags and 0xC.inv() or visibility
                it.setInt(view, newFlags)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Each call returns a new empty TreeMap, so keys must be mutually comparable.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * Static state shared by every UiUtils instance: the reflection caches, preset instances, and
     * attribute arrays.
     */
    companion object {
        /**
         * Cached setFrame method; it stays null when the lookup failed.
         */
        @JvmField
        var frameMethod: Method? = null

        /**
         * True once the setFrame lookup has run, whether or not it succeeded.
         */
        @JvmField
        var frameMethodResolved = false

        /**
         * Cached mViewFlags field; it stays null when the lookup failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsResolved = false

        /**
         * The preset instances are separate objects with no state of their own; everything they
         * share lives in this companion.
         */
        @JvmField
        val defaultInstance = UiUtils()

        @JvmField
        val fallbackInstance = UiUtils()

        @JvmField
        val alternateInstance = UiUtils()

        @JvmField
        val secondaryInstance = UiUtils()

        @JvmField
        val tertiaryInstance = UiUtils()

        /**
         * Grid layout attribute ids; any TypedArray obtained with this array is indexed in the
         * same order.
         */
        @JvmField
        val GRID_LAYOUT_ATTRS = intArrayOf(
            R.attr.alignmentMode, R.attr.columnCount, R.attr.columnOrderPreserved,
            R.attr.orientation, R.attr.rowCount, R.attr.rowOrderPreserved, R.attr.useDefaultMargins,
        )

        /**
         * Per-child layout attribute ids, mixing platform size and margin attributes with app grid
         * attributes, indexed in array order.
         */
        @JvmField
        val VIEW_LAYOUT_ATTRS = intArrayOf(
            android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom,
            R.attr.layout_column, R.attr.layout_columnSpan, R.attr.layout_columnWeight,
            R.attr.layout_gravity, R.attr.layout_row, R.attr.layout_rowSpan,
            R.attr.layout_rowWeight,
        )

        @JvmField
        val sharedInstance = UiUtils()
    }
}
