/*
 * Returns a KClass's qualified name, or null for a null class or an anonymous one.
 */
package app.coroutine2;

import kotlin.reflect.KClass;

public abstract class ClassNames {
    public static final String qualifiedNameOf(KClass kClass) {
        if (kClass != null) {
            return kClass.getQualifiedName();
        }
        return null;
    }
}
