/*
 * Second mutable public static string with the same class name value.
 */
package com.lanvivan.reader.book.feature.blocknote.list;

public final class BlocknoteListClassNameAlt {


  public static String blocknoteListClassNameAlt = "com.lanvivan.reader.book.feature.blocknote.list.z";
}
