/*
 * Downloads every image the stored pages point to. doExecute loads all pages with their images
 * column, parses each page's JSON array (blank text counts as an empty array) and drops
 * duplicates. It then resolves each address that does not start with "http" against
 * UrlProvider.baseUrl, reports progress through receiver and hands the address to the image
 * manager, one at a time in list order.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks

import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core.taskSystem.TaskType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.dormeren_database.sqlBuilder.PageSqlBuilder
import pl.norririo.framework.dormeren_framework.repository.PageRepository

/**
 * Fetches the images that the content pages show (page.images, a JSON array of addresses, absolute
 * or relative to the server's base address) into the image cache, so the pages show them offline.
 */
class PageImageDownloadTask : BackgroundTask(PageImageTask(), needsConnection = true) {

    /**
     * KEY names the task; PageImageTask is the parcelable descriptor given to BackgroundTask,
     * reporting that key and the MULTIMEDIA type.
     */
    companion object {
        const val KEY = "page_image_download_task"

        @Parcelize
        class PageImageTask : ServiceTask {
            override fun getKey(): String = KEY
            override fun getType(): TaskType = TaskType.MULTIMEDIA
        }
    }

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        val urls = PageRepository().simpleGetAndConvertItems(PageSqlBuilder().withImages().buildSql())
            .flatMap { page ->
                val images = JSONArray(page.images.ifBlank { "[]" })
                (0 until images.length()).map { images.getString(it) }
            }
            .distinct()
            .map { if (it.startsWith("http")) it else UrlProvider.baseUrl + it.removePrefix("/") }

        urls.forEachIndexed { index, url ->
            receiver(TaskState(url, TaskState.calcProgress(index, urls.size)))
            BaseDormerenApplication.imageManager.loadBitmap(url)
        }
    }
}
