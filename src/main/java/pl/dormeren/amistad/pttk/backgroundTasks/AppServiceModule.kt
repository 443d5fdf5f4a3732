/*
 * Registers a Koin module that binds ServiceTaskProvider to one shared AppServiceTaskProvider,
 * whose SynchronizationPreferences are resolved from the same Koin graph.
 */
package pl.dormeren.amistad.pttk.backgroundTasks

import org.koin.dsl.module
import pl.norririo.framework.core_dormeren_framework.tasks.ServiceTaskProvider

object AppServiceModule {
    operator fun invoke() = module {
        single<ServiceTaskProvider> {
            AppServiceTaskProvider(
                synchronizationPreferences = get()
            )
        }
    }
}
