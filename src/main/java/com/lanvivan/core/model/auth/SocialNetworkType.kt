/*
 * Enumerates three social network kinds: FACEBOOK, TWITTER and VK.
 */
package com.lanvivan.core.model.auth

enum class SocialNetworkType {
    FACEBOOK, TWITTER, VK
}
