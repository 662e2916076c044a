/*
 * Empty final class; creating an instance is blocked by design.
 */
package com.yandex.plus.pay.reporter.impl;

public final class AppResources {

    private AppResources() { }
}
