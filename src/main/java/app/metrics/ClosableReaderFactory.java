/*
 * Joins ReaderFactory with Closeable, so implementations can be released through
 * try-with-resources.
 */
package app.metrics;

import java.io.Closeable;

public interface ClosableReaderFactory extends ReaderFactory, Closeable {

}
