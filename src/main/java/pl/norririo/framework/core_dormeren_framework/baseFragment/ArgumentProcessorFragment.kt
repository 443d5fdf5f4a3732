/*
 * Inflates the subclass's layoutId and, once the view exists, passes the fragment arguments to an
 * ArgumentProcessor that links argument keys to the open has* hooks and then calls process(). The
 * hooks do nothing by default, so a subclass overrides only the ones for keys it expects. The
 * processor runs in onViewCreated after super, so a hook can already reach the inflated views. The
 * class also lets subclasses push a ResponseState to the host activity and add Rx disposables to
 * compositeDisposable.
 */
package pl.norririo.framework.core_dormeren_framework.baseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope

import pl.norririo.framework.core_dormeren_framework.base.AbstractBaseActivity
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.library.state.ResponseState

abstract class ArgumentProcessorFragment : CoroutineScopeFragment(), CoroutineScope {

    /**
     * Layout resource inflated in onCreateView; every subclass must supply it.
     */
    abstract val layoutId: Int
    protected open fun hasItemId(itemId: Int, savedInstanceState: Bundle?) { }
    protected open fun hasQuestGameId(itemId: Int, savedInstanceState: Bundle?) { }
    protected open fun hasTaskId(itemId: Int, savedInstanceState: Bundle?) { }
    protected open fun hasCategoryId(categoryId: Int, savedInstanceState: Bundle?) { }
    protected open fun hasCategoryIdList(listId: List<Int>, savedInstanceState: Bundle?) { }
    protected open fun hasIdList(listId: List<Int>, savedInstanceState: Bundle?) { }
    protected open fun hasCategoryType(type: CategoryType, savedInstanceState: Bundle?) { }
    protected open fun hasMultimedia(multimedia: Multimedia, savedInstanceState: Bundle?) { }
    protected open fun hasNothing(nothing: Boolean, savedInstanceState: Bundle?) { }
    private var wasCreated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Touch the lazy manager so it is created before the layout is inflated
        languageManager
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wasCreated = true

        // With no arguments Bundle, no hook is called.
        arguments?.let { args ->
            ArgumentProcessor(savedInstanceState, args).connections {
                addIntConnection("item_id" to this@ArgumentProcessorFragment::hasItemId)
                addIntConnection("game_id" to this@ArgumentProcessorFragment::hasQuestGameId)
                addIntConnection("task_id" to this@ArgumentProcessorFragment::hasTaskId)
                addIntConnection("category_id" to this@ArgumentProcessorFragment::hasCategoryId)
                addCategoryTypeConnection("category_type" to this@ArgumentProcessorFragment::hasCategoryType)
                // Both id list keys use the same connection type but feed separate hooks.
                addIdListConnection("id_list" to this@ArgumentProcessorFragment::hasIdList)
                addIdListConnection("category_ids" to this@ArgumentProcessorFragment::hasCategoryIdList)
                addMultimediaConnection("multimedia" to this@ArgumentProcessorFragment::hasMultimedia)
                process()
            }
        }
    }

    /**
     * Prints the activity, then calls onStateChange only when it is an AbstractBaseActivity; for
     * any other host, including null, it only prints a message.
     */
    fun forceActivityState(state: ResponseState) = activity.let { activity -> println(activity).also { if (activity is AbstractBaseActivity) println("Changing innerPanelState!").also { activity.onStateChange(state) } else println("Activity is not abstract base activity") } }
    /**
     * Adds the receiver to the fragment's compositeDisposable.
     */
    fun Disposable.releaseOnDestroyView() = compositeDisposable.add(this)
}
