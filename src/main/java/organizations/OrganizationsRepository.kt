package organizations

/**
 * The signed-in user's organizations, as the messaging user component hands them out. Nothing calls
 * a member yet.
 */
interface OrganizationsRepository
