/*
 * Describes a downloadable set of elevation tiles taken from an ElevationModel and manages them as
 * files. It reports their size and saved state, downloads each name from
 * DormerenDatabaseManager.baseUrl into dirPath, and deletes them again.
 */
package pl.norririo.framework.dormeren_framework.elevation

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import java.io.File
import library.admistad.pl.map_library.downloader.FileDownloader
import pl.norririo.framework.core_database.updater.models.ElevationModel
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager

class ElevationDataManager(
        val elevationModel: ElevationModel,
        private val dirPath: String
) {
    companion object {
        fun getElevationPath(context: Context): String {
            return "${context.cacheDir}/hgt/"
        }

        /**
         * True when the hgt folder is missing or has no entries.
         */
        fun isElevationFolderEmpty(context: Context): Boolean {
            var result = true
            val file = File(getElevationPath(context))
            if (file.exists())
                if (file.listFiles().isNotEmpty())
                    result = false
            return result
        }
    }

    val size: Int
        get() {
            return elevationModel.size
        }
    val files: List<String>
        get() {
            return elevationModel.files
        }
    val sizeString: String
        get() {
            // Decimal megabytes with integer division, so 2,500,000 bytes shows "2 MB" and
            // anything under 1,000,000 shows "0 MB".
            val megaByte = 1000000
            return "${size / megaByte} MB"
        }

    fun isSaved(fileName: String): Boolean {
        return File(dirPath, fileName).exists()
    }

    /**
     * Stops at the first saved file; an empty files list gives false here, while allSaved gives
     * true for it.
     */
    val anySaved: Boolean
        get() {
            var result = false
            for (fileName in files)
                if (isSaved(fileName)) {
                    result = true
                    break
                }
            return result
        }

    val allSaved: Boolean
        get() {
            var result = true
            for (fileName in files)
                if (!isSaved(fileName)) {
                    result = false
                    break
                }
            return result
        }

    fun download(fileName: String): Boolean {
        val url = DormerenDatabaseManager.baseUrl + fileName
        val file = File(dirPath, fileName)
        return FileDownloader.download(url, file)
    }

    /**
     * Resolves the name against cacheDirPath rather than dirPath, so callers must pass the folder
     * the files were saved into; a missing file is skipped.
     */
    fun remove(fileName: String, cacheDirPath: String) {
        val file = File(cacheDirPath, fileName)
        if (file.exists())
            file.delete()
    }

    fun removeAll(cacheDirPath: String) {
        for (fileName in files)
            remove(fileName, cacheDirPath)
    }

    fun containLocation(location: LatLng): Boolean {
        // Entries in files carry an "hgt/" prefix, so a point at (50.3, 19.9) is matched against
        // "hgt/N50E019.hgt".
        val fileName = "hgt/" + HeightCalculator.getHgtFileName(location)
        return files.contains(fileName)
    }
}
