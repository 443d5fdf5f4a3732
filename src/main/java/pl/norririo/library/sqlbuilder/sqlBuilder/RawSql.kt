package pl.norririo.library.sqlbuilder.sqlBuilder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A finished query: [sql] with a `?` for each value, and the values in [array], in order, as
 * passed to SQLiteDatabase.rawQuery.
 */
@Parcelize
class RawSql(val sql: String, val array: Array<String>) : Parcelable {
    override fun toString(): String = "$sql ${array.contentToString()}"
}
