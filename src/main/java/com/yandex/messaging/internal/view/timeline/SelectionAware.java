/*
 * Lets an implementing type report whether it can be selected.
 */
package com.yandex.messaging.internal.view.timeline;

public interface SelectionAware {
    boolean isSelectable();
}
