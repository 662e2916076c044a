/*
 * Builds a Screen from the class's simple name as key, its JVM name and args; anonymous classes
 * have no simple name and throw.
 */
package chat.navigation

import android.os.Bundle
import com.yandex.messaging.navigation.lib.Screen
import kotlin.reflect.KClass

fun createScreen(fragmentClass: KClass<*>, args: Bundle? = null): Screen {
    val key = fragmentClass.simpleName ?: throw IllegalStateException("nemo fragment class")
    val fragmentClassName = fragmentClass.java.name
    return Screen(key, fragmentClassName, args)
}
