package pl.norririo.framework.dormeren_framework.repository

import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.dormeren.amistad.pttk.settings.DatabaseSettings
import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_database.DatabaseInitializator
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_dormeren_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.NavigationRouter
import pl.norririo.framework.core_dormeren_framework.router.RouteNode

/**
 * The trail network of the shipped content database, loaded as CreateNavigationRouterTask loads
 * it, joined into the navigation router.
 */
@RunWith(RobolectricTestRunner::class)
class RouterRepositoryNetworkTest {

    @Test
    fun trailNetworkFromTheContentDatabaseMakesAConnectedRouter() {
        val application = RuntimeEnvironment.getApplication()
        BaseDormerenApplication.settings = ContentDatabaseOnly
        DatabaseApplication.initialize(DatabaseInitializator(application, DatabaseSettings))
        val manager = DatabaseSettings.databaseManager.initialize(
            DatabaseManagerInitializator(application, DatabaseSettings.databaseConfigurations)
        )
        // The database refuses to be created on the main thread.
        Executors.newSingleThreadExecutor().run { submit { manager.createDatabase() }.get(); shutdown() }

        val router = NavigationRouter(RouterRepository().loadRouterIngredients().blockingGet())

        assertEquals(6, router.allSegments.size)
        assertEquals(18, router.allSegments.sumOf { it.points.size })
        // Every junction is reached from node 1 over the segments that meet in the junctions.
        val reached = mutableSetOf(router.nodes.first { it.id == 1 })
        val queue = ArrayDeque(reached)
        while (queue.isNotEmpty()) {
            queue.removeFirst().segments.flatMap { listOfNotNull(it.startNode, it.endNode) }
                .filter { reached.add(it) }
                .forEach { queue.addLast(it) }
        }
        assertEquals((1..6).toSet(), reached.map(RouteNode::id).toSet())
    }
}

/**
 * Application settings with only what loading the trail network reads: the content database's
 * settings (the app's ApplicationSettings needs screens that are not in the build yet).
 */
private object ContentDatabaseOnly : AbstractApplicationSettings() {
    override val databaseSettings = DatabaseSettings
    override val baseCameraUpdateIngredients: Nothing get() = TODO()
    override val applicationVersion: Nothing get() = TODO()
    override val fontSettings: Nothing get() = TODO()
    override val backgroundTaskServiceClass: Nothing get() = TODO()
    override val placeHolderDrawable: Nothing get() = TODO()
    override val offlineMapsBounds: Nothing get() = TODO()
    override val pushSettings: Nothing get() = TODO()
    override val valuesFormatter: Nothing get() = TODO()
    override val introActivityClass: Nothing get() = TODO()
}
