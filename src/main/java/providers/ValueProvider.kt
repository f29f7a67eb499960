/*
 * A generic supplier; LocalTestingDirectory implements it for a nullable File.
 */
package providers

/** Provides a value. */
interface ValueProvider<T> {
    fun get(): T
}
