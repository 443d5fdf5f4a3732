package library.admistad.pl.map_library.LayerPicker

import library.admistad.pl.map_library.LayerPicker.Tile.Tile

/** Told when another map layer is put on the map. */
interface OnTileChangeListener {
    fun onTileChange(tile: Tile)
}
