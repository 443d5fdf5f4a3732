/*
 * Defines a small SqlBuilder subclass and runs the RawSql it builds against an in-memory SQLite
 * database holding four trails and their category translations. query binds the builder's argument
 * array and reads one column, by its qualified name, from each row. The tests check parameterized
 * filters combined with AND and OR, a descending sort by length, and an inner join whose ON clause
 * carries an extra language condition.
 */
package pl.norririo.library.sqlbuilder

import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.InnerJoin
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Where

@RunWith(RobolectricTestRunner::class)
class SqlBuilderTest {

    /** A builder over trails, written the way the app's builders are. */
    private class TrailSqlBuilder : SqlBuilder() {
        override fun idColumn() = "item.id"
        override fun getTableName() = "item"

        fun withCategoryName(lang: String) = apply {
            columns.add("category_translation.name")
            joins.add(
                InnerJoin(
                    table = "category_translation",
                    onFirstColumn = "item.category_id",
                    onSecondColumn = "category_translation.category_id",
                    whereClause = Where.SimpleWhere("category_translation.lang = ?", lang)
                )
            )
        }

        /**
         * The filter and sort methods go through the builder's filterCreator and sortCreator
         * rather than editing the SQL directly.
         */
        fun filter(option: FilterOption) = apply { filterCreator.addToFilter(option) }
        fun sortByLength(func: (String) -> SortOption) = apply { sortCreator.addToSorter("item.length", func) }
    }

    /**
     * create(null) opens an in-memory database. JUnit builds a new test instance for each test, so
     * each test gets fresh tables.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT, category_id INTEGER, length REAL)")
        execSQL("CREATE TABLE category_translation (category_id INTEGER, lang TEXT, name TEXT)")
        // The doubled quote stores the name Bishop's way. Its apostrophe is what the LIKE filter
        // below matches.
        execSQL("INSERT INTO item VALUES (1, 'Red trail', 1, 12.5), (2, 'Blue trail', 2, 4.0), (3, 'Bishop''s way', 1, 30.0), (4, 'Green loop', 3, 8.0)")
        execSQL("INSERT INTO category_translation VALUES (1, 'en', 'Hiking'), (1, 'pl', 'Piesze'), (2, 'en', 'Cycling'), (3, 'pl', 'Konne')")
    }

    @After
    fun close() = db.close()

    private fun query(raw: RawSql, column: String): List<String> =
        db.rawQuery(raw.sql, raw.array).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null }.toList()
        }

    @Test
    fun filterMatchesValuesPassedAsParameters() {
        // Length > 10 keeps items 1 and 3, and LIKE '%'s%' keeps only 3, so the AND gives {3}; the
        // OR then adds id 2, giving {2, 3}. Grouped as GT AND (LIKE OR IN), it would give only
        // {3}.
        val option = FilterOption.GT("item.length", 10)
            .addAnd(FilterOption.LIKE("item.name", "%'s%"))
            .addOr(FilterOption.IN("item.id", listOf(2)))
        val raw = TrailSqlBuilder().filter(option).buildSql()

        // No "'s" in the SQL text shows that the pattern went in as a bound parameter.
        assertFalse(raw.sql.contains("'s"))
        assertEquals(listOf("2", "3"), query(raw, "item.id").sorted())
    }

    @Test
    fun sortOrdersRowsByTheColumn() {
        val raw = TrailSqlBuilder().sortByLength { SortOption.DESC(it) }.buildSql()

        // Lengths 30.0, 12.5, 8.0 and 4.0 give ids 3, 1, 4 and 2.
        assertEquals(listOf("3", "1", "4", "2"), query(raw, "item.id"))
    }

    @Test
    fun innerJoinKeepsRowsWithATranslationInTheLanguage() {
        val raw = TrailSqlBuilder().withCategoryName("en").sortByLength { SortOption.ASC(it) }.buildSql()

        // Only categories 1 and 2 have an 'en' row, so item 4 (category 3) drops out. The language
        // condition also keeps the 'pl' row from doubling items 1 and 3. Ascending by length 4.0,
        // 12.5, 30.0 gives ids 2, 1, 3.
        assertEquals(listOf("2", "1", "3"), query(raw, "item.id"))
        assertEquals(listOf("Cycling", "Hiking", "Hiking"), query(raw, "category_translation.name"))
    }
}
