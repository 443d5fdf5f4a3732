/*
 * Builder for multimedia_content whose id column is multimedia_id, so rows are keyed by their
 * multimedia, with withContent adding the content column.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder

class MultimediaContentSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "multimedia_content.multimedia_id"

    override fun getTableName(): String = "multimedia_content"

    fun withContent(): MultimediaContentSqlBuilder{
        columns.add("multimedia_content.content")
        return this
    }
}
