/*
 * Holds the fully qualified CreateBookshelfViewModel class name as a non-final static string.
 */
package com.lanvivan.app.bookshelf.create;

public final class CreateBookshelfViewModelNames {
   public static String viewModelClassName = "com.lanvivan.app.bookshelf.create.CreateBookshelfViewModel";
}
