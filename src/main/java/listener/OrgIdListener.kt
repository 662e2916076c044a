package listener

/** Told the organization id each time the current organization changes. */
fun interface OrgIdListener {
    fun accept(organizationId: Long)
}
