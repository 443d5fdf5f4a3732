package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import java.io.File
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileFile
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.TileUrl

/**
 * The address text a tile is downloaded from.
 */
val TileUrl.value: String
    get() = rawValue

/**
 * The file a downloaded tile is stored in.
 */
val TileFile.value: File
    get() = rawValue
