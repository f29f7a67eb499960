/*
 * One-way binder calls to the cast device controller: obtainParcel, then write the arguments, then
 * transactOneway.
 */
package castinternal

import android.os.IBinder
import android.os.Parcel

/** Proxy of the cast device controller behind [remote]. */
class CastServiceProxy(val remote: IBinder) {
    /** A parcel that already holds the interface token. */
    fun obtainParcel(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(DESCRIPTOR)
        return parcel
    }

    /** Sends [parcel] as the one-way transaction [code] and recycles it. */
    fun transactOneway(code: Int, parcel: Parcel) {
        try {
            // One-way means there is no reply parcel, and the call returns without waiting for the
            // remote side.
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // The parcel is recycled even when transact throws, so callers must not touch it
            // afterwards.
            parcel.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.cast.internal.ICastDeviceController"
    }
}
