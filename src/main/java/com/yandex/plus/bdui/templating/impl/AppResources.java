/*
 * Empty holder class whose private constructor blocks any instance from being created.
 */
package com.yandex.plus.bdui.templating.impl;

public final class AppResources {

    private AppResources() {
    }
}
