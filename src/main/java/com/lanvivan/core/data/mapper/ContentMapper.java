/*
 * Declares the mapping from an AudioComposite to an Audiobook.
 */
package com.lanvivan.core.data.mapper;

import quote.dao.AudioComposite;

import app.book.model.Audiobook;

public interface ContentMapper {
    Audiobook mapToContent(AudioComposite audioComposite);
}
