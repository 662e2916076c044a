package com.yandex.passport.common.resources

import android.content.res.Resources

/**
 * Written from its callers (the common module builds it over the application's resources and hands
 * it to the network request settings): the resources, kept for reading later.
 */
class ResourceProvider2(val resources: Resources)
