package ipc

object ParcelCodec {
    /** The flags values are written to parcels with (none). */
    const val flag = 0
}
