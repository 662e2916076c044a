/*
 * Holds one fully qualified class name in a static field that any code can reassign.
 */
package com.lanvivan.reader.book;

public final class ClassNameConstants {
  public static String className = "com.lanvivan.reader.book.X3";
}
