/*
 * Fixed strings for naming Bridarel events and their attribute keys. They are held as private vals
 * in the companion object and read only through getters, so callers cannot change them. Event
 * names take the prefix, and the success and failure suffixes and error name are kept here as
 * well.
 */
package bridarel

open class BridarelConstants {

    companion object {

        private val errorName = "ERROR"
        private val eventPrefix = "BRIDAREL_"
        private val successSuffix = "_success"
        private val failureSuffix = "_failure"
    
        /**
         * Keys for entries in an event's attribute map, unlike the name fragments above.
         */
        private val bridarelIdKey = "bridarel_id"
        private val originBridarelIdKey = "origin_bridarel_id"
        private val descriptionKey = "description"

        fun getDescriptionKey(): String {
            return descriptionKey
        }
         
        fun getErrorName(): String {
            return errorName
        }
         
        fun getBridarelIdKey(): String {
            return bridarelIdKey
        }
         
        fun getFailureSuffix(): String {
            return failureSuffix
        }
         
        fun getOriginBridarelIdKey(): String {
            return originBridarelIdKey
        }
         
        /**
         * Prepended by BridarelRecord.prefixEventName, so an event named "x" is logged as
         * "BRIDAREL_x".
         */
        fun getEventPrefix(): String {
            return eventPrefix
        }
         
        fun getSuccessSuffix(): String {
            return successSuffix
        }
       
        
    }
}
