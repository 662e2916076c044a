/*
 * Turns each cursor that the contact-list cursor use case emits for the given parameter into a
 * list of users, and closes the cursor once it has been read. The cursor query and the row reading
 * both run on the IO dispatcher.
 */
package contacts

import app.chat.admins.FlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class ContactListFlowUseCase @Inject constructor(
    private val getContactListCursorUseCase: GetContactListCursorUseCase,
    private val dispatchers: CoroutineDispatchers
) : FlowProvider<String?, List<BusinessItem.User>> {

    override fun observe(param: String?): Flow<List<BusinessItem.User>> {
        // flowOn further down applies to this upstream flow as well as to the map.
        val observe = getContactListCursorUseCase.observe(param)
        // Reads the guid of every cursor row into a business user item
        return observe.map { cursor ->
            cursor.use {
                // Makes exactly count items by moving to each index in turn, so an empty cursor
                // gives an empty list. use closes the cursor even if a read throws.
                List(cursor.count) { position ->
                    cursor.moveToPosition(position)
                    // Only column 0 is read from each row.
                    BusinessItem.User(cursor.getString(0))
                }
            }
        }.flowOn(dispatchers.ioDispatcher())
    }
}
