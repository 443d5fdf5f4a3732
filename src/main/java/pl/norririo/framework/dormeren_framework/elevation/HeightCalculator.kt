/*
 * Returns terrain height for a map point from 3-arcsecond HGT tiles on disk. getElevationFromHgt
 * finds the tile name for the point and, on first use, reads that file from pathToFiles into a
 * shared in-memory cache. readElevation then interpolates between the four surrounding samples.
 * Any failure comes back as UNKNOWN rather than as an exception. pathToFiles is read only when a
 * tile is first loaded, so it must point at the tile folder before then.
 */
package pl.norririo.framework.dormeren_framework.elevation

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import java.nio.channels.FileChannel
import java.util.HashMap

object HeightCalculator {

    // ------------------------------------------------------------------------
    // C O N S T A N T S
    // ------------------------------------------------------------------------
    val HGT_RES = 3              // 3 arcsec resolution
    /**
     * readElevation treats a tile as 1201 rows of 1201 samples, with row 0 at the northern edge.
     */
    val HGT_ROW_LENGTH = 1201    // amount of elevation data in one row of the file
    val HGT_VOID = -32768        // magic number
    val UNKNOWN = -1000.0
    private val SECONDS_PER_MINUTE = 60
    val HGT_EXT = ".hgt"          // extension of .hgt files
    /**
     * Maps a tile file name to its samples; null means the file was absent, so the disk is checked
     * again on the next call for that tile.
     */
    private val cache: HashMap<String, ShortBuffer?> = HashMap()
    var pathToFiles: String? = null


    fun getElevationFromHgt(point: LatLng): Double {
        try {
            val fileName = getHgtFileName(point)
            if (cache[fileName] == null) {
                cache.put(fileName, null)

                val path = File(pathToFiles, fileName).path
                Log.e("HeightCalculator", path)

                if (File(path).exists()) {
                    val hgtBuffer = readHgtFile(path)
                    cache.put(fileName, hgtBuffer)

                }
            }

            return readElevation(point)

        } catch (e: FileNotFoundException) {
            System.err.println("Get elevation from HGT $point failed: => ${e.message}")
            return UNKNOWN
        } catch (e: Exception) {
            e.printStackTrace(System.err)
            return UNKNOWN
        }

    }

    private fun readHgtFile(file: String): ShortBuffer {
        var channel: FileChannel? = null

        try {
            channel = FileInputStream(file).channel

            // Reads the whole file into one direct buffer, looping because a single read may fill
            // it only partly.
            val buff = ByteBuffer.allocateDirect(channel!!.size().toInt())
            while (buff.remaining() > 0) {
                channel.read(buff)
            }
            buff.flip()

            // Samples are read as big-endian 16-bit values.
            return buff.order(ByteOrder.BIG_ENDIAN).asShortBuffer()
        } finally {
            if (channel != null) {
                channel.close()
            }
        }
    }

    fun readElevation(point: LatLng): Double {
        val fileName = getHgtFileName(point)
        val buffer = cache[fileName] ?: return UNKNOWN

        // integer numbers will be the "floor" (round down)
        // because HGT contains the lower-left (south-west) corner of a 1x1 degree large area

        val latSec = frac(point.latitude) * SECONDS_PER_MINUTE
        val lonSec = frac(point.longitude) * SECONDS_PER_MINUTE
        // Example: latitude 50.5 gives latSec 30, so row = floor(30 × 60 / 3) = 600 with latFrac
        // 0; rows count up from the southern edge to at most 1199.
        val row = Math.floor(latSec * SECONDS_PER_MINUTE.toDouble() / HGT_RES).toInt()
        val col = Math.floor(lonSec * SECONDS_PER_MINUTE.toDouble() / HGT_RES).toInt()
        val latFrac = latSec * SECONDS_PER_MINUTE.toDouble() / HGT_RES - row
        val lonFrac = lonSec * SECONDS_PER_MINUTE.toDouble() / HGT_RES - col

        // Neighbor height values as shorts
        val h = ShortArray(4)
        var posIndex: Int

        // Rows in the buffer run north to south, so the row counted from the south is flipped: row
        // 600, col 0 gives index (1201 - 600 - 1) × 1201 = 720600. h[2] is south-west, h[0]
        // south-east, h[3] north-west and h[1] north-east; an index past the limit leaves that
        // corner at 0.
        posIndex = col + (HGT_ROW_LENGTH - row - 1) * HGT_ROW_LENGTH
        if (posIndex < buffer.limit()) {
            h[2] = buffer.get(posIndex)
        }

        posIndex = col + 1 + (HGT_ROW_LENGTH - row - 1) * HGT_ROW_LENGTH
        if (posIndex < buffer.limit()) {
            h[0] = buffer.get(posIndex)
        }

        posIndex = col + (HGT_ROW_LENGTH - (row + 1) - 1) * HGT_ROW_LENGTH
        if (posIndex < buffer.limit()) {
            h[3] = buffer.get(posIndex)
        }

        posIndex = col + 1 + (HGT_ROW_LENGTH - (row + 1) - 1) * HGT_ROW_LENGTH
        if (posIndex < buffer.limit()) {
            h[1] = buffer.get(posIndex)
        }

        // A void sample at any of the four corners makes the whole result UNKNOWN.
        if (h.any { it.toInt() == HGT_VOID }) {
            return UNKNOWN
        }

        // Bi-linear interpolation using the fractional parts
        // of the position (see Wikipedia for details...)
        val interpolatedValue = (h[0] * lonFrac * (1.0 - latFrac)
                + h[1] * lonFrac * latFrac
                + h[2] * (1.0 - lonFrac) * (1.0 - latFrac)
                + h[3] * (1.0 - lonFrac) * latFrac)

        // A real height of exactly -1000.0 is returned as -999.0, so callers can still tell it
        // apart from UNKNOWN.
        return if (interpolatedValue == UNKNOWN) {
            interpolatedValue + 1
        } else interpolatedValue
    }

    /**
     * Rounding down picks the tile's corner. Example: (50.3, 19.9) gives "N50E019.hgt".
     */
    fun getHgtFileName(latLon: LatLng): String {
        val lat = Math.floor(latLon.latitude).toInt()
        val lon = Math.floor(latLon.longitude).toInt()
        return String.format(
                "%s%02d%s%03d%s",
                if (lat < 0) "S" else "N",
                Math.abs(lat),
                if (lon < 0) "W" else "E",
                Math.abs(lon),
                HGT_EXT
        )
    }

    /**
     * The part above the floor, so -0.25 gives 0.75, matching the tile picked by getHgtFileName.
     */
    fun frac(d: Double): Double {
        return d - Math.floor(d)
    }


}
