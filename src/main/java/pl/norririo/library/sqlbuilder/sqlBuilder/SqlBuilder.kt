package pl.norririo.library.sqlbuilder.sqlBuilder

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.norririo.library.sqlbuilder.sqlBuilder.clauses.Join

/**
 * Builds a SELECT on one main table: subclasses add [columns], [joins], conditions through
 * [filterCreator] and sort keys through [sortCreator], then [buildSql] writes the query with its
 * values as `?` parameters.
 */
abstract class SqlBuilder {

    /** The id column of the main table, always selected first. */
    abstract fun idColumn(): String

    /** The main table. */
    abstract fun getTableName(): String

    /** Selected columns ("table.column" or an expression). */
    protected val columns: MutableSet<String> = linkedSetOf()

    /** Tables the query reads besides the main one; each is reached through [joins]. */
    protected val tables: MutableSet<String> = linkedSetOf()

    /** Joins; only the first join of each table is used. */
    protected val joins: MutableList<Join> = mutableListOf()

    protected val filterCreator = FilterCreator()
    protected val sortCreator = SortCreator()

    /** Whether duplicate rows are dropped (SELECT DISTINCT). */
    protected var distinct = true

    /** Maximum number of rows, or null for all; [offset] rows are skipped first. */
    protected var limit: Int? = null
    protected var offset = 0

    /**
     * The query. Columns keep SQLite's names (the bare column name, which is what
     * Cursor.getColumnIndex looks up, also for "table.column"). A [simple] query keeps duplicate
     * rows (no DISTINCT).
     */
    open fun buildSql(simple: Boolean = false): RawSql {
        val args = mutableListOf<String>()
        val selected = (listOf(idColumn()) + columns).distinct().joinToString(", ")
        val sql = StringBuilder("SELECT ")
        if (distinct && !simple) sql.append("DISTINCT ")
        sql.append(selected).append(" FROM ").append(getTableName())
        joins.distinctBy { it.table }.forEach { join ->
            val fragment = join.toFragment()
            sql.append(' ').append(fragment.sql)
            args += fragment.args
        }
        filterCreator.toFragment()?.let {
            sql.append(" WHERE ").append(it.sql)
            args += it.args
        }
        if (sortCreator.options.isNotEmpty()) {
            sql.append(" ORDER BY ").append(sortCreator.options.joinToString(", ") { it.toSql() })
        }
        limit?.let {
            sql.append(" LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)")
            args += listOf(it.toString(), offset.toString())
        }
        return RawSql(sql.toString(), args.toTypedArray())
    }

    /** Builds the query on the calling thread and passes it to [callback] on a background thread. */
    fun buildSqlAsync(callback: (RawSql) -> Unit) {
        val rawSql = buildSql()
        Single.just(rawSql).subscribeOn(Schedulers.computation()).subscribe(callback) { throw it }
    }

    /** Drops every condition. */
    open fun clearFilters(): SqlBuilder = apply { filterCreator.options.clear() }

    /** Drops the conditions kept under [column]. */
    fun removeFilterOption(column: String) {
        filterCreator.options.removeAll { it.first == column }
    }

    /** Drops the joins of [table]. */
    open fun removeJoin(table: String): SqlBuilder = apply {
        joins.removeAll { it.table == table }
        tables.remove(table)
    }

    /** Makes [other] the same query as this one (its own columns, joins, conditions… are replaced). */
    fun copyTo(other: SqlBuilder) {
        other.columns.apply { clear(); addAll(columns) }
        other.tables.apply { clear(); addAll(tables) }
        other.joins.apply { clear(); addAll(joins) }
        other.filterCreator.options.apply { clear(); addAll(filterCreator.options) }
        other.sortCreator.options.apply { clear(); addAll(sortCreator.options) }
        other.distinct = distinct
        other.limit = limit
        other.offset = offset
    }
}
