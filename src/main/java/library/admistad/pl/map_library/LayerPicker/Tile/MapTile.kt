package library.admistad.pl.map_library.LayerPicker.Tile

import com.google.android.gms.maps.GoogleMap

class MapTile(override val name: String, override val styleFunction: (GoogleMap) -> Unit) : Tile()
