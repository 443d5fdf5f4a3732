package pl.norririo.framework.core_database.extensions

/**
 * The column name without its table: "planner.id" gives "id", "id" stays "id".
 */
fun String.removeTableName(): String = substringAfterLast('.')
