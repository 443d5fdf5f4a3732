/*
 * Maps an offline area to its tiles through the injected TileFactory, then to URLs or to files
 * under a directory. It also deletes the tile files that only a removed area needs.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import java.io.File

class OfflineMaps(
    val tileFactory: TileFactory,
) {

    fun getTileUrls(area: OfflineMapArea, tileFormat: String): List<TileUrl> {
        return tileFactory.createTileUrls(area, tileFormat)
    }

    fun getTileData(area: OfflineMapArea): List<TileData> {
        return tileFactory.createTileData(area)
    }

    fun getTileFiles(area: OfflineMapArea, directory: File, extension: String = "png"): List<TileFile> {
        return getTileData(area).map { it.getFile(directory, extension) }
    }

    fun removeAreaFiles(
        area: OfflineMapArea,
        allAreas: List<OfflineMapArea>,
        directory: File,
        extension: String = "png"
    ) {
        val tileFiles = getTileFiles(area, directory, extension)

        val tileFilesOfAllAreas = mutableListOf<TileFile>()
        for (offlineMapArea in allAreas) {
            tileFilesOfAllAreas.addAll(getTileFiles(offlineMapArea, directory, extension))
        }
        // Subtraction keeps only this area's tiles that no area in allAreas uses. If allAreas
        // still contains this area, every tile matches and nothing is deleted.
        val result: List<TileFile> = tileFiles - tileFilesOfAllAreas
        for (file in result) {
            file.delete()
        }
    }

    fun getExtension(format: String): String {
        // For example, "tiles/{z}.png" gives "png"; a format with no dot gives "".
        return format.substringAfterLast('.', "")
    }

}
