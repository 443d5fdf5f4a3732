/*
 * Opens the database named and versioned by the configuration and checks schema facts on it;
 * onCreate and onUpgrade are empty, so nothing here builds or migrates tables.
 */
package pl.norririo.framework.core_database.main

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import pl.norririo.framework.core_database.databaseUtils.ManagedSQLiteOpenHelper
import pl.norririo.framework.core_database.exception.QueryOnMainThreadException
import pl.norririo.framework.core_database.extensions.getIndexFromDormerenColumn
import pl.norririo.library.androidUtilsLibrary.isDevelop

class DormerenDatabaseHelper(val ctx: Context, configuration: DatabaseConfiguration)
    : ManagedSQLiteOpenHelper(ctx, configuration.dataBaseName, configuration.dataBaseFactory, configuration.dataBaseVersion) {

    fun checkIfOnWorkerThread() {
        val e = QueryOnMainThreadException("Executing query on Main thread is illegal!")
        // Throws only on the main thread and only outside develop builds, which let such queries
        // through.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!isDevelop(ctx))
                throw e
        }
    }

    fun hasColumn(table: String, column: String): Boolean {
        // LIMIT 0 yields no rows but still carries the column names for the lookup.
        val cursor = readableDatabase.rawQuery("SELECT * FROM $table LIMIT 0", null)

        try {
            // Any exception from the lookup counts as the column being absent; the cursor is
            // closed either way.
            cursor.getIndexFromDormerenColumn(column)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            cursor.close()
        }

        return true
    }

    fun hasTable(table: String): Boolean {
        // Indexes and triggers share the table's tbl_name, so any positive count means present.
        val cursor = readableDatabase.rawQuery("SELECT name FROM sqlite_master WHERE tbl_name=?", arrayOf(table))

        val hasTable = cursor.count > 0
        cursor.close()
        return hasTable
    }

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
