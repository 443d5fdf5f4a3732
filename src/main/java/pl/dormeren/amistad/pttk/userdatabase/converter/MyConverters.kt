package pl.dormeren.amistad.pttk.userdatabase.converter

/**
 * The user database's type converters: the item id lists of user trips.
 */
typealias MyConverters = ItemIdConverter
