package com.lanvivan.feature.reader2.blocknote.impl;

// Fully qualified name of the keyed view model class.
public final class BlocknoteViewModelRefs {
  /**
   * Duplicate of BlocknoteViewModelNames.className; keep both equal.
   */
  public static String className = "com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel";
}
