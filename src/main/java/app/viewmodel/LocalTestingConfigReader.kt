/*
 * Gathers unrelated callbacks into one class whose behaviour depends on the object held in target:
 * running database statements, rescheduling contexts, letterboxing bitmaps, handling session-store
 * failures, drawing random numbers, loading and parsing an XML config, and handling remote-call
 * results. Each method casts target to the one type it needs, so an instance only works for the
 * methods that match what it holds, and calling any other method fails with a ClassCastException.
 */
package app.viewmodel

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle

import callbacks.DispatchCallback

import errors.ErrorCodes

import events.EventStore

import guard.SyncGuard

import images.BitmapCallback
import images.ImageTarget

import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.Random

import localtesting.ConfigParser
import localtesting.ElementHandler
import localtesting.LocalTestingConfig

import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import parsing.ConfigHandler

import providers.ValueProvider

import remote.JoinRequest
import remote.RemoteCalls
import remote.RemoteClient

import scheduling.RescheduleTask

import session.SessionStorage

import tasks.CompletionListener
import tasks.FailureListener
import tasks.PendingTask
import tasks.SuccessListener

/**
 * Shared callback whose behaviour depends on the kind of object held in [target].
 */
class LocalTestingConfigReader : EventStore.DatabaseFunction<SQLiteDatabase, Any?>, BitmapCallback,
    CompletionListener<Any?>, FailureListener, ValueProvider<Any?>, SyncGuard.Section<Any?>,
    SuccessListener<Any?>, ElementHandler {
    var target: Any? = null

    constructor()

    constructor(target: Any?) {
        this.target = target
    }

    // Mode 5 holds a random source, every other mode an empty map
    constructor(mode: Int) {
        if (mode != 5) {
            target = HashMap<Any?, Any?>()
        } else {
            target = Random(System.currentTimeMillis())
        }
    }

    /**
     * Loads every stored context and schedules each one with the value 1; always returns null.
     */
    override fun execute(): Any? {
        val task = target as RescheduleTask
        for (context in task.store.loadContexts()) {
            task.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun apply(database: SQLiteDatabase): Any? {
        val statement = target as String
        database.compileStatement(statement).execute()
        // The given statement runs first, then any event with 16 or more attempts is deleted from
        // the same database.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    // Letterboxes the bitmap into a 16:9 frame of the same width
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // A null bitmap still reaches the target, as a null result.
        var result: Bitmap? = null
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            val widthF = width.toFloat()
            // Example: a 1600x600 bitmap gives targetHeight 9*1600/16+0.5 = 900 and top
            // (900-600)/2 = 150, so it is drawn at rows 150 to 750 of a 1600x900 bitmap; integer
            // division rounds top down.
            val targetHeight = (9.0f * widthF / 16.0f + 0.5f).toInt()
            val top = ((targetHeight - height) / 2).toFloat()
            val destination = RectF(0.0f, top, widthF, height + top)
            val config = bitmap.config
            // The source bitmap's config is reused when it is known, otherwise ARGB_8888.
            result = Bitmap.createBitmap(width, targetHeight, config ?: Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(bitmap, null, destination, null)
        }
        (target as ImageTarget).setBitmap(result, 0)
    }

    override fun onFailure(e: Exception) {
        val storage = target as SessionStorage
        SessionStorage.LOG.logError(e, "Error storing session")
        val pendingTask = storage.pendingTask
        // The pending task is cancelled without interrupting it, and only if one exists.
        if (pendingTask != null) {
            pendingTask.cancel(false)
        }
    }

    // Gaussian value scaled by a third and redrawn until it lies strictly inside (-1, 1)
    fun nextBoundedGaussian(): Double {
        val value = (target as Random).nextGaussian() / 3
        // The negated comparisons also reject NaN, which is then drawn again.
        return if (!(value > -1) || !(value < 1)) nextBoundedGaussian() else value
    }

    fun nextInt(min: Int, max: Int, gaussian: Boolean): Int {
        // The range is made inclusive of max: with min 3 and max 7, range becomes 5, the offset
        // falls in 0..4 and the result in 3..7.
        var range = max - min
        val offset: Int
        if (gaussian) {
            // The absolute value lies in [0, 1), so truncating abs*range stays below range, and
            // results cluster near min.
            val abs = Math.abs(nextBoundedGaussian())
            range++
            offset = (abs * range).toInt()
        } else {
            val random = target as Random
            // When max is below min the bound is not positive, and Random.nextInt throws
            // IllegalArgumentException.
            range++
            offset = random.nextInt(range)
        }
        return offset + min
    }

    override fun get(): Any? {
        // The wrapped provider supplies the directory; a null directory gives null rather than the
        // default config.
        val directory = (target as ValueProvider<*>).get() as File?
        if (directory == null) {
            return null
        }
        val configFile = File(directory, "local_testing_config.xml")
        if (!configFile.exists()) {
            return LocalTestingConfig.DEFAULT
        }
        // The return inside use leaves get with the built config, so the try expression only ever
        // yields a caught exception, which is logged before the default is returned.
        val error: Exception = try {
            FileReader(configFile).use { reader ->
                val parser = XmlPullParserFactory.newInstance().newPullParser()
                parser.setInput(reader)
                val configParser = ConfigParser(parser)
                configParser.parseElement("local-testing-config", ConfigHandler(configParser))
                val builder = configParser.builder
                // The parsed entries are wrapped read-only before the config is built.
                builder.setEntries(Collections.unmodifiableMap(builder.entries()))
                return builder.build()
            }
        } catch (e: IOException) {
            e
        } catch (e: XmlPullParserException) {
            e
        } catch (e: RuntimeException) {
            e
        }
        ConfigParser.LOGGER.log(
            "%s can not be parsed, using default. Error: %s",
            "local_testing_config.xml",
            error.message
        )
        return LocalTestingConfig.DEFAULT
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun handle() {
        val configParser = target as ConfigParser
        // Every attribute of the current element is scanned; a defaultErrorCode attribute sets the
        // builder's default code, and a later repeat overwrites an earlier one.
        for (i in 0 until configParser.parser.attributeCount) {
            if ("defaultErrorCode" == configParser.parser.getAttributeName(i)) {
                configParser.builder.setDefaultErrorCode(ErrorCodes.parse(configParser.parser.getAttributeValue(i)))
            }
        }
        // Nested split-install-error elements are then parsed through DispatchCallback.
        configParser.parseElement("split-install-error", DispatchCallback(configParser, DispatchCallback.SPLIT_INSTALL_ERROR))
    }

    override fun onSuccess(result: Any?) {
        val client = target as RemoteClient?
        val bundle = result as Bundle?
        Objects.requireNonNull(client)
        com.google.android.gms.internal.cast.zzn.zza(
            bundle,
            "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES"
        )
    }

    fun nextDouble(bound: Int): Double {
        // Returns a value in [0, bound + 1).
        return (target as Random).nextDouble() * (bound + 1)
    }

    override fun onComplete(task: PendingTask<Any?>) {
        RemoteCalls.call((target as JoinRequest).client, "joinApplication", task)
    }
}
