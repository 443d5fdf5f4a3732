/*
 * Gives fragments a coroutine scope on the main dispatcher whose job is cancelled in
 * onDestroyView, so coroutines launched through it stop with the view, plus a lazily built
 * LanguageManager.
 */
package pl.norririo.framework.core_dormeren_framework.baseFragment

import androidx.appcompat.app.AppCompatActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core_database.language.LanguageManager

abstract class CoroutineScopeFragment: AbstractPostFragment(), CoroutineScope {
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Built on first access from context cast to AppCompatActivity, so first access throws if the
     * fragment has no context or its host is another type.
     */
    protected val languageManager: LanguageManager by lazy { LanguageManager(context as AppCompatActivity) }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
    }
}
