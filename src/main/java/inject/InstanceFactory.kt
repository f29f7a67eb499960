/*
 * Returns the same stored instance on every get, null included.
 */
package inject

/** Hands out the instance it was given. */
class InstanceFactory(private val instance: Any?) : DependencyProvider {
    override fun get(): Any? = instance
}
