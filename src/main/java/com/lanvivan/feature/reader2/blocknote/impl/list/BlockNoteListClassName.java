/*
 * Declares one public, non-final static field that holds a fully qualified class name string.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list;

public final class BlockNoteListClassName {
  public static String className = "com.lanvivan.feature.reader2.blocknote.impl.list.z";
}
