/*
 * Empty holder that cannot be created, because its constructor is private.
 */
package com.lanvivan.data.meldedor;

public final class MeldedorResources {
    private MeldedorResources() {
    }
}
