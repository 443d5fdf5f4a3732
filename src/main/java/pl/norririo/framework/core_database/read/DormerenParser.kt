/*
 * Turns JSON text into DatabaseFetchResult values: a JSON array of strings becomes
 * StructureFetchSuccess and an array of UpdateModel objects becomes DataFetchSuccess. Each call
 * builds a fresh Moshi with reflection-based Kotlin adapters, and any failure, from malformed JSON
 * to a type mismatch, is returned as Error instead of being thrown.
 */
package pl.norririo.framework.core_database.read

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.framework.core_database.updater.DatabaseFetchResult
import pl.norririo.framework.core_database.updater.models.UpdateModel

class DormerenParser {
    companion object {
        fun parseToStructure(
            readResult: String,
        ): DatabaseFetchResult {
            return try {
                val type = Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<String>>(type)
                // fromJson returns null for the literal JSON null, so the !! throws there and the
                // catch below turns that into Error.
                val parseResult: List<String> = adapter.fromJson(readResult)!!
                DatabaseFetchResult.StructureFetchSuccess(parseResult)
            } catch (e: Throwable) {
               DatabaseFetchResult.Error(e)
            }
        }

        fun parseIntoUpdateModel(
            result: String
        ): DatabaseFetchResult {
            return try {
                val type = Types.newParameterizedType(List::class.java, UpdateModel::class.java)
                val adapter =
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<UpdateModel>>(type)
                // As above, a JSON null makes the !! throw, and the caller gets Error rather than
                // an empty list.
                val parseResult = adapter.fromJson(result)!!
                DatabaseFetchResult.DataFetchSuccess(parseResult)
            } catch (e: Throwable) {
                DatabaseFetchResult.Error(e)
            }
        }
    }
}
