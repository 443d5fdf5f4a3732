/*
 * Finds a gpx cache directory, unpacks a zipped asset into it and looks up a trip's GPX file there
 * through GpxFileManager. The directory is the external cache when external storage is mounted,
 * otherwise the internal cache. Every entry point derives the directory from getFilesDir, so
 * unpacked files and lookups share one place. Read and write errors during unzipping are caught
 * and dropped, so a failed unpack can leave some files written and others missing.
 */
package pl.norririo.framework.core_dormeren_framework.router.gpx

import android.content.Context
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import pl.norririo.framework.core_dormeren_framework.gpx.GpxFileManager

object GpxHelper {

    private val manager = GpxFileManager()

    internal val GPX_DIRECTORY = "/gpx"

    internal fun getFilesDir(context: Context): File {
        // externalCacheDir can still be null when the storage is unavailable, and the elvis then
        // falls back to cacheDir.
        return (if (isExternalStorageWritable()) context.externalCacheDir else null)
                ?: context.cacheDir
    }

    internal fun getGpxDirPath(context: Context): String = getGpxDir(context).path

    internal fun getGpxDir(context: Context): File {

        // For a cache of /x/cache this gives /x/cache/gpx/, and File drops the trailing slash, so
        // getGpxDirPath returns /x/cache/gpx.
        val gpxDirPath = getFilesDir(context).toString() + (GPX_DIRECTORY + "/")
        val gpxDir = File(gpxDirPath)
        if (!gpxDir.exists()) {
            // mkdir creates only the last level, so it relies on the cache directory already
            // existing.
            gpxDir.mkdir()
        }
        return gpxDir
    }

    fun unzipGpxAssets(context: Context, zippedFileName: String) {
        val destinationDirectory = File(getGpxDirPath(context))
        destinationDirectory.mkdirs()
        if (destinationDirectory.exists()) {
            val buffer = ByteArray(1024)
            try {
                ZipInputStream(context.assets.open(zippedFileName)).use { zis ->
                    var ze: ZipEntry? = zis.nextEntry
                    var fileSize: Int
                    while (ze != null) {
                        val fileName = ze.name
                        // Entry names are joined straight onto the destination, so an entry named
                        // a/b.gpx lands in an a subfolder.
                        val newFile = File(destinationDirectory.absolutePath + File.separator + fileName)
                        if (ze.isDirectory) {
                            // A directory entry that exists or can be created is skipped, but one
                            // that cannot be created stops the whole unpack.
                            if (newFile.exists() || newFile.mkdirs()) {
                                ze = zis.nextEntry
                                continue
                            } else {
                                break
                            }
                        }
                        // A file entry may come before any entry for its folder, so its parents
                        // are created here.
                        newFile.parentFile.mkdirs()
                        FileOutputStream(newFile).use { fos ->
                            fileSize = zis.read(buffer)
                            while (fileSize > 0) {
                                fos.write(buffer, 0, fileSize)
                                fileSize = zis.read(buffer)
                            }
                        }
                        zis.closeEntry()
                        ze = zis.nextEntry
                    }

                    zis.closeEntry()
                }
            } catch (ignored: IOException) {

            }
        }
    }

    internal fun isExternalStorageWritable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * Creates the directory if needed, then lets GpxFileManager pick the file for tripId from its
     * contents, giving null when it has no match.
     */
    internal fun getGpxPath(context: Context, tripId: Int): File? {
        val destinationDirectory = File(getGpxDirPath(context))
        destinationDirectory.mkdirs()
        val files = manager.getGpxFiles(destinationDirectory)
        return manager.getGpxFile(tripId, files)
    }
}
