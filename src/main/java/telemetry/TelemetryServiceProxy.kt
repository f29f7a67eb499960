/*
 * Holds the binder and copies the companion's interface descriptor into each instance; nothing
 * here calls across the binder.
 */
package telemetry

import android.os.IBinder

/** Proxy of the client telemetry service behind [remote]. */
class TelemetryServiceProxy(val remote: IBinder) {
    val descriptor = DESCRIPTOR

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService"
    }
}
