package bridge

/** A marker interface, with no members. */
interface ServiceContract
