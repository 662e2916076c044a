package com.yandex.messaging.core.net.entities

/**
 * The answer to search.
 */
class SearchData {

    /** What one common search result is: a user, a group or a department. */
    enum class CommonSearchEntity {
        USER,
        GROUP,
        DEPARTMENT;

        companion object {
            /** The type names that prefix a group's and a department's keys (BusinessItem). */
            const val GROUP_TYPE = "group"
            const val DEPARTMENT_TYPE = "department"
        }
    }
}
