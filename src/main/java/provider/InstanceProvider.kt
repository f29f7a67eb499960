/*
 * A single method that returns an instance, possibly null.
 */
package provider

/** Provides an instance. */
interface InstanceProvider {
    fun provide(): Any?
}
