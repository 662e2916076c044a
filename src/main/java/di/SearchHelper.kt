package di

/**
 * The signed-in user's search helper, as the messaging user component hands it out. Nothing calls a
 * member yet.
 */
interface SearchHelper
