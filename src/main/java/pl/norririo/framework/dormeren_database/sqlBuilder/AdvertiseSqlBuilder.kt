/*
 * Fluent builder for advertise queries. Each with* call adds to the columns, tables and joins held
 * by BaseSqlBuilder and returns this so calls can be chained. Plain fields come straight from
 * advertise. Title and description come from advertise_translation through an inner join limited
 * to the builder's language, so an advertisement with no translation in that language is not
 * returned when either column is requested.
 */
package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Where

class AdvertiseSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "advertise.id"

    override fun getTableName(): String = "advertise"

    fun withTitle(): AdvertiseSqlBuilder{
        columns.add("advertise_translation.title")

        tables.add("advertise_translation")
        joins.add(InnerJoin(
            table = "advertise_translation",
            onFirstColumn = "advertise.id",
            onSecondColumn = "advertise_translation.advertise_id",
            whereClause = Where.SimpleWhere("advertise_translation.lang = ?", language)
        ))

        return this
    }

    fun withDescription(): AdvertiseSqlBuilder{
        columns.add("advertise_translation.description")

        tables.add("advertise_translation")
        // This is the same table and join as withTitle, so the description can be requested
        // without the title.
        joins.add(InnerJoin(
            table = "advertise_translation",
            onFirstColumn = "advertise.id",
            onSecondColumn = "advertise_translation.advertise_id",
            whereClause = Where.SimpleWhere("advertise_translation.lang = ?", language)
        ))

        return this
    }

    fun withPhoto(): AdvertiseSqlBuilder{
        columns.add("advertise.photo")
        return this
    }

    fun withDateStart(): AdvertiseSqlBuilder{
        columns.add("advertise.date_start")
        return this
    }

    fun withDateEnd(): AdvertiseSqlBuilder{
        columns.add("advertise.date_end")
        return this
    }

    fun withUrl(): AdvertiseSqlBuilder{
        columns.add("advertise.url")
        return this
    }

    fun withSlot(): AdvertiseSqlBuilder{
        columns.add("advertise.slot")
        return this
    }

    /**
     * Adds every column this builder offers: title, description, photo, both dates, url and slot.
     */
    fun withAll(): AdvertiseSqlBuilder {
        withTitle()
        withDescription()
        withPhoto()
        withDateStart()
        withDateEnd()
        withUrl()
        withSlot()
        return this
    }
}
