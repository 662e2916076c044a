/*
 * Holds audio sink settings, defaulting to media usage, speech content and a ServiceFactory
 * interceptor, with toString, equals and hashCode written by hand over all three fields.
 */
package factory

import com.yandex.quark.audio.ContentType
import com.yandex.quark.audio.UsageType

class DefaultAudioSinkArgs(
    private val usageType: UsageType = UsageType.MEDIA,
    private val contentType: ContentType = ContentType.SPEECH,
    private val audioSinkInterceptor: ServiceFactory = ServiceFactory.factory.create()
) {
    override fun toString() = "DefaultAudioSinkArgs(usageType=$usageType, " +
        "contentType=$contentType, audioSinkInterceptor=$audioSinkInterceptor)"

    /**
     * Two instances built with defaults are equal only if their interceptors compare equal,
     * because each constructor call evaluates create() anew.
     */
    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is DefaultAudioSinkArgs) {
        false
    } else {
        usageType == other.usageType &&
        contentType == other.contentType &&
        audioSinkInterceptor == other.audioSinkInterceptor
    }

    override fun hashCode() = (usageType.hashCode() * 31 + contentType.hashCode()) * 31 +
        audioSinkInterceptor.hashCode()
}
