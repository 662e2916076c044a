package exceptions

import kotlinx.serialization.Serializable

/**
 * One exception of the bank's state, as the bank-state messages carry it to the page.
 */
@Serializable
class ExceptionDto
