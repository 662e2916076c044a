/*
 * Lists the column names of the accounts table, both as an array and as a single comma-separated
 * string for SQL.
 */
package com.yandex.passport.internal.database.tables

object AccountsTable {

    val columns: Array<String>
        get() = COLUMNS

    /**
     * The names are joined with a comma and a space, giving "name, master_token_value, uid, ..."
     * and so on.
     */
    val columnsString: String
        get() = COLUMNS.joinToString(", ")

    private val COLUMNS = arrayOf(
        "name",
        "master_token_value",
        "uid",
        "user_info_body",
        "user_info_meta",
        "stash_body",
        "legacy_account_type",
        "legacy_affinity",
        "legacy_extra_data_body",
        "secure_blob"
    )
}
