/*
 * Describes a factory that reports its load priority and an error hint, and creates a
 * CoroutineContext2 given the full list of factories. Creation may throw reflection exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface ServiceFactory {

    /**
     * 服务的加载顺序
     */
    val loadPriority: Int

    /**
     * 系统提示
     */

    fun hintOnError(): String?

    /**
     * 为每个服务的创建 [CoroutineContext2]
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createDispatcher(allFactories: List<ServiceFactory>): CoroutineContext2
}
