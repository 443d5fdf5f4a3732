/*
 * A Koin module that builds UserPlaceDetailViewModel, taking its repository from the container
 * through get().
 */
package pl.dormeren.amistad.pttk.v2.userPlace.detail

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object UserPlaceModule {

    operator fun invoke() = module {
        viewModel {
            UserPlaceDetailViewModel(get())
        }
    }
}
