/*
 * Connects an AutoCompleteTextView to a DatabaseSearcherAdapter. Typed text is debounced by 100 ms
 * and passed to adapter.filterByText on the main thread. A picked suggestion goes to every
 * registered click listener. Text set from code (a pick, setTextWithoutQuerying or clear) sets
 * doSkipOne, so that change runs no query. No query runs until startListening is called.
 * stopListening and dispose both end the text subscription.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import android.widget.AutoCompleteTextView

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import pl.norririo.library.baseEntity.Entity
import pl.norririo.library.viewUtilsLibrary.hideKeyboard

class AutoCompleteDatabaseSearchHelper<E : Entity, T>(
        private val adapter: DatabaseSearcherAdapter<E, *, T>,
        private val searcher: AutoCompleteTextView) : Disposable{

    /**
     * Set when the next text change comes from code, such as an item pick or
     * setTextWithoutQuerying, and must not run a query.
     */
    private var doSkipOne = false
    /**
     * Assigning a new subscription disposes the old one, so repeated startListening calls leave
     * one active stream.
     */
    private var textDisposable : Disposable? = null
        set(value) {
            field?.dispose()
            field = value
        }

    private val clickListeners = arrayListOf<(DatabaseSearchableItem<E, T>) -> Unit>()

    init {
        searcher.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position)
            clickListeners.forEach { listener -> listener(item) }
            // Picking an item makes the field show its text, and the flag keeps that text from
            // being sent as a new query.
            doSkipOne = true
            clearFocus()
        }
        searcher.setAdapter(adapter)
    }

    fun startListening() {
        textDisposable = RxTextView.textChanges(searcher)
                .debounce(100, TimeUnit.MILLISECONDS)
                // lets one text change through without querying when doSkipOne is set, then resets the flag
                .filter { !doSkipOne.apply { if(doSkipOne) doSkipOne = false } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { adapter.filterByText(it.toString()) }
    }

    fun stopListening() {
        textDisposable?.dispose()
    }

    fun addOnItemClickListener(listener: (DatabaseSearchableItem<E, T>) -> Unit) {
        clickListeners.add(listener)
    }

    fun removeOnItemClickListener(listener: (DatabaseSearchableItem<E, T>) -> Unit) {
        clickListeners.remove(listener)
    }

    fun setTextWithoutQuerying(text: String) {
        doSkipOne = true
        searcher.setText(text)
    }

    /**
     * Before startListening has run there is no subscription, so this reports disposed.
     */
    override fun isDisposed() = textDisposable?.isDisposed ?: true

    override fun dispose() {
        textDisposable?.dispose()
    }

    fun clear() {
        // Any error is printed rather than thrown, so clearing the field cannot crash the caller.
        try {
            setTextWithoutQuerying("")
            clearFocus()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun clearFocus() {
        val context = searcher.context
        hideKeyboard(context, searcher)
        searcher.clearFocus()
        searcher.setSelection(0)
        searcher.dismissDropDown()
    }

}
