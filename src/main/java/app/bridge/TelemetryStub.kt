/*
 * Wraps one target object, which each interface reads as a different type. The request callbacks
 * read it as a SessionStoreRequest, run() reads it as TelemetryData to send over a one-way binder
 * call, and provide() reads it as a ContextModule to look up the SplitInstallListenerRegistry.
 */
package app.bridge

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import apicall.ClientCall

import castinternal.RequestCallback
import castinternal.SessionStoreRequest

import checks.Checks

import com.google.android.gms.common.internal.TelemetryData

import java.io.IOException

import provider.InstanceProvider

import shared.ContextModule
import app.common.SplitInstallListenerRegistry

import tasks.TaskResult

import telemetry.TelemetryClient

class TelemetryStub(val target: Any?) : RequestCallback, ClientCall, InstanceProvider {
    override fun onSuccess(requestId: Long) { (target as SessionStoreRequest).completion.setResult(null) }
    /**
     * A non-zero status fails the completion with an IOException. A zero status leaves the
     * completion untouched here.
     */
    override fun onResult(requestId: Long, status: Int, result: Any?) { if (status != 0) (target as SessionStoreRequest).completion.setException(IOException("storing session is timeout")) }

    override fun run(boundClient: Any?, result: Any?) {
        val telemetryData: Parcelable? = target as TelemetryData?
        val client = boundClient as TelemetryClient
        val resultSource = result as TaskResult
        val service = client.getService()
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        // A 0 or 1 marker tells the receiver whether a parcelable follows.
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // One-way call carrying the telemetry payload.
            service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // The parcel is recycled even if transact throws, and in that case the TaskResult is
            // never set.
            parcel.recycle()
        }
        resultSource.setResult(null)
    }

    override fun provide(): Any? {
        val registry = SplitInstallListenerRegistry.getInstance((target as ContextModule).context)
        // Throws rather than returning a null registry.
        Checks.checkNotNull(registry)
        return registry
    }
}
