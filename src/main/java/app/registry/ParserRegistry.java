/*
 * Holds image header parsers in the order they were added.
 */
package app.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all known {@link ImageHeaderParser}s.
 */
public final class ParserRegistry {

    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized void addParser(ImageHeaderParser parser) {
        parsers.add(parser);
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later addParser calls.
     */
    public synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }


}
