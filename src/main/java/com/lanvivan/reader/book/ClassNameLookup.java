/*
 * Holds the same class name string as ClassNameConstants in a separate field, so reassigning one
 * leaves the other unchanged.
 */
package com.lanvivan.reader.book;

public final class ClassNameLookup {
  public static String className = "com.lanvivan.reader.book.X3";
}
