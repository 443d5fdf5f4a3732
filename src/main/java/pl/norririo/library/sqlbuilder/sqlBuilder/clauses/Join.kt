package pl.norririo.library.sqlbuilder.sqlBuilder.clauses

import pl.norririo.library.sqlbuilder.sqlBuilder.SqlFragment

/**
 * A join of [table] on `onFirstColumn = onSecondColumn`, with an optional extra [whereClause]
 * in its ON part.
 */
abstract class Join(
    val table: String,
    val onFirstColumn: String,
    val onSecondColumn: String,
    val whereClause: Where? = null
) {
    /** The SQL keyword of the join. */
    protected abstract val keyword: String

    /** The join as SQL. */
    fun toFragment(): SqlFragment {
        val where = whereClause?.toFragment()
        val sql = "$keyword $table ON $onFirstColumn = $onSecondColumn" + (where?.let { " AND (${it.sql})" } ?: "")
        return SqlFragment(sql, where?.args ?: emptyList())
    }
}

/** Keeps only the rows that have a match in [table]. */
class InnerJoin(table: String, onFirstColumn: String, onSecondColumn: String, whereClause: Where? = null) :
    Join(table, onFirstColumn, onSecondColumn, whereClause) {
    override val keyword = "INNER JOIN"
}

/** Keeps every row; the columns of [table] are null where nothing matches. */
class LeftOuterJoin(table: String, onFirstColumn: String, onSecondColumn: String, whereClause: Where? = null) :
    Join(table, onFirstColumn, onSecondColumn, whereClause) {
    override val keyword = "LEFT OUTER JOIN"
}
