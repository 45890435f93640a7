/*
 * Picks the main coroutine dispatcher once, when the object is first initialized, from
 * ServiceFactory implementations found at runtime.
 */
package unnamed

import java.util.ServiceLoader

internal object MainDispatcherLoader {
    /**
     * Chooses between FastServiceLoader and the standard ServiceLoader; the value defaults to true
     * when the property is unset.
     */
    private val FAST_SERVICE_LOADER_ENABLED = SystemProps.systemProp(
        "kotlinx.coroutines.fast.service.loader", true
    )

    @JvmField
    val mainDispatcher: CoroutineContext2 = loadMainDispatcher()

    fun loadMainDispatcher(): CoroutineContext2 {
        // A failure while loading becomes a missing dispatcher that carries the exception, instead
        // of propagating out of initialization.
        return runCatching {
            val factories = if (FAST_SERVICE_LOADER_ENABLED) {
                FastServiceLoader.loadServiceFactories()
            } else {
                ServiceLoader.load(
                    ServiceFactory::class.java,
                    ServiceFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }
            // The factory with the highest loadPriority wins. If no factory is found, a missing
            // dispatcher is created without an exception.
            @Suppress("ConvertArgumentToSet")
            factories.maxByOrNull { it.loadPriority }?.let { MainDispatchers.tryCreateDispatcher(it, factories) }
                ?: MainDispatchers.createMissingDispatcher()
        }.getOrElse { e -> MainDispatchers.createMissingDispatcher(e) }
    }
}
