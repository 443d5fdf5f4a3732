package pl.norririo.library.lists.recyclerView.normal

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import pl.norririo.library.lists.recyclerView.ScreenModelTag

/**
 * A list adapter whose rows come from [manager], one kind of row per view type. The items are
 * set in batches by [populateList].
 */
open class MultiViewRecyclerAdapter<T>(private val manager: ViewHolderManager<T>) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {

    /** The items shown now. */
    var objects: List<T> = emptyList()
        protected set

    private var onViewClicked: ((viewType: Int, position: Int, item: T) -> Unit)? = null
    private var onListPopulateFinish: (() -> Unit)? = null

    /** Calls [listener] with the view type, position and item of a tapped row. */
    fun setOnViewClicked(listener: (viewType: Int, position: Int, item: T) -> Unit) {
        onViewClicked = listener
    }

    /** Calls [listener] after each batch of [populateList] is shown. */
    fun setOnListPopulateFinish(listener: () -> Unit) {
        onListPopulateFinish = listener
    }

    /**
     * Shows every batch of [stream] on the main thread: the items replace the current ones, a
     * [ScreenModelTag.SCROLL_TO_TOP] batch scrolls [recycler] to the top, and the populate-finish
     * listener is called. Dispose the result to stop.
     */
    fun populateList(stream: Flowable<out Pair<List<T>, ScreenModelTag>>, recycler: RecyclerView): Disposable =
        stream.observeOn(AndroidSchedulers.mainThread()).subscribe({ (items, tag) ->
            if (recycler.adapter !== this) recycler.adapter = this
            replaceObjects(items)
            if (tag == ScreenModelTag.SCROLL_TO_TOP) recycler.scrollToPosition(0)
            onListPopulateFinish?.invoke()
        }, { throw it })

    /** Shows [items] in place of the current ones. */
    fun setItems(items: List<T>) = replaceObjects(items)

    /** Replaces the items and redraws the list. */
    protected open fun replaceObjects(items: List<T>) {
        objects = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = objects.size

    override fun getItemViewType(position: Int): Int = manager.getType(objects[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        manager.create(viewType, parent).apply {
            setOnClick {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onViewClicked?.invoke(viewType, position, objects[position])
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
        holder.bindViewHolder(position, objects[position])

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else holder.bindWithPayload(position, objects[position], payloads)
    }
}
