/*
 * Holds the same class name string as MeldedorViewModelNameCopy.
 */
package com.lanvivan.meldedor.ui;

public final class MeldedorViewModelNameHolder {
  public static String className = "com.lanvivan.meldedor.ui.MeldedorViewModel";
}
