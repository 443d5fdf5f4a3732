/*
 * Builds a Koin module that holds one shared Room database and exposes each of its four DAOs as a
 * singleton taken from that instance. The database is opened under its configured file name with a
 * migration from schema 14 to 15, so an existing store is upgraded rather than rejected. Each DAO
 * definition resolves the database through get, so every DAO comes from the same database object.
 */
package pl.dormeren.amistad.pttk.userdatabase

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

import pl.dormeren.amistad.pttk.userdatabase.dao.GpxTripDao
import pl.dormeren.amistad.pttk.userdatabase.dao.MyMapAreaDao
import pl.dormeren.amistad.pttk.userdatabase.dao.MyPlaceDao
import pl.dormeren.amistad.pttk.userdatabase.dao.MyTripDao

object PttkDatabaseModule {

    operator fun invoke() = module {
        single {
            Room.databaseBuilder(
                androidApplication(),
                PttkUserDatabase::class.java, PttkUserDatabase.DATABASE_NAME
            )
                .addMigrations(object : Migration(14, 15) {
                    // DEFAULT 1 fills the new column for rows already stored, which SQLite
                    // requires when adding a NOT NULL column to a table that may hold data.
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Add the new `visible` column to the `my_places` table
                        database.execSQL("ALTER TABLE my_places ADD COLUMN visible INTEGER NOT NULL DEFAULT 1")
                    }
                })

                .build()
        }

        single {
            get<PttkUserDatabase>().myPlaceDao
        }

        single {
            get<PttkUserDatabase>().gpxDao
        }
        single {
            get<PttkUserDatabase>().myTripDao
        }
        single {
            get<PttkUserDatabase>().myAreasDao
        }
    }
}
