package com.google.android.gms.internal.cast

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

/** Boolean flags read from result bundles, kept by key. */
object b_2 {
    private val flags = ConcurrentHashMap<String, Boolean>()

    /** Keeps [bundle]'s boolean under [key]; false for a null bundle. */
    @JvmStatic
    fun a(bundle: Bundle?, key: String) {
        flags[key] = bundle?.getBoolean(key) ?: false
    }

    /** The flag last kept under [key]. */
    @JvmStatic
    fun flag(key: String): Boolean = flags[key] ?: false
}
