package events

import transport.PayloadEncoding

/** An event payload: its bytes and their encoding. */
class EncodedData(val encoding: PayloadEncoding, val bytes: ByteArray)
