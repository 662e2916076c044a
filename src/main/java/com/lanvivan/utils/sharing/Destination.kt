package com.lanvivan.utils.sharing

/**
 * Where a shareable object is sent; ShareableObject picks the UTM source of its link by the type.
 */
sealed class Destination {
    class FacebookMessenger : Destination()
    class WhatsApp : Destination()
    class Viber : Destination()
    class Telegram : Destination()
    class Vk : Destination()
    class Instagram : Destination()
    class Facebook : Destination()
    class Twitter : Destination()
    class Copy : Destination()
    class Email : Destination()
    class More : Destination()
    class Friend : Destination()
}
