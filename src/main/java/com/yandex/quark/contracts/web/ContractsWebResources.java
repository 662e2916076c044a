/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.contracts.web;

public final class ContractsWebResources {
    private ContractsWebResources() {
    }
}
