/*
 * The message embeds the uid through its string conversion after a fixed prefix.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

public class TooManyTracksException(uid: PassportUid) :
    PassportException("Too many tracks for account with uid " + uid)
