/*
 * Defers creating the reporter until it is first read.
 */
package div.reporting

open class LazyReporter(initReporter: () -> Any?) {
    private val reporter by lazy(initReporter)
}
