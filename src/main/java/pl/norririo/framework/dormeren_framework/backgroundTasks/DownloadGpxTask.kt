/*
 * Runs after a database update to download the GPX file of every TRIP item and delete stale local
 * GPX files. The trips are queried with their modification dates, and the local GPX directory is
 * listed once up front. For each trip the task downloads by id and date, then deletes, with
 * logging, the files that findFilesToRemove picks for that id. Progress is reported through the
 * gpxTask state, throttled so that small increments are skipped.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks

import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_dormeren_framework.gpx.GpxDownloader
import pl.norririo.framework.core_dormeren_framework.gpx.GpxFileManager
import pl.norririo.framework.core_dormeren_framework.gpx.GpxLogger
import pl.norririo.framework.core_dormeren_framework.tasks.AfterUpdateBackgroundTask
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.backgroundTasks.taskStates.gpxTask
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.extensionValues.dateModify
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class DownloadGpxTask(databaseManager: AbstractDatabaseManager, val database: ControlledDatabase): AfterUpdateBackgroundTask(databaseManager, DormerenTaskConstants.DOWNLOAD_GPX_TASK, false, false, executeAfterUpdate =  true){

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {


        val itemList: List<SimpleItem> = ItemSqlBuilder().filterByType { option ->
            FilterOption.EQ(option, CategoryType.TRIP)
        }.withDateModify().let {
            it.buildSql()
        }.let {
            ItemRepository(SimpleItemConverter()).simpleGetAndConvertItems(it)
        }



        val manager = GpxFileManager()

        // The directory is listed once before the loop, and every item's removal check uses that
        // same listing.
        val fileList = manager.getGpxFiles(manager.getGpxDirectory())
        // -1 means no progress has been sent yet, which forces a message for the first item.
        var lastMessage = -1

        itemList.forEachIndexed { index, item ->
            val progress = TaskState.calcProgress(index, itemList.size)

            GpxDownloader.download(item.id, item.dateModify)

            val filesToRemove = manager.findFilesToRemove(fileList, item.id)

            filesToRemove.forEach {
                GpxLogger.logRemovingFile(it)
                it.delete()
            }

            // A message is sent for the first item and afterwards only when progress has risen by
            // at least 4 since the last one sent; for example, progress values 0, 2, 4, 5, 9 send
            // 0, 4 and 9. With no trips, nothing is sent.
            if (progress - lastMessage >= 4 || lastMessage == -1) {
                receiver(gpxTask.copy(progress = progress))
                lastMessage = progress
            }
        }
    }
}
