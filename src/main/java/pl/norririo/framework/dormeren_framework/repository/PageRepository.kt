/*
 * Provides Page access over the Dormeren database. All loading and conversion behaviour comes from
 * the inherited Repository, as the class adds no public methods.
 */
package pl.norririo.framework.dormeren_framework.repository

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.PageConverter
import pl.norririo.framework.dormeren_framework.entities.Page

/**
 * Reads from DormerenDatabaseManager; PageConverter turns rows into Page objects unless another
 * Converter is passed.
 */
class PageRepository(converter: Converter<Page> = PageConverter()) : Repository<Page>(converter, DormerenDatabaseManager) {

    private val multimediaSqlBuilder = MultimediaSqlBuilder()
}
