/*
 * Queries the system phone data table for five columns and wraps the cursor, so callers read each
 * row through named getters. readRecords returns null when the resolver gives no cursor. Otherwise
 * the caller owns the wrapper and must close it.
 */
package app.contacts2

import android.content.Context
import android.database.Cursor
import android.database.CursorWrapper
import android.provider.ContactsContract
import javax.inject.Inject

/**
 * Reads the phone numbers of the system address book, one record per number.
 */
class SystemContactsProvider @Inject constructor(
    private val context: Context
) {
    fun readRecords(): SystemContactsRecords? {
        // There is no selection or sort order, so this returns every phone row in the provider's
        // default order.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null
        ) ?: return null
        return SystemContactsRecords(cursor)
    }

    /**
     * A cursor over the read numbers, with the columns by name.
     */
    class SystemContactsRecords(cursor: Cursor) : CursorWrapper(cursor) {
        /**
         * getColumnIndexOrThrow throws if the column is absent. Each getter reads a column listed
         * in PROJECTION.
         */
        fun contactId(): Long = getLong(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))

        fun phone(): String? = getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))

        fun displayName(): String? = getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))

        /**
         * Reads the row's LOOKUP_KEY and maps null to an empty string.
         */
        fun phoneLabel(): String = getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)) ?: ""

        fun lastTimeContacted(): Long = getLong(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED))
    }

    companion object {
        /**
         * The queried columns. The getters look them up by name, so their order here does not
         * matter.
         */
        private val PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED
        )
    }
}
