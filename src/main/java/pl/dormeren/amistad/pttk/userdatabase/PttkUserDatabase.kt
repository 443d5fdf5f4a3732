/*
 * Declares the Room schema for user data: six entity tables at version 15, with type conversions
 * supplied by MyConverters. Room generates the concrete subclass and the DAO implementations
 * behind the abstract properties. The Koin module builds the one instance and registers the
 * 14-to-15 migration for this version.
 */
package pl.dormeren.amistad.pttk.userdatabase

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import pl.dormeren.amistad.pttk.userdatabase.converter.MyConverters
import pl.dormeren.amistad.pttk.userdatabase.dao.GpxTripDao
import pl.dormeren.amistad.pttk.userdatabase.dao.MyMapAreaDao
import pl.dormeren.amistad.pttk.userdatabase.dao.MyPlaceDao
import pl.dormeren.amistad.pttk.userdatabase.dao.MyTripDao
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.MapAreaModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.MyPlaceModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.PointModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.SegmentModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.gpx.GpxTripModel
import pl.dormeren.amistad.pttk.userdatabase.databaseModel.userTrip.UserTripModel

/**
 * When version is raised, a matching migration has to be added to the builder, otherwise Room
 * fails to open a store created with an older version.
 */
@Database(
    entities = [
        MyPlaceModel::class,
        PointModel::class,
        GpxTripModel::class,
        SegmentModel::class,
        UserTripModel::class,
        MapAreaModel::class
    ],
    version = 15
)
/**
 * MyConverters supplies the conversions Room applies to entity fields whose types it cannot store
 * directly.
 */
@TypeConverters(MyConverters::class)
abstract class PttkUserDatabase : RoomDatabase() {
    abstract val myPlaceDao: MyPlaceDao

    abstract val gpxDao: GpxTripDao

    abstract val myTripDao: MyTripDao

    abstract val myAreasDao: MyMapAreaDao

    companion object Configuration {
        /**
         * VERSION repeats the annotation's literal rather than feeding it, so changing one does
         * not change the other.
         */
        const val VERSION = 15
        /**
         * Name of the SQLite file on the device; a different name opens a new empty database
         * instead of the existing one.
         */
        const val DATABASE_NAME = "pttk_user.db"
    }
}
