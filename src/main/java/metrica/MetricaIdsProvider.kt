package metrica

/** The analytics library's identifiers of this install. */
interface MetricaIdsProvider {
    fun getDeviceId(): String?
}
