package pl.norririo.library.sqlbuilder.sqlBuilder.clauses

import pl.norririo.library.sqlbuilder.sqlBuilder.SqlFragment

/**
 * An extra condition, for example on a join.
 */
sealed class Where {

    /** The condition with its placeholder values. */
    abstract fun toFragment(): SqlFragment

    /** A condition written as [sql], with a `?` for each of [args]. */
    class SimpleWhere(private val sql: String, vararg args: Any?) : Where() {
        private val args = args.map { it.toString() }
        override fun toFragment() = SqlFragment(sql, args)
    }
}
