/*
 * Empty abstract class with no members of its own to inherit.
 */
package com.yandex.payment.evsanix.di;

public abstract class AbstractSelectModule {
}
