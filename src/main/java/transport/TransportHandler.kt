package transport

/** A handler of the event transport. */
interface TransportHandler
