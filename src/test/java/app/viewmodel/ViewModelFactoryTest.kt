/*
 * Tests the view-model factories. InitializerViewModelFactory matches by exact class and passes
 * CreationExtras on, and MutableCreationExtras copies what it starts from. A view model's
 * coroutine scope is cancelled with it. The file also covers the Koin-backed
 * createViewModelFactory, createModule, indexKey and overrideError.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.coroutineScope
import app.common.createModule
import app.common.createViewModelFactory
import app.common.indexKey
import app.common.overrideError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import androidx.lifecycle.viewmodel.CreationExtras as LifecycleExtras

@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    open class Made(val extras: LifecycleExtras?, val tag: String) : ViewModel()
    class Sub : Made(null, "sub")
    class Other : ViewModel()

    /**
     * A custom extras key, used to check that the caller's own entries reach the created view
     * model.
     */
    private val key = object : LifecycleExtras.Key<String> {}

    /**
     * Expects the block to throw a RuntimeException whose message contains the given text. The
     * AssertionError from fail is not a RuntimeException, so it escapes the catch and fails the
     * test.
     */
    private fun fails(message: String, block: () -> Unit) = try {
        block(); fail("no failure")
    } catch (e: RuntimeException) {
        assertTrue(e.message, e.message!!.contains(message))
    }

    @Test
    fun initializerFactoryMakesTheExactClassWithTheExtras() {
        // There are two initializers for Made, and the later one, tagged last, is the one used.
        val factory = InitializerViewModelFactory(
            ViewModelInitializer(Made::class.java) { Made(it, "first") },
            ViewModelInitializer(Other::class.java) { Other() },
            ViewModelInitializer(Made::class.java) { Made(it, "last") })
        val extras = MutableCreationExtras().apply { getMap()[key] = "value" }
        val provider = ViewModelProvider(ViewModelStore(), factory, extras)
        val made = provider.get(Made::class.java)
        assertEquals("last", made.tag)
        assertEquals("value", made.extras!![key])
        // The provider adds its own VIEW_MODEL_KEY entry, DefaultKey plus the class's canonical
        // name, alongside the test's key.
        assertEquals("androidx.lifecycle.ViewModelProvider.DefaultKey:" + Made::class.java.canonicalName,
            made.extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY])
        // Sub extends Made but has no initializer of its own, so it is refused.
        fails("No initializer set for given class " + Sub::class.java.name) { provider.get(Sub::class.java) }
        // Calling create without extras fails.
        fails("requires `CreationExtras`") { factory.create(Made::class.java) }
    }

    @Test
    fun mutableExtrasCopyWhatTheyStartFrom() {
        val source = MutableCreationExtras().apply { getMap()[key] = "a" }
        // The copy takes its entries at construction, so later writes to the source do not show in
        // it.
        val copy = MutableCreationExtras(source)
        source.getMap()[key] = "b"
        assertEquals("a", copy[key])
        assertTrue(MutableCreationExtras().getMap().isEmpty())
    }

    @Test
    fun coroutineScopeIsCancelledWithTheViewModel() {
        val store = ViewModelStore()
        val vm = ViewModelProvider(store, InitializerViewModelFactory(
            ViewModelInitializer(Other::class.java) { Other() })).get(Other::class.java)
        val job = vm.coroutineScope().launch { delay(60_000) }
        // Clearing the store clears the view model, which cancels the job still waiting in its
        // delay.
        store.clear()
        assertTrue(job.isCancelled)
    }

    @Test
    fun koinFactoryMakesTheModulesViewModel() {
        val koin = koinApplication {
            // The view model is defined under qualifier q and takes its tag from the parameters,
            // here "koin".
            modules(createModule { viewModel(named("q")) { (tag: String) -> Made(null, tag) } })
        }.koin
        val store = ViewModelStore()
        val factory = createViewModelFactory(ViewModelStoreOwner { store }, Made::class, named("q"),
            { parametersOf("koin") }, koin.scopeRegistry.rootScope)
        assertEquals("koin", ViewModelProvider(store, factory).get(Made::class.java).tag)
    }

    @Test
    fun koinModuleKeysAndOverrides() {
        lateinit var made: InstanceFactory<*>
        createModule { made = factory(named("q")) { Other() }.second }
        assertEquals(named("q"), made.beanDefinition.qualifier)
        // The key is the class name, qualifier and scope joined by colons. With no qualifier, it
        // equals Koin's own indexKey.
        assertEquals("${Other::class.java.name}:q:s", indexKey(Other::class, named("q"), named("s")))
        assertEquals(org.koin.core.definition.indexKey(Other::class, null, named("s")), indexKey(Other::class, null, named("s")))
        try {
            // overrideError throws DefinitionOverrideException naming the existing definition and
            // the key.
            overrideError(made, "k"); fail()
        } catch (e: DefinitionOverrideException) {
            assertEquals("Already existing definition for ${made.beanDefinition} at k", e.message)
        }
    }
}
