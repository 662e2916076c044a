/*
 * Mutable holder of analytics values, filled through chained setters that each return this same
 * instance via apply, so calls can be strung together before the getters read them.
 */
package app.analytics13

class Params {

    private var bookUuid: String? = null

    private var bannerId: String? = null

    private var errorMessage: String? = null

    private var query: String? = null

    private var topicId: String? = null

    private var uuids: List<*>? = null

    private var analyticsRaw: Map<*, *>? = null

    fun setBookUuid(bookUuid: String?) = apply { this.bookUuid = bookUuid }

    fun getAnalyticsRaw(): Map<*, *>? = analyticsRaw

    fun getBookUuid(): String? = bookUuid

    fun getTopicId(): String? = topicId

    fun getUuids(): List<*>? = uuids

    /**
     * Unlike the other setters, this one takes a non-null map, so it cannot reset analyticsRaw
     * back to null.
     */
    fun setAnalyticsRaw(data: Map<*, *>) = apply { analyticsRaw = data }

    fun setTopicId(topicId: String?) = apply { this.topicId = topicId }

    /**
     * The star-projected list accepts any element type, and the reference is stored as passed in.
     */
    fun setUuids(uuids: List<*>?) = apply { this.uuids = uuids }

    override fun toString(): String =
        "Params(bookUuid=$bookUuid, bannerId=$bannerId, errorMessage=$errorMessage, query=$query, topicId=$topicId" +
            ", uuids=$uuids, analyticsRaw=$analyticsRaw)"
}
