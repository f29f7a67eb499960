/*
 * Converts priorities to and from their stored numbers by array index.
 */
package priorities

import com.google.android.datatransport.Priority

/** The values under which priorities are stored: DEFAULT 0, VERY_LOW 1, HIGHEST 2. */
object PriorityMapping {
    private val PRIORITIES = arrayOf(Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST)

    @JvmStatic
    fun fromValue(value: Int): Priority =
        PRIORITIES.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")

    /**
     * Null, or any priority outside the array, gives -1, and fromValue throws for -1 and for any
     * value above 2.
     */
    @JvmStatic
    fun toValue(priority: Priority?): Int = PRIORITIES.indexOf(priority)
}
