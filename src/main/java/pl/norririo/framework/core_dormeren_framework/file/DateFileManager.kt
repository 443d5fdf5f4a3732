package pl.norririo.framework.core_dormeren_framework.file

import java.io.File
import java.util.Date

/**
 * Keeps versions of an item's file side by side: each name holds the item id and the
 * modification date of the content, as "<id>_<epoch millis>.<extension>".
 */
open class DateFileManager {

    fun createFileName(itemId: Int, extension: FileExtension, date: Date): String =
        "${itemId}${SEPARATOR}${date.time}.${extension.extension}"

    /**
     * The newest date stored for the item, or the epoch (Date(0)) when it has no file.
     */
    fun getFileDate(files: Collection<File>, itemId: Int, extension: FileExtension): Date =
        Date(itemFiles(files, itemId, extension).maxOfOrNull { it.second } ?: 0L)

    /**
     * True when the item has a file whose date is not older than [modificationDate].
     */
    fun isFileUpToDate(modificationDate: Date, files: Collection<File>, itemId: Int, extension: FileExtension): Boolean =
        itemFiles(files, itemId, extension).any { it.second >= modificationDate.time }

    /**
     * The item's newest file. When it has none, a file that does not exist (dated at the epoch,
     * beside the listed files), so callers can check exists().
     */
    fun getFile(itemId: Int, files: Collection<File>, extension: FileExtension): File =
        itemFiles(files, itemId, extension).maxByOrNull { it.second }?.first
            ?: File(files.firstOrNull()?.parentFile, createFileName(itemId, extension, Date(0)))

    /**
     * All of the item's files but the newest one.
     */
    fun findFilesToRemove(files: List<File>, itemId: Int, extension: FileExtension): List<File> {
        val itemFiles = itemFiles(files, itemId, extension).sortedByDescending { it.second }
        return itemFiles.drop(1).map { it.first }
    }

    /**
     * The item's files with the dates read from their names; other names are skipped.
     */
    private fun itemFiles(files: Collection<File>, itemId: Int, extension: FileExtension): List<Pair<File, Long>> =
        files.mapNotNull { file ->
            val name = file.name
            val suffix = ".${extension.extension}"
            val prefix = "$itemId$SEPARATOR"
            if (!name.startsWith(prefix) || !name.endsWith(suffix)) return@mapNotNull null
            name.substring(prefix.length, name.length - suffix.length).toLongOrNull()?.let { file to it }
        }

    private companion object {
        const val SEPARATOR = "_"
    }
}
