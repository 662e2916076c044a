/*
 * Declares the mapping from a ComicbookComposite to a Comicbook.
 */
package com.lanvivan.core.data.mapper;

import quote.dao.ComicbookComposite;

import app.book.model.Comicbook;

public interface CollectionMapper {
    Comicbook mapToCollection(ComicbookComposite comicbookComposite);
}
