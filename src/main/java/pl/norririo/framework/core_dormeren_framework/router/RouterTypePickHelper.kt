package pl.norririo.framework.core_dormeren_framework.router

import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.Task
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks

/**
 * Picks the router tasks for the app's router type: the navigation router built from the
 * database's trail network, or the plain router built from GPX files for any other type.
 */
object RouterTypePickHelper {

    private val isNavigation: Boolean
        get() = BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType == RouterType.NAVIGATION

    /** The background task that builds the router. */
    val CREATE_ROUTER_TASK: ServiceTask
        get() = if (isNavigation) DormerenTaskConstants.CREATE_NAVIGATION_ROUTER_TASK
        else DormerenTaskConstants.CREATE_BASE_ROUTER_TASK

    /** The map screen's task that prepares the matching router. */
    val PREPARE_GLOBAL_ROUTER: Task
        get() = if (isNavigation) GlobalMapTasks.PREPARE_GLOBAL_NAVIGATION_ROUTER
        else GlobalMapTasks.PREPARE_GLOBAL_GPX_ROUTER
}
