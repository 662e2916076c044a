/*
 * Injectable class that keeps a ProfileHolder and CoroutineDispatchers as private properties; its
 * body declares no members.
 */
package com.yandex.messaging.internal.storage

import app.factories.CoroutineDispatchers
import com.yandex.messaging.profile.ProfileHolder
import javax.inject.Inject

class StorageCoordinator @Inject constructor(
    private val profileHolder: ProfileHolder,
    private val coroutineDispatchers: CoroutineDispatchers
) {

}
