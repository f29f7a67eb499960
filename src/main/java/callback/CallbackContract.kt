package callback

/** A marker interface, with no members. */
interface CallbackContract
