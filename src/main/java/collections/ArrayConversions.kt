/*
 * Converts arrays to lists for Java callers.
 */
package collections

object ArrayConversions {
    /** A list holding the array's elements in order. */
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = array.toList()
}
