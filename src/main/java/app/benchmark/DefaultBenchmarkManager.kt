package app.benchmark

import app.dispatchers.DispatchersProvider

/**
 * Default benchmark manager wiring the shared base implementation to the project dispatcher provider.
 */
class DefaultBenchmarkManager(
    isEnabled: () -> Boolean,
    providers: List<Pair<BenchmarkHandleFactory, BenchmarkReporterProvider>>,
    timeSource: Clock,
    dispatchersProvider: DispatchersProvider
) : BaseBenchmarkManager(
    isEnabled = isEnabled,
    providers = providers,
    timeSource = timeSource,
    dispatchersProvider = dispatchersProvider
)
