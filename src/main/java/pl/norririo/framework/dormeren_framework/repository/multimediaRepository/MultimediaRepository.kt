/*
 * Loads multimedia rows and turns each one into Multimedia through the given converter. List reads
 * narrow the base query by item id and either return a reactive Single or, for MultimediaProvider
 * callers, a plain list. A lookup by id runs on a coroutine and opens the current database first
 * to decide whether titles can be selected. It reports the result, or any thrown error, through
 * the Single.
 */
package pl.norririo.framework.dormeren_framework.repository.multimediaRepository

import io.reactivex.Single
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.MultimediaConverter
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

class MultimediaRepository(
    converter: Converter<Multimedia> = MultimediaConverter()
) : Repository<Multimedia>(converter, DormerenDatabaseManager), MultimediaProvider {


    /**
     * Base query selecting author, type, title and owning item id, built afresh on each read, so
     * the filters one call adds stay out of every other query.
     */
    companion object {
        val multimediaSqlBuilder get() = MultimediaSqlBuilder().withAuthor().withType().withTitle().withItemId()
    }

    /**
     * The default query is evaluated per call, so it already carries this call's itemId; a caller
     * passing its own builder must add any item filter itself.
     */
    fun loadMultimedias(
        itemId: Int,
        sql: SqlBuilder = multimediaSqlBuilder.filterByItemId { FilterOption.EQ(it, itemId) }
    ): Single<List<Multimedia>> {
        return getAndConvertItems(sql.buildSql())
    }

    /**
     * Unlike loadMultimedias, this method always adds the item filter on top of whatever the
     * caller's builder already selects or filters.
     */
    override fun simpleLoadMultimedias(itemId: Int, sql: MultimediaSqlBuilder): List<Multimedia> {
        return simpleGetAndConvertItems(sql.filterByItemId { FilterOption.EQ(it, itemId) }.buildSql())
    }


    fun loadMultimedia(id: Int): Single<Multimedia> {

        return Single.create {
            GlobalScope.launch {
                try {
                    DormerenDatabaseManager.currentDatabase.useDatabase { db ->
                        // Titles can only be selected when the translation table exists
                        val hasTitles = db.hasTable("multimedia_translation")
                        val sql = MultimediaSqlBuilder()
                            .withAuthor()
                            .withType()
                            .withItemId().apply {
                                if (hasTitles) withTitle()
                                filterById { FilterOption.EQ(it, id) }
                            }
                        // blockingGet waits while the database is still open; any error it throws
                        // reaches the catch below and is sent to onError.
                        it.onSuccess(getAndConvertItem(sql.buildSql()).blockingGet())
                    }
                } catch (e: Throwable) {
                    it.onError(e)
                }
            }
        }
    }


}
