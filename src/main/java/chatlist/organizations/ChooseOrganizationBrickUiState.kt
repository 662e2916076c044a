/*
 * Organizations for the picker and the selected id, which defaults to -1.
 */
package chatlist.organizations

data class ChooseOrganizationBrickUiState(
    val organizations: List<OrganizationMenuItem> = emptyList(),
    val selectedOrganizationId: Long = -1,
)
