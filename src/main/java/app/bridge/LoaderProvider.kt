/*
 * Holds two untyped slots, and what they hold depends on which constructor ran. get() treats both
 * slots as DependencyProviders, resolving the first to a Context and the second to a
 * BackendContextFactory, and builds a BackendRegistry from them.
 */
package app.bridge

import android.content.Context

import backends.BackendContextFactory
import backends.BackendRegistry

import com.google.android.gms.common.images.WebImage

import inject.DependencyProvider

class LoaderProvider : DependencyProvider {
    val first: Any?
    var second: Any? = null

    constructor() { first = "RetroMusicPlayer"; second = "RetroMusicPlayer" }

    constructor(contextProvider: DependencyProvider, factoryProvider: DependencyProvider) { first = contextProvider; second = factoryProvider }

    constructor(webImage: WebImage?) { first = webImage?.url }

    override fun get(): Any? {
        // Both providers are resolved again on every call, so each call returns a new
        // BackendRegistry.
        return BackendRegistry(((first as DependencyProvider).get()) as Context?, (second as DependencyProvider).get() as BackendContextFactory?)
    }
}
