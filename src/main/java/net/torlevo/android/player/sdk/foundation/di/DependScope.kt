/*
 * A small dependency container. Modules map classes to factories and to after-create hooks. A
 * scope builds each class lazily on first get, caches it, lets later modules override earlier
 * ones, and on destroy notifies lifecycle-aware instances and empties its cache.
 */
package net.torlevo.android.player.sdk.foundation.di

/**
 * 依赖作用域销毁时回调
 */
interface LifecycleAwareDependComponent {
    fun onDestroy()
}

/**
 * 依赖模块：声明如何创建某个类型，以及创建后的回调
 */
class DependModule internal constructor() {

    internal val providers = HashMap<Class<*>, DependScope.() -> Any>()
    internal val afterCreates = HashMap<Class<*>, MutableList<DependScope.(Any) -> Unit>>()

    fun <T : Any> provide(clazz: Class<T>, factory: DependScope.() -> T) {
        // Providing the same class again in one module replaces the earlier factory.
        providers[clazz] = factory
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> afterCreate(clazz: Class<T>, action: DependScope.(T) -> Unit) {
        // Hooks accumulate, and all of them run after the instance is created.
        afterCreates.getOrPut(clazz) { mutableListOf() } += action as DependScope.(Any) -> Unit
    }
}

fun dependModule(block: DependModule.() -> Unit): DependModule = DependModule().apply(block)

/**
 * 依赖作用域：每个类型在作用域内只创建一次
 */
class DependScope(vararg modules: DependModule) {

    private val modules = modules.toList()
    private val instances = LinkedHashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> get(clazz: Class<T>): T {
        instances[clazz]?.let { return it as T }
        // The last module that provides the class wins, so a module listed later overrides earlier
        // ones.
        val factory = modules.lastOrNull { clazz in it.providers }?.providers?.get(clazz)
            ?: throw IllegalStateException("No provider for ${clazz.name}")
        // The lock is reentrant, so a factory may call get for its own dependencies on the same
        // thread.
        val instance = factory(this)
        // The instance is cached before hooks run, so a hook that calls get for this class
        // receives this same instance.
        instances[clazz] = instance
        // Hooks from every module run, in module order, not just those of the module that provided
        // the class.
        modules.forEach { module -> module.afterCreates[clazz]?.forEach { it(this, instance) } }
        return instance as T
    }

    inline fun <reified T : Any> get(): T = get(T::class.java)

    @Synchronized
    fun destroy() {
        // Instances are notified in creation order. After clear, the next get builds fresh
        // instances.
        instances.values.filterIsInstance<LifecycleAwareDependComponent>().forEach { it.onDestroy() }
        instances.clear()
    }
}
