package com.lanvivan.meldedor.ui;

public final class MeldedorViewModelNameCopy {
  /**
   * Holds the same string as MeldedorViewModelNameHolder; keep the two in step.
   */
  public static String className = "com.lanvivan.meldedor.ui.MeldedorViewModel";
}
