/*
 * Registers a Koin factory, so each injection builds a fresh GpxListViewModel.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

import org.koin.dsl.module

object ListGpxModule {

    operator fun invoke() = module {

        factory { GpxListViewModel(get()) }
    }
}
