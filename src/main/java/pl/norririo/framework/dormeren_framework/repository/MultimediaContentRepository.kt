/*
 * Loads multimedia content from the Dormeren database. A MultimediaContentSqlBuilder builds the
 * query, and the inherited Repository pipeline runs it and turns rows into MultimediaContent
 * through the given converter.
 */
package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Single

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaContentSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.MultimediaContentConverter
import pl.norririo.framework.dormeren_framework.entities.MultimediaContent

class MultimediaContentRepository(converter: Converter<MultimediaContent> = MultimediaContentConverter()) :
    Repository<MultimediaContent>(converter, DormerenDatabaseManager) {

    private val multimediaContentSqlBuilder = MultimediaContentSqlBuilder()

    /**
     * Asks the builder to include content, builds the SQL, and returns a Single that emits the
     * converted list.
     */
    fun loadMultimedias(): Single<List<MultimediaContent>> {
        return multimediaContentSqlBuilder
            .withContent()
            .buildSql()
            .getAndConvertItems()
    }
}
