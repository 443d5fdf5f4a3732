package pl.norririo.framework.dormeren_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.dormeren_database.MaxClause
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.LeftOuterJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Where

/**
 * Queries items (places, trips, events…): with* calls select columns, filterBy* calls add
 * conditions (joining the link tables they need), sortBy* calls add sort keys. Every call returns
 * this builder, so they chain.
 */
class ItemSqlBuilder : BaseSqlBuilder() {

    override fun idColumn(): String = "item.id"

    override fun getTableName(): String = "item"

    private fun joinTranslation() {
        joins.add(LeftOuterJoin(
            table = "item_translation",
            onFirstColumn = "item.id",
            onSecondColumn = "item_translation.item_id",
            whereClause = Where.SimpleWhere("item_translation.lang = ?", language)
        ))
    }

    private fun joinTrip() {
        joins.add(LeftOuterJoin(table = "trip", onFirstColumn = "item.id", onSecondColumn = "trip.id"))
    }

    private fun select(vararg names: String): ItemSqlBuilder = apply { columns.addAll(names) }

    /** The columns of a list or map entry, in SimpleItemConverter's order. */
    fun withSimple(): ItemSqlBuilder {
        withCategoryId()
        withName()
        withAddress()
        withCity()
        select("item.recommended")
        withPosition()
        withPhotoId()
        return select("item.weight")
    }

    fun withName(): ItemSqlBuilder {
        joinTranslation()
        return select("item_translation.name")
    }

    fun withCategoryId() = select("item.category_id")

    fun withAddress() = select("item.address")

    fun withCity() = select("item.city")

    fun withPosition() = select("item.latitude", "item.longitude")

    fun withPhotoId() = select("item.photo_id")

    /** The photo id, from which AbstractSimpleItem.hasPhoto is read. */
    fun withHasPhoto() = select("item.photo_id")

    /** Whether the item has a sound recording, as column "has_sound" (1 or 0). */
    fun withHasSound() = select(
        "EXISTS (SELECT 1 FROM multimedia WHERE multimedia.item_id = item.id AND multimedia.type = 3) AS has_sound"
    )

    fun withType() = select("item.type")

    fun withParentId() = select("item.parent_id")

    fun withWww() = select("item.www")

    fun withDateModify() = select("item.date_modify")

    fun withDateStart() = select("item.date_start")

    fun withDateEnd() = select("item.date_end")

    /** Every column of a detail screen's item, in ItemConverter's order. */
    fun withAllForItem(): ItemSqlBuilder {
        withCategoryId()
        withParentId()
        withPosition()
        select("item.postal_code", "item.www", "item.email", "item.recommended")
        withName()
        withAddress()
        withCity()
        select("item.date_expire", "item.date_modify", "item.date_add", "item.phone", "item_translation.description")
        withType()
        select("item.object_id", "item.date_end", "item.date_start")
        return this
    }

    fun withDistance(): ItemSqlBuilder {
        joinTrip()
        return select("trip.distance")
    }

    fun withDuration(): ItemSqlBuilder {
        joinTrip()
        return select("trip.duration", "trip.reversed_duration")
    }

    fun withDifficulty(): ItemSqlBuilder {
        joinTrip()
        return select("trip.difficulty")
    }

    /** Distance, durations and difficulty of trips, in SimpleTripConverter's order. */
    fun withTripAttributes(): ItemSqlBuilder {
        withDistance()
        withDuration()
        return withDifficulty()
    }

    /**
     * The name of the item's category, under the full name ItemCategoryTable.Translation.NAME
     * (the bare "name" is the item's own).
     */
    fun withCategoryName(): ItemSqlBuilder {
        joins.add(LeftOuterJoin(
            table = "item_category_translation",
            onFirstColumn = "item.category_id",
            onSecondColumn = ItemCategoryTable.Translation.ITEM_CATEGORY_ID,
            whereClause = Where.SimpleWhere("${ItemCategoryTable.Translation.LANG} = ?", language)
        ))
        return select("${ItemCategoryTable.Translation.NAME} AS \"${ItemCategoryTable.Translation.NAME}\"")
    }

    /**
     * The value the item has for enum param [paramId]: its name as column [alias] and its value
     * id as "[alias]_value" (both usable in filters).
     */
    fun withEnumParam(paramId: Int, alias: String): ItemSqlBuilder {
        val param = "${alias}_param"
        val enum = "${alias}_enum"
        joins.add(LeftOuterJoin(
            table = "item_param_int AS $param",
            onFirstColumn = "$param.item_id",
            onSecondColumn = "item.id",
            whereClause = Where.SimpleWhere("$param.param_id = ?", paramId)
        ))
        joins.add(LeftOuterJoin(
            table = "enum_param_value AS $enum",
            onFirstColumn = "$enum.value",
            onSecondColumn = "$param.value",
            whereClause = Where.SimpleWhere("$enum.param_id = ? AND $enum.lang = ?", paramId, language)
        ))
        return select("$enum.name AS $alias", "$param.value AS ${alias}_value")
    }

    fun withMaxTripDistance(maxClause: MaxClause): ItemSqlBuilder {
        joinTrip()
        return select(maxClause.sql)
    }

    fun withMaxTripDuration(maxClause: MaxClause): ItemSqlBuilder {
        joinTrip()
        return select(maxClause.sql)
    }

    override fun filterById(func: (String) -> FilterOption): ItemSqlBuilder = apply { super.filterById(func) }

    /** By item.type, e.g. CategoryType.PLACE or ItemType.PLACE ("object"). */
    fun filterByType(func: (String) -> FilterOption) = apply { addFilterOption(func("item.type")) }

    fun filterByName(func: (String) -> FilterOption): ItemSqlBuilder {
        joinTranslation()
        return apply { addFilterOption(func("item_translation.name")) }
    }

    fun filterByWeight(func: (String) -> FilterOption) = apply { addFilterOption(func("item.weight")) }

    /** Items whose main category or any of their extra categories (item_has_category) match. */
    fun filterByAnyCategoryId(func: (String) -> FilterOption): ItemSqlBuilder {
        joins.add(LeftOuterJoin(
            table = "item_has_category",
            onFirstColumn = "item_has_category.item_id",
            onSecondColumn = "item.id"
        ))
        addFilterOption(func("item.category_id").addOr(func("item_has_category.category_id")))
        return this
    }

    /** Objects on the matching trips (trip_has_object). */
    fun filterByTripId(func: (String) -> FilterOption): ItemSqlBuilder {
        joins.add(InnerJoin(
            table = "trip_has_object",
            onFirstColumn = "trip_has_object.object_id",
            onSecondColumn = "item.id"
        ))
        return apply { addFilterOption(func("trip_has_object.trip_id")) }
    }

    /** Trips that pass an object matching [func]. */
    fun filterTripsByObjectId(func: (String) -> FilterOption): ItemSqlBuilder {
        joins.add(InnerJoin(
            table = "trip_has_object",
            onFirstColumn = "trip_has_object.trip_id",
            onSecondColumn = "item.id"
        ))
        return apply { addFilterOption(func("trip_has_object.object_id")) }
    }

    /** Trips that run along the matching route segments. */
    fun filterBySegmentId(func: (String) -> FilterOption): ItemSqlBuilder {
        joins.add(InnerJoin(
            table = "trip_has_route_segment",
            onFirstColumn = "trip_has_route_segment.trip_id",
            onSecondColumn = "item.id"
        ))
        return apply { addFilterOption(func("trip_has_route_segment.route_segment_id")) }
    }

    /** Places of the matching events. */
    fun filterByEventId(func: (String) -> FilterOption): ItemSqlBuilder {
        joins.add(InnerJoin(
            table = "event_has_object",
            onFirstColumn = "event_has_object.object_id",
            onSecondColumn = "item.id"
        ))
        return apply { addFilterOption(func("event_has_object.event_id")) }
    }

    /** Events held at the matching places. */
    fun filterEventsByObjectId(func: (String) -> FilterOption): ItemSqlBuilder {
        joins.add(InnerJoin(
            table = "event_has_object",
            onFirstColumn = "event_has_object.event_id",
            onSecondColumn = "item.id"
        ))
        return apply { addFilterOption(func("event_has_object.object_id")) }
    }

    /** Only items in the planner. */
    fun filterByPlanner(): ItemSqlBuilder = apply {
        joins.add(InnerJoin(table = "planner", onFirstColumn = "planner.id", onSecondColumn = "item.id"))
    }

    fun sortByRecommended(func: (String) -> SortOption) = apply { sortCreator.addToSorter("item.recommended", func) }

    /** By the object's order along the trip (needs filterByTripId). */
    fun sortByDistanceFromTripBeginning(func: (String) -> SortOption) =
        apply { sortCreator.addToSorter("trip_has_object.sequence", func) }

    override fun clearFilters(): ItemSqlBuilder = apply { super.clearFilters() }

    override fun removeJoin(table: String): ItemSqlBuilder = apply { super.removeJoin(table) }

    override fun withLimitAndOffset(limit: Int, offset: Int): ItemSqlBuilder =
        apply { super.withLimitAndOffset(limit, offset) }

    override fun removeDistinct(): ItemSqlBuilder = apply { super.removeDistinct() }
}
