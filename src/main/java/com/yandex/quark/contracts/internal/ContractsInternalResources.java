/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.contracts.internal;

public final class ContractsInternalResources {
    private ContractsInternalResources() {
    }
}
