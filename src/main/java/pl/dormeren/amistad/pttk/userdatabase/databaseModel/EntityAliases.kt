package pl.dormeren.amistad.pttk.userdatabase.databaseModel

/**
 * The user's own place, as listed among the user database's entities.
 */
typealias MyPlaceModel = pl.dormeren.amistad.pttk.userdatabase.databaseModel.myPlace.MyPlaceModel

/**
 * A downloaded offline map area, as listed among the user database's entities.
 */
typealias MapAreaModel = pl.dormeren.amistad.pttk.userdatabase.databaseModel.myOfflineMapArea.MyOfflineMapAreaModel
