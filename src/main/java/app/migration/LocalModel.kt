package app.migration

/**
 * A row that is synchronised with the server: its uuid, its local status ("pending" until the
 * server has it) and the server's change counter.
 */
interface LocalModel {
    var uuid: String
    var localStatus: String
    var changesCount: Long?
}
