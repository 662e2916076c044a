/*
 * Captures List<BannerModel> for Gson, since erasure hides list element types.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.BannerModel
import com.google.gson.reflect.TypeToken

internal class ToDomainBannerListType :
    TypeToken<List<BannerModel>>()
