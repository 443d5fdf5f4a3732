package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map

import android.content.Context
import library.admistad.pl.map_library.LayerPicker.Tile.DefaultTileFactory

/**
 * The map library's layers, with OpenStreetMap tiles kept in (and read offline from) the app's
 * offline maps folder [offlineMapsPath].
 */
class DefaultDormerenTileFactory(context: Context, offlineMapsPath: String) :
    DefaultTileFactory(context, offlineMapsPath)
