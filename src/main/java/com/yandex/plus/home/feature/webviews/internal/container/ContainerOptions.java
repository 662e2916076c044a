/*
 * Empty marker type for per-container settings; implementations carry the actual fields.
 */
package com.yandex.plus.home.feature.webviews.internal.container;

public interface ContainerOptions {
}
