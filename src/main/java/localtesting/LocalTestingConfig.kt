/*
 * Holds the error codes a local testing install should report, built through Builder.
 * setDefaultErrorCode sets the code for every install, and entries or setEntries supply codes by
 * module name.
 */
package localtesting

/**
 * The local testing config: the split-install error code that every install fails with, and the
 * error codes of single modules.
 */
class LocalTestingConfig(val defaultErrorCode: Int, val errorCodesByModule: Map<String, Int>) {

    class Builder {
        private var defaultErrorCode = 0
        private var entries: MutableMap<String, Int> = HashMap()

        /** The error codes by module, to which entries may be added. */
        fun entries(): MutableMap<String, Int> = entries

        /** Takes [entries] as they are, so that a read-only map stays read-only. */
        fun setEntries(entries: MutableMap<String, Int>): Builder {
            this.entries = entries
            return this
        }

        fun setDefaultErrorCode(errorCode: Int): Builder {
            defaultErrorCode = errorCode
            return this
        }

        /**
         * The map is passed on, not copied, so entries added after build show in that config.
         */
        fun build() = LocalTestingConfig(defaultErrorCode, entries)
    }

    companion object {
        /** No errors. */
        @JvmField
        val DEFAULT = LocalTestingConfig(0, emptyMap())
    }
}
