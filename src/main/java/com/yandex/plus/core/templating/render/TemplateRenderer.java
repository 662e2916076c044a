/*
 * A single suspending render call; the trailing Continuation parameter and the Object return type
 * are how a Kotlin suspend function appears to Java.
 */
package com.yandex.plus.core.templating.render;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public interface TemplateRenderer {
    Object renderAsync(Set functions, Function3 functionProvider, Object templateData, Continuation continuation);
}
