package miniapp2

import miniapp.MiniAppConfiguration

/** Written from its callers: the mini app's current url and the channel its messages carry (one per chat). */
class MiniAppUrlContainer(configuration: MiniAppConfiguration) {
    val channelId: String = configuration.chatUniqueId
    var url: String? = null

    fun clear() {
        url = null
    }
}
