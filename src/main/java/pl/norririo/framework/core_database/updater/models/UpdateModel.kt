package pl.norririo.framework.core_database.updater.models

/**
 * One table's content as the server and the assets send it: the column names, then the rows with
 * values in the same order.
 */
class UpdateModel(
    val table: String,
    val structure: List<String>,
    val data: Array<Array<Any?>>
)
