/*
 * Mutable public static string naming the BlocknoteViewModel class in full.
 */
package com.lanvivan.reader.book.feature.blocknote;

public final class BlocknoteViewModelClassName {


  public static String blocknoteViewModelClassName = "com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel";
}
