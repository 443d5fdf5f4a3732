package library.admistad.pl.map_library.LayerPicker.Tile

import com.google.android.gms.maps.GoogleMap

/** A map layer the user can pick: its name and what it does to the map. */
abstract class Tile {
    abstract val name: String
    abstract val styleFunction: (GoogleMap) -> Unit
}
