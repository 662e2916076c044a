/*
 * Interface with a single method that returns a DependencyHolder to its caller.
 */
package com.yandex.plus.di;

public interface ComponentHolder {
    DependencyHolder getComponent();
}
