/*
 * Contract injected into BlocknoteActivity's destinations field. It builds screens from a marker
 * and two books or from reader params, and it supplies a title.
 */
package com.lanvivan.feature.reader2.blocknote.impl;

import com.lanvivan.core.model.params.BookReaderParams;

import app.book.model.Book2;

import app.marker3.Marker;

import app.screen.Screen2;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public interface BlocknoteDependencies {
   ActivityScreen createBlocknoteStore(Marker marker, Book2 book, Book2 otherBook);

   String getBlocknoteTitle();

   Screen2 createBookSession(BookReaderParams params);
}
