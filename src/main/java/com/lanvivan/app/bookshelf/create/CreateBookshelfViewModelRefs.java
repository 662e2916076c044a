/*
 * Same fully qualified name as CreateBookshelfViewModelNames holds, kept in a separate non-final
 * static string.
 */
package com.lanvivan.app.bookshelf.create;

public final class CreateBookshelfViewModelRefs {
   public static String viewModelClassName = "com.lanvivan.app.bookshelf.create.CreateBookshelfViewModel";
}
