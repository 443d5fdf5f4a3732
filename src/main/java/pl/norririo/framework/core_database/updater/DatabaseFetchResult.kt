/*
 * Outcome of a database fetch: structure strings, UpdateModel records, or the Throwable that
 * stopped parsing. Because the class is sealed, a when over it can cover every case.
 */
package pl.norririo.framework.core_database.updater

import pl.norririo.framework.core_database.updater.models.UpdateModel

sealed class DatabaseFetchResult {
    class StructureFetchSuccess(val structure: List<String>): DatabaseFetchResult()
    class DataFetchSuccess(val data: List<UpdateModel>): DatabaseFetchResult()
    class Error(val throwable: Throwable): DatabaseFetchResult()
}
