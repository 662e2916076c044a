/*
 * Second mutable public static string holding the same BlocknoteViewModel name.
 */
package com.lanvivan.reader.book.feature.blocknote;

public final class BlocknoteViewModelClassNameAlt {


  public static String blocknoteViewModelClassNameAlt = "com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel";
}
