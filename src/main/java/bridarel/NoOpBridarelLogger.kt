/*
 * Logger that accepts records and discards them; BridarelProvider uses it by default.
 */
package bridarel

open class NoOpBridarelLogger: BridarelLogger {
    override fun log(
        _event: BridarelRecord
    ){

    }
}
