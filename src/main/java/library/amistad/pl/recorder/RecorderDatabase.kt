/*
 * Declares the Room database that stores RecordedRoute rows, converted through
 * routeRecorderDbConverters, and exposes the DAO that RouteRecorder wraps in its repository.
 */
package library.amistad.pl.recorder

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import library.amistad.pl.recorder.route.RecordedRoute
import library.amistad.pl.recorder.route.RouteDao

@Database(entities = [RecordedRoute::class], version = RecorderDatabase.VERSION)
@TypeConverters(routeRecorderDbConverters::class)
abstract class RecorderDatabase : RoomDatabase() {
    companion object Configuration {
        const val DATABASE_NAME = "route.db"
        /**
         * The MIGRATION_7_8 migration in RouteRecorder ends at this number, so raising it needs
         * another registered migration.
         */
        const val VERSION = 8
    }

    abstract val routeDao: RouteDao
}
