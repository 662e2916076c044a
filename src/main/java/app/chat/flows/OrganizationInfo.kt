/*
 * Pairs an organization's numeric id with its name as an immutable value.
 */
package app.chat.flows

data class OrganizationInfo(val id: Long, val name: String)
