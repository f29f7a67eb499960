package checks

/** Precondition checks. */
object Checks {

    /** Returns [reference], or throws a NullPointerException when it is null. */
    fun <T : Any> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
