package metrics.histogram

/**
 * A single sample packed into one Int: the bucket index in the low 16 bits, the count in the high
 * 16 bits. 0 is the empty sample; -1 (index and count both 65535) is the invalidated one.
 */
object BucketEncoding {
    fun encode(bucket: Int, count: Int): Int = (count shl 16) or (bucket and 0xFFFF)

    fun indexOf(raw: Int): Int = raw and 0xFFFF

    fun countOf(raw: Int): Int = raw ushr 16
}
