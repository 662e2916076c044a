/*
 * Keeps the List<UserProfileModel> element type at runtime, so Gson builds typed profiles.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.UserProfileModel
import com.google.gson.reflect.TypeToken

internal class ExtractDomainHeaderUserProfileListType :
    TypeToken<List<UserProfileModel>>()
