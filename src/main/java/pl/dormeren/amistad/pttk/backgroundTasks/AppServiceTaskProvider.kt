/*
 * Supplies the base Dormeren provider with lists of service tasks for several categories, each
 * task paired with an Int. Only the full list and the offline-photo list are non-empty. The full
 * list's last entries depend on FeatureFlags.enableBackgroundUpdate, which is read each time
 * getAllServiceTasks runs rather than once.
 */
package pl.dormeren.amistad.pttk.backgroundTasks

import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_dormeren_framework.database.DormerenDatabase
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.core_dormeren_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_dormeren_framework.tasks.BaseDormerenServiceTaskProvider
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.dormeren_framework.backgroundTasks.DownloadColorBackgroundTask
import pl.norririo.framework.dormeren_framework.backgroundTasks.PageImageDownloadTask
import pl.dormeren.amistad.pttk.settings.FeatureFlags

class AppServiceTaskProvider(
    synchronizationPreferences: SynchronizationPreferences
) : BaseDormerenServiceTaskProvider(
    synchronizationPreferences
) {
    /**
     * Returns an empty list whatever database is passed, so no task here depends on the database
     * argument.
     */
    override fun getServiceTasksForDatabase(database: DormerenDatabase): List<Pair<ServiceTask, Int>> =
        emptyList()

    override fun getAllServiceTasks(): List<Pair<ServiceTask, Int>> {
        return buildList<Pair<ServiceTask, Int>> {
            add(RouterTypePickHelper.CREATE_ROUTER_TASK to 120)
            add(DownloadColorBackgroundTask.Companion.DownloadColorTask() to 100)
            add(PageImageDownloadTask.Companion.PageImageTask() to 80)

            // With the flag on, five pairs come back, with the values 120, 100, 80, 60 and 50.
            // With it off, only the first three come back.
            if (FeatureFlags.enableBackgroundUpdate) {
                add(DormerenTaskConstants.UPDATE_DATABASE_TASK to 60)
                add(RouterTypePickHelper.CREATE_ROUTER_TASK to 50)
            }
        }
    }

    /**
     * Holds exactly one pair: the pictures download task with the value 1.
     */
    override fun getOfflinePhotoTasks(): List<Pair<ServiceTask, Int>> {
        return listOf(DormerenTaskConstants.DOWNLOAD_PICTURES_TASK to 1)
    }

    override fun getQuestMultimediaTasks(): List<Pair<ServiceTask, Int>> = emptyList()

    override fun getAudioGuideMultimediaTasks(): List<Pair<ServiceTask, Int>> = emptyList()

    override fun getPanoramasTasks(): List<Pair<ServiceTask, Int>> = emptyList()

    override fun getMapOfflineTasks(): List<Pair<ServiceTask, Int>> = emptyList()
}
