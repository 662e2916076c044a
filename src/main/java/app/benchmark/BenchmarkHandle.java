/*
 * Marker interface for benchmark handles; it declares no methods at all.
 */
package app.benchmark;

public interface BenchmarkHandle {
}
