/*
 * Exposes reading progress as a boxed Double, which, unlike a primitive, may be null.
 */
package app.reader.di;

public interface ReadingProgressProvider {
    public Double getProgress();
}
