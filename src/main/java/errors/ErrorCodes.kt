/*
 * Turns split-install error names, or numeric text, into their integer codes.
 */
package errors

/** Split-install error codes, as Play's SplitInstallErrorCode names them. */
object ErrorCodes {
    /**
     * Lookup is exact and case-sensitive, and text not found here falls back to integer parsing.
     * So "NETWORK_ERROR" and "-6" both give -6, "-9" gives -9 though no name has it, and
     * "network_error" throws.
     */
    private val CODES = mapOf(
        "NO_ERROR" to 0,
        "ACTIVE_SESSIONS_LIMIT_EXCEEDED" to -1,
        "MODULE_UNAVAILABLE" to -2,
        "INVALID_REQUEST" to -3,
        "SESSION_NOT_FOUND" to -4,
        "API_NOT_AVAILABLE" to -5,
        "NETWORK_ERROR" to -6,
        "ACCESS_DENIED" to -7,
        "INCOMPATIBLE_WITH_EXISTING_SESSION" to -8,
        "INSUFFICIENT_STORAGE" to -10,
        "SPLITCOMPAT_VERIFICATION_ERROR" to -11,
        "SPLITCOMPAT_COPY_ERROR" to -12,
        "SPLITCOMPAT_EMULATION_ERROR" to -13,
        "ALREADY_INSTALLED" to -14,
        "APP_NOT_OWNED" to -15,
        "PLAY_STORE_NOT_FOUND" to -16,
        "INTERNAL_ERROR" to -100,
    )

    /** The code named by [text], or given by it as a number. */
    fun parse(text: String): Int =
        CODES[text] ?: text.toIntOrNull() ?: throw IllegalArgumentException("Unknown error code: $text")
}
