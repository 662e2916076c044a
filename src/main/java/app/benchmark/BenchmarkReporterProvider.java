/*
 * Supplies the BenchmarkReporter that benchmark objects are handed to for reporting.
 */
package app.benchmark;

public interface BenchmarkReporterProvider {
   BenchmarkReporter getReporter();
}
