/*
 * Declares a reporter that takes a benchmark, an offer and an optional parameter map, plus a
 * static helper that fills in an omitted map with null before calling the interface method.
 */
package app.benchmark2;

import com.yandex.plus.core.benchmark.Benchmark;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import java.util.Map;

public interface BenchmarkReporter {

    void reportBenchmark(Benchmark benchmark, BelveRenCompositeOffers.Offer offer, Map params);

    public static abstract class BenchmarkReporterDefaults {

        public static void reportBenchmark$default(BenchmarkReporter benchmarkReporter, Benchmark benchmark, BelveRenCompositeOffers.Offer offer, Map params, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which the helper
            // rejects by throwing. For example, mask 4 passes null params.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportBenchmark");
            }
            // Bit 4 of the mask means the params argument was omitted
            benchmarkReporter.reportBenchmark(benchmark, offer, (mask & 4) != 0 ? null : params);
        }
    }
}
