/*
 * Opens the content database through startContentDatabase and reads it with RXEntityLoader, either
 * with raw SQL or through the app's SQL builders. query turns a cursor into a list by reading rows
 * until moveToNext returns false, and closes the cursor afterwards; count is built on it. The
 * tests check row counts and the stored update time before and after a second createDatabase. They
 * also check item filtering by type, category and name, and a trip's joined attributes together
 * with how its segments chain.
 */
package pl.norririo.framework.dormeren_database

import android.database.Cursor
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.dormeren.amistad.pttk.testing.startContentDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.extensions.getIndexFromDormerenColumn
import pl.norririo.framework.core_database.loader.RXEntityLoader
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.PageSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteSegmentSqlBuilder
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.framework.dormeren_database.types.ItemType
import pl.norririo.framework.dormeren_framework.converters.PageConverter
import pl.norririo.framework.dormeren_framework.entities.Page
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * The content database as App builds it at start from the shipped assets, read through the SQL
 * builders.
 */
@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {

    private lateinit var manager: AbstractDatabaseManager
    private lateinit var loader: RXEntityLoader<Page>

    @Before
    fun startApp() {
        manager = startContentDatabase()
        loader = RXEntityLoader(manager)
    }

    /** A second start creates the database again on an IO thread, as App does; the main thread is refused. */
    private fun createDatabaseOnWorker() {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // get() blocks until creation is done and rethrows any failure, wrapped in an
            // ExecutionException, so an error in createDatabase fails the test.
            executor.submit { manager.createDatabase() }.get()
        } finally {
            // The shutdown sits in finally, so the worker thread ends even when creation fails.
            executor.shutdown()
        }
    }

    private fun <T> query(sql: RawSql, read: (Cursor) -> T): List<T> {
        val cursor = loader.simpleLoad(sql)!!
        // generateSequence stops at the first null, so read must never return null for a real row
        // or the list would end early. use closes the cursor even if read throws.
        return cursor.use { generateSequence { if (it.moveToNext()) read(it) else null }.toList() }
    }

    /**
     * The table name is written into the SQL text because identifiers cannot be bound as
     * parameters. COUNT(*) always yields one row, so single() holds.
     */
    private fun count(table: String): Int =
        query(RawSql("SELECT COUNT(*) FROM $table", emptyArray())) { it.getInt(0) }.single()

    @Test
    fun assetsFillTheDatabaseOnceAndASecondStartKeepsIt() {
        val tables = listOf("item", "item_translation", "trip", "item_category", "route_point", "trip_has_route_segment")
        // The counts are taken before the second start so they can be compared with the counts
        // after it.
        val counts = tables.associateWith { count(it) }
        assertEquals(17, counts["item"])
        assertEquals(1765000000L, manager.lastUpdateTime)

        createDatabaseOnWorker()

        // Comparing the whole map shows that no table was filled a second time or emptied by the
        // repeated createDatabase.
        assertEquals(counts, tables.associateWith { count(it) })
        val page = loader.simpleLoad(
            { PageConverter().convertSingle(it) },
            PageSqlBuilder().withName().withContent().filterBySlug { FilterOption.EQ(it, "app-info") }.buildSql()
        )!!
        assertEquals("O aplikacji", page.name)
    }

    @Test
    fun placesMatchCategoryIncludingExtraCategoriesAndName() {
        val sql = ItemSqlBuilder().withSimple()
            .filterByType { FilterOption.EQ(it, ItemType.PLACE) }
            .filterByAnyCategoryId { FilterOption.IN(it, listOf(101, 110)) }
            .filterByName { FilterOption.LIKE(it, "%babi%") }
            .buildSql()

        val places = query(sql) {
            // Columns are found by their table-qualified names through getIndexFromDormerenColumn,
            // not by position.
            it.getInt(it.getIndexFromDormerenColumn("item.id")) to it.getString(it.getIndexFromDormerenColumn("item_translation.name"))
        }.toSet()

        // Both sides are sets, so the order in which rows come back does not matter.
        assertEquals(setOf(1001 to "Schronisko na Babiej Kopie", 1005 to "Babia Kopa"), places)
    }

    @Test
    fun tripLoadsWithCategoryColourAndConnectedSegments() {
        // withEnumParam adds the columns that are read back as COLOR_PARAM and COLOR_PARAM_value.
        val trip = query(
            ItemSqlBuilder().withSimple().withTripAttributes().withCategoryName()
                .withEnumParam(1, "COLOR_PARAM")
                .filterById { FilterOption.EQ(it, 2003) }
                .buildSql()
        ) { cursor ->
            listOf(ItemCategoryTable.Translation.NAME, "COLOR_PARAM", "COLOR_PARAM_value", "trip.difficulty")
                .map { cursor.getString(cursor.getIndexFromDormerenColumn(it)) }
        }.single()
        // Every value is read with getString, so the numeric trip.difficulty is compared as the
        // text "2".
        assertEquals(listOf("Trasy MTB", "niebieski", "3", "2"), trip)

        // Each segment starts where the previous one ended, in the trip's direction.
        val segments = query(
            RouteSegmentSqlBuilder().withAll().withReversed()
                .filterByTripId { FilterOption.EQ(it, 2003) }
                .buildSql()
        ) { cursor ->
            val start = cursor.getInt(cursor.getIndexFromDormerenColumn("route_segment.node_start_id"))
            val end = cursor.getInt(cursor.getIndexFromDormerenColumn("route_segment.node_end_id"))
            val reversed = cursor.getInt(cursor.getIndexFromDormerenColumn("trip_has_route_segment.reverse")) != 0
            // Column 0 is used as the key. When the reverse flag is nonzero, start and end are
            // swapped, so each pair follows the trip's direction of travel.
            cursor.getInt(0) to (if (reversed) end to start else start to end)
        }.toMap()
        // The keys are checked first, so getValue below cannot fail on a missing segment.
        assertEquals(setOf(3, 4, 5), segments.keys)
        // Walked in the order 4, 5, 3, the pairs chain node 2 → 5 → 4 → 3.
        assertEquals(listOf(2 to 5, 5 to 4, 4 to 3), listOf(4, 5, 3).map { segments.getValue(it) })
    }
}
