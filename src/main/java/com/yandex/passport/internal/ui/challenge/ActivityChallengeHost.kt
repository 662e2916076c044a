/*
 * Injectable class that passes the host Activity to the RootSlab constructor.
 */
package com.yandex.passport.internal.ui.challenge

import android.app.Activity
import com.evraro.slab.RootSlab
import javax.inject.Inject

internal class ActivityChallengeHost @Inject constructor(activity: Activity) : RootSlab(activity)
