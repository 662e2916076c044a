/*
 * Wraps Class.isInstance, so a null target always yields false.
 */
package app.di2

object InstanceChecker {
    @JvmStatic
    fun isInstanceOf(target: Any?, clazz: Class<out Any?>): Boolean =
        clazz.isInstance(target)
}
