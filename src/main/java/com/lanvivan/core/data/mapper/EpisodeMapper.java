/*
 * Declares three mappings from text composites to Book. mapToEpisode takes an optional serial
 * progress, and DefaultImpls supplies the Java bridge that fills that argument in when a caller
 * leaves it out.
 */
package com.lanvivan.core.data.mapper;

import quote.dao.BookComposite;
import app.composite.TextEpisodeComposite;

import app.composite.TextSerialComposite;

import app.book.model.Book;

import app.progress.sync.ReadingProgress2;

public interface EpisodeMapper {

    Book mapToEpisodeItem(TextSerialComposite textSerialComposite);

    Book mapToEpisodeSummary(BookComposite bookComposite);

    Book mapToEpisode(TextEpisodeComposite textEpisodeComposite,
                      ReadingProgress2.SerialProgress progress);

    /**
     * Follows the Kotlin default-argument bridge shape: the mask bits mark which arguments the
     * caller omitted.
     */
    abstract class DefaultImpls {
        public static Book mapToEpisode$default(EpisodeMapper episodeMapper, TextEpisodeComposite textEpisodeComposite, ReadingProgress2.SerialProgress seriesProgress, int mask, Object handler) {
            // A non-null handler means a super call with defaults, which is rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapToEpisode");
            }
            // Bit value 2 is the second parameter; for example mask 2 leaves textEpisodeComposite
            // as passed and sets seriesProgress to null, while mask 0 passes both through
            // unchanged.
            if ((mask & 2) != 0) {
                seriesProgress = null;
            }
            return episodeMapper.mapToEpisode(textEpisodeComposite, seriesProgress);
        }
    }
}
