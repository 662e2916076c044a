/*
 * Holds whether a share button shows and which login is sharing.
 */
package com.lanvivan.core.ui.compose.components.snippets

data class UserShareState(val showShareButton: Boolean = false, val userLoginNowSharing: String? = null)
