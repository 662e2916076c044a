/*
 * Empty class that cannot be instantiated, since its only constructor is private.
 */
package com.lanvivan.meldedor;

public final class MeldedorResources {
  private MeldedorResources() {
  }
}
