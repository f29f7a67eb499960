/*
 * One method returning a dependency, which may be null; InstanceFactory implements it.
 */
package inject

/** Hands out a dependency. */
interface DependencyProvider {
    fun get(): Any?
}
