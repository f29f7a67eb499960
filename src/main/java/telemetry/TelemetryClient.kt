/*
 * Wraps the binder in one proxy at construction and hands back that same instance on every
 * getService call.
 */
package telemetry

import android.os.IBinder

/** The client bound to the telemetry service's [binder]. */
class TelemetryClient(binder: IBinder) {
    private val service = TelemetryServiceProxy(binder)

    fun getService(): TelemetryServiceProxy = service
}
