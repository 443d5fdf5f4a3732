/*
 * Registers a Koin module that builds SplashViewModel from three dependencies resolved from the
 * container.
 */
package pl.norririo.framework.core_dormeren_framework.splash

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object SplashModule {
    private val splashModule = module {
        viewModel {
            SplashViewModel(
                get(),
                get(),
                get()
            )
        }
    }

    /**
     * Lets callers write SplashModule() to get the module.
     */
    operator fun invoke() = splashModule
}
