/*
 * Mutable public static string holding a fully qualified class name in this package.
 */
package com.lanvivan.reader.book.feature.blocknote.list;

public final class BlocknoteListClassName {


  public static String blocknoteListClassName = "com.lanvivan.reader.book.feature.blocknote.list.z";
}
