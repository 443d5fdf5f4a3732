/*
 * Pairs a layer name with the function that styles the map for it.
 */
package library.admistad.pl.map_library.LayerPicker.Tile

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay

class MapTile(override val name: String, override val styleFunction: (GoogleMap) -> TileOverlay?) : Tile()
