package library.admistad.pl.map_library.LayerPicker.Tile

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay

/** A map layer the user can pick: its name and what it does to the map, giving the tile overlay it adds (if any). */
abstract class Tile {
    abstract val name: String
    abstract val styleFunction: (GoogleMap) -> TileOverlay?
}
