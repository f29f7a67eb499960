/*
 * Writes nullable parcelables behind an int presence flag, so that readers know whether a value
 * follows.
 */
package castipc

import android.os.Parcel
import android.os.Parcelable

object ParcelWriter {
    /** Writes 0 for null, else 1 and the value. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
