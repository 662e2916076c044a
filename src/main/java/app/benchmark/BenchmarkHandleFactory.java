/*
 * Creates a BenchmarkHandle for the given name string on request.
 */
package app.benchmark;

public interface BenchmarkHandleFactory {
   BenchmarkHandle createHandle(String name);
}
