package transport

/** The encoding of an event payload, such as "proto"; equal by name. */
data class PayloadEncoding(val name: String)
