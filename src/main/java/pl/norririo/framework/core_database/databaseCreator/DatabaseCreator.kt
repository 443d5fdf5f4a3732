package pl.norririo.framework.core_database.databaseCreator

/**
 * Runs structure statements (DDL) on the database.
 */
interface DatabaseCreator {
    fun saveStructure(structure: List<String>)
}
