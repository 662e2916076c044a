/*
 * Shared defaults for all Bridarel code: a version number, a system clock, an id generator built
 * on that clock, a logger that drops records and a config that skips nothing. These live in the
 * companion object and are read through its getters.
 */
package bridarel

open class BridarelProvider {

    companion object {

        private var version = 1
        private var timeProvider: TimeProvider = SystemTimeSource()
        /**
         * Declared after timeProvider so it is built with the same clock; swapping the two
         * declarations would break initialization.
         */
        private var idGenerator: IdGenerator = MonotonicIdGenerator(timeProvider)
        private var logger: BridarelLogger = NoOpBridarelLogger()
        private var filters: BridarelConfig = DisabledBridarelConfig()

        open fun getFilters(): BridarelConfig {
            return filters
        }
         
        fun getIdGenerator(): IdGenerator {
            return idGenerator
        }
         
        open fun getLogger(): BridarelLogger {
            return logger
        }
         
        fun getTimeProvider(): TimeProvider {
            return timeProvider
        }
         
        fun getVersion(): Int {
            return version
        }
       
        
    }
}
