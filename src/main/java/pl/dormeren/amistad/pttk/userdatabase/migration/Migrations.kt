/*
 * Holds Room schema migrations. The one shown moves the database from version 8 to 9 by adding
 * three tables, for GPX trips, their segments and the segments' points. Every id column
 * autoincrements.
 */
package pl.dormeren.amistad.pttk.userdatabase.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps the migration from failing when a table is already present. No
            // foreign keys are declared, so gpx_segments.tripId and gpx_points.segmentId link rows
            // by value only.
            database.execSQL("CREATE TABLE IF NOT EXISTS `gpx_segments` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`isReversed` INTEGER NOT NULL, " +
                    "`zoom` INTEGER NOT NULL, " +
                    "`tripId` INTEGER NOT NULL)")

            database.execSQL("CREATE TABLE IF NOT EXISTS `gpx_trips` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`length` REAL NOT NULL, " +
                    "`duration` INTEGER NOT NULL)")

            database.execSQL("CREATE TABLE IF NOT EXISTS `gpx_points` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`latitude` REAL NOT NULL, " +
                    "`longitude` REAL NOT NULL, " +
                    "`elevation` REAL NOT NULL, " +
                    "`zoom` INTEGER NOT NULL, " +
                    "`segmentId` INTEGER NOT NULL)")
        }
    }
}
