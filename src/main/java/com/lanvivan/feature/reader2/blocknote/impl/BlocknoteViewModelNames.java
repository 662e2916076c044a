package com.lanvivan.feature.reader2.blocknote.impl;

// Fully qualified name of the keyed view model class.
public final class BlocknoteViewModelNames {
  /**
   * Must match the BlocknoteViewModel key class name in BlocknoteViewModelModule.
   */
  public static String className = "com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel";
}
