/*
 * Combines the benchmark creation, mapping, sequence, reporting and action-listener contracts into
 * one interface.
 */
package app.benchmark;

import app.brand.ActionListener;

public interface BenchmarkApi extends BenchmarkFactory, BenchmarkDumpMapper, BenchmarkSequenceSource, BenchmarkSequenceDumpMapper, BenchmarkReporter, ActionListener {
}
