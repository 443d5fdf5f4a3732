package pl.norririo.framework.core_dormeren_framework.settings.offlineData.photo

import com.bumptech.glide.Glide
import java.io.File
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_dormeren_framework.settings.offlineData.OfflineDataProvider

/**
 * Offline photos: they live in Glide's disk cache, so their size is the size of that cache.
 */
interface PhotoDataProvider : OfflineDataProvider {

    override val offlineDataType: OfflineDataType
        get() = OfflineDataType.PHOTOS

    /**
     * The total length of the files in Glide's photo cache directory, in MB (0 when it does not
     * exist yet).
     */
    override suspend fun loadSizeInMB(): Double {
        val directory: File? = Glide.getPhotoCacheDir(BaseDormerenApplication.application)
        val bytes = directory?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
        return bytes / (1024.0 * 1024.0)
    }
}
