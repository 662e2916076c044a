/*
 * Pairs a ClosableReaderFactory with a ViewRegistry and gives each pairing its own numeric
 * identity, drawn from one shared static AtomicInteger. Instances come only from create. Equality,
 * hashing and toString all use that id rather than the held objects, so two instances built from
 * the same reader and view are still unequal.
 */
package app.metrics3;

import app.metrics.ClosableReaderFactory;

import io.opentelemetry.sdk.metrics.internal.view.ViewRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class RegisteredReader {

  private static final AtomicInteger nextId = new AtomicInteger(1);
  /**
   * incrementAndGet runs before the value is read, so the first instance gets 2 and the next gets
   * 3. Being atomic, concurrent creates never share an id.
   */
  private final int id = nextId.incrementAndGet();
  private final ClosableReaderFactory reader;
  private final ViewRegistry metricView;

  private RegisteredReader(
          ClosableReaderFactory reader,
          ViewRegistry metricView) {
    this.reader = reader;
    this.metricView = metricView;
  }

  public static RegisteredReader create(
          ClosableReaderFactory reader,
          ViewRegistry metricView) {
    return new RegisteredReader(reader, metricView);
  }

  public ClosableReaderFactory getReader() {
    return reader;
  }

  public ViewRegistry getView() {
    return metricView;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RegisteredReader)) {
      return false;
    }
    RegisteredReader that = (RegisteredReader) o;
    return this.id == that.id;
  }

  @Override
  public int hashCode() {
    return id;
  }

  @Override
  public String toString() {
    return "RegisteredReader{" + id + "}";
  }
}
