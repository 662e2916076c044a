package com.yandex.passport.internal.report

/**
 * Container of bunch of [ReportParameter] with unified [event] name
 */
internal open class EventData private constructor(val event: DottedKey, val params: List<ReportParameter>) : Iterable<ReportParameter> {

    /**
     * Builder of [EventData] instances.
     */
    class Builder(private val event: DottedKey) {
        private val params = ArrayList<ReportParameter>()

        fun addParam(param: ReportParameter) {
            params.add(param)
        }

        fun build(): EventData {
            // Parameters whose isReportable is false are dropped here, so an event never carries
            // them even though addParam accepted them.
            val filteredParams = params.filter { it.isReportable }
            return EventData(event, filteredParams)
        }
    }

    /**
     * Iterates only the parameters that survived filtering in build, or none for data made by of.
     */
    override fun iterator(): Iterator<ReportParameter> {
        return params.iterator()
    }

    companion object {
        /**
         * Creates empty data with the specified [event] name.
         */
        fun of(event: DottedKey): EventData {
            return EventData(event, emptyList())
        }
    }
}
