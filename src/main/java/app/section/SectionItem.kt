package app.section

import java.io.Serializable

/**
 * One entry of a showcase section: a banner, a statistics card or another item, keyed by uuid.
 */
interface SectionItem : Serializable {
    val uuid: String
}
