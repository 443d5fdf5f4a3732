package pl.norririo.framework.dormeren_framework.repository.multimediaRepository

import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaSqlBuilder

/**
 * Loads an item's multimedia at once, on the calling thread.
 */
interface MultimediaProvider {
    fun simpleLoadMultimedias(itemId: Int, sql: MultimediaSqlBuilder): List<Multimedia>
}
