/*
 * Declares an empty abstract class; it has no members, state or behaviour.
 */
package com.yandex.payment.evsanix.di;

public abstract class CommonModule {
}
