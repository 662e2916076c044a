/*
 * Names each screen that can host a user carousel and gives it a fixed string.
 */
package com.yandex.messaging.ui.usercarousel

enum class UserCarouselHost(
    val hostName: String
) {
    ContactsChooser("contacts_chooser"),
    Chatlist("chatlist"),
    Search("search"),
    Sharing("sharing"),
    Meeting("meeting"),
}
