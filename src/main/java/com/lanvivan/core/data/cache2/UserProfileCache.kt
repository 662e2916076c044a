/*
 * Caches UserProfile values in a KeyedCache keyed by login, not uuid.
 */
package com.lanvivan.core.data.cache2

import app.cache2.KeyedCache
import com.lanvivan.core.model.UserProfile
import javax.inject.Inject

class UserProfileCache @Inject constructor() : KeyedCache<UserProfile>(UserProfile::login)
