package library.admistad.pl.map_library.ControlledMapView

import android.content.Context

/** Attribution of OpenStreetMap data. */
class OsmLabel(context: Context) :
    MapProviderLabel("© <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors", context)
