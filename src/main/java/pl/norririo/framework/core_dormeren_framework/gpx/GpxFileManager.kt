/*
 * Specializes DateFileManager for GPX files: each method fixes the extension to FileExtension.GPX
 * and forwards to the base version. The directory comes from GpxHelper for the running
 * application.
 */
package pl.norririo.framework.core_dormeren_framework.gpx

import java.io.File
import java.util.Date
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.file.DateFileManager
import pl.norririo.framework.core_dormeren_framework.file.FileExtension
import pl.norririo.framework.core_dormeren_framework.router.gpx.GpxHelper

class GpxFileManager : DateFileManager() {

    fun getGpxDirectory() = File(GpxHelper.getGpxDirPath(BaseDormerenApplication.application))

    /**
     * listFiles returns null when the path is not a directory or cannot be read; orEmpty turns
     * that into an empty list.
     */
    fun getGpxFiles(gpxDirectory: File) = gpxDirectory.listFiles()?.toList().orEmpty()

    fun createFileName(itemId: Int, date: Date): String =
        createFileName(itemId, FileExtension.GPX, date)

    fun getGpxFileDate(
        files: Collection<File>,
        itemId: Int
    ): Date = getFileDate(
        files,
        itemId,
        FileExtension
            .GPX
    )

    /**
     * GpxDownloader calls this before downloading and passes in the files listed from
     * getGpxDirectory.
     */
    fun isGpxUpToDate(
        tripModificationDate: Date,
        files: Collection<File>,
        itemId: Int
    ): Boolean = isFileUpToDate(
        tripModificationDate,
        files,
        itemId,
        FileExtension
            .GPX
    )

    fun getGpxFile(
        tripId: Int,
        files: Collection<File>
    ): File = getFile(
        tripId,
        files,
        FileExtension
            .GPX
    )

    /**
     * This overload takes no extension and calls the base method with FileExtension.GPX.
     */
    fun findFilesToRemove(
        files: List<File>,
        itemId: Int
    ): List<File> = findFilesToRemove(files, itemId, FileExtension.GPX)
}
