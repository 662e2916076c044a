/*
 * A holder class with no members; its private constructor blocks instantiation.
 */
package com.yandex.alicekit.core.annotations;

public final class AnnotationResourceIds {
    private AnnotationResourceIds() {}
}
