/*
 * Holds the same class name string as BlockNoteListClassName in its own non-final static field.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list;

public final class BlockNoteListFallbackClassName {
  public static String className = "com.lanvivan.feature.reader2.blocknote.impl.list.z";
}
