/*
 * Counts how many image records from the local database already have their picture in Glide's
 * cache, and reports the total image count. Both public methods use getPhotoList, so the cached
 * count is measured against the same filtered list that loadTotalFilesSize reports.
 */
package pl.norririo.framework.dormeren_framework.settings.offlineDataProviders.photo

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.concurrent.ExecutionException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.core_dormeren_framework.settings.OfflinePhotoLogger
import pl.norririo.framework.core_dormeren_framework.settings.offlineData.photo.PhotoDataProvider
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaSqlBuilder
import pl.norririo.framework.dormeren_framework.repository.multimediaRepository.MultimediaRepository

class DormerenPhotosDataProvider(private val context: Context) : PhotoDataProvider {

    /**
     * Runs the multimedia query with the type column through the repository and keeps only IMAGE
     * entries; each call queries the database again.
     */
    private fun getPhotoList(): List<Multimedia>{
        val repository = MultimediaRepository()
        val sql = MultimediaSqlBuilder().withType().buildSql(false)
        val itemList = repository.simpleGetAndConvertItems(sql)
        return itemList.filter { it.type == MultimediaType.IMAGE }
    }

    /**
     * This method iterates through all photos and counts how many of them are cached.
     * Photos are checked in chunks, each chunk on the IO dispatcher.
     *
     * @return int value (amount of cached photos)
     */
    override suspend fun loadCachedFilesSize(): Int {
        val value = coroutineScope {
            val glide = Glide.with(context)
            // onlyRetrieveFromCache makes Glide fail instead of downloading, so a missing cache
            // entry shows up as an ExecutionException from get().
            val options = RequestOptions().onlyRetrieveFromCache(true)

            val concurrentRequests = 100

            // Photos are split into chunks of 100, with one async job per chunk on the IO
            // dispatcher; for example, 250 photos give three jobs checking 100, 100 and 50 photos,
            // each in sequence.
            val tasks = getPhotoList().chunked(concurrentRequests).map {
                async(DispatcherProvider.IO) {
                    it.map { multimedia ->
                        UrlProvider.getItemPictureUrl(multimedia.id, BaseDormerenApplication.settings.defaultPhotoSize).let { url ->
                            try {
                                // get() blocks the IO thread until the cached file resolves; any
                                // exception other than ExecutionException escapes, and
                                // coroutineScope then cancels the other chunks.
                                glide.asFile().load(url).apply(options).submit(0, 0).get()
                                OfflinePhotoLogger.logSuccessLoading(url, "normal photo")

                                return@let true
                            } catch (e: ExecutionException) {
                                OfflinePhotoLogger.logFailLoading(url, "normal photo")
                                return@let false
                            }
                        }
                    }
                }
            }
            // Flattening the per-photo flags and counting the true values gives the cached total.
            tasks.awaitAll().flatten().filter{ it }.size
        }
        return value
    }

    /**
     * This method returns amount of photos in build-in database.
     *
     * @return int value (amount of photos)
     */
    override suspend fun loadTotalFilesSize(): Int = getPhotoList().size
}
