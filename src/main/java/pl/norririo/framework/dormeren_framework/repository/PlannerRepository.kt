/*
 * Keeps a local planner table of (id, type) pairs. Items are added and removed with direct SQL
 * writes, and membership and counts are read through a shared PlannerSqlBuilder. Every method is
 * @Synchronized on the repository, so the single builder is configured and built by one thread at
 * a time.
 */
package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Single

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_database.databaseUtils.insert
import pl.norririo.framework.core_database.extensions.removeTableName
import pl.norririo.framework.core_database.main.DormerenDatabaseHelper
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.PlannerSqlBuilder
import pl.norririo.framework.dormeren_database.types.PlannerType
import pl.norririo.framework.dormeren_framework.converters.PlannerConverter
import pl.norririo.framework.dormeren_framework.entities.Planner
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class PlannerRepository(converter: Converter<Planner> = PlannerConverter()) : Repository<Planner>(converter, DormerenDatabaseManager) {

    /**
     * One builder instance is reused by every query method, which is why those methods configure
     * and build it under the repository lock.
     */
    private val plannerSqlBuilder = PlannerSqlBuilder()

    @Synchronized
    fun loadItems(): Single<List<Planner>> {
        return plannerSqlBuilder
            .withType()
            .buildSql()
            .getAndConvertItems()
    }

    @Synchronized
    fun itemsInPlanner(): Single<Int> {
        // Counts all rows of the unfiltered planner query; cursor.use closes the cursor once the
        // count is read.
        return plannerSqlBuilder.buildSql().executeLoad().map { cursor -> cursor.use { it.count } }
    }

    @Synchronized
    fun isInPlanner(item: AbstractSimpleItem): Single<Boolean> {
        // An item given as an AbstractSimpleItem is always looked up under the REGULAR_DORMEREN
        // type.
        return isInPlanner(item.id, PlannerType.REGULAR_DORMEREN)
    }

    @Synchronized
    fun isInPlanner(id: Int, type: PlannerType): Single<Boolean> {
        // Matches rows that have both the given type text and the given id; a count above zero
        // emits true.
        return plannerSqlBuilder
            .filterByType { FilterOption.EQ(it, type.text) }
            .filterById { FilterOption.EQ(it, id) }
            .buildSql(simple = true)
            .executeLoad()
            .map { cursor -> cursor.use { it.count > 0 } }
    }

    @Synchronized
    fun simpleIsInPlanner(id: Int, type: PlannerType): Boolean {
        // Blocking variant of isInPlanner: if executeSimpleLoad returns null, the count falls back
        // to 0 and the result is false.
        return (plannerSqlBuilder
            .filterByType { FilterOption.EQ(it, type.text) }
            .filterById { FilterOption.EQ(it, id) }
            .buildSql(simple = true)
            .executeSimpleLoad()
            ?.use { it.count } ?: 0) > 0
    }

    @Synchronized
    fun addToPlanner(id: Int, type: PlannerType) {
        // The insert runs inside useDatabase on whichever database DormerenDatabaseManager
        // currently holds.
        DormerenDatabaseManager.currentDatabase.useDatabase { it.insertToDatabase(id, type) }
    }

    @Synchronized
    fun removeFromPlanner(id: Int, type: PlannerType) {
        DormerenDatabaseManager.currentDatabase.useDatabase { it.deleteFromDatabase(id, type) }

    }

    @Synchronized
    private fun DormerenDatabaseHelper.insertToDatabase(id: Int, type: PlannerType) {
        writableDatabase.insert(
            "planner",
            "planner.id".removeTableName() to id,
            "planner.type".removeTableName() to type.text
        )
    }

    @Synchronized
    private fun DormerenDatabaseHelper.deleteFromDatabase(id: Int, type: PlannerType) {
        // Deletes every row whose id and type both match; the id is bound as a string, so 7
        // becomes "7".
        writableDatabase.delete(
            "planner",
            "planner.id = ? and planner.type = ?",
            arrayOf(id.toString(), type.text)
        )
    }
}
