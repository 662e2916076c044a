package com.yandex.plus.di;

/**
 * Marker for the dependency sets a screen or component hands to the ones below it.
 */
public interface DependencyHolder {
}
