package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

/**
 * Turns an offline map area into the tiles that cover it.
 */
interface TileFactory {

    /**
     * The address of every tile of the area, filled into tileFormat as zoom, x, y.
     */
    fun createTileUrls(area: OfflineMapArea, tileFormat: String): List<TileUrl>

    /**
     * Every tile of the area, for each zoom of its range.
     */
    fun createTileData(area: OfflineMapArea): List<TileData>
}
