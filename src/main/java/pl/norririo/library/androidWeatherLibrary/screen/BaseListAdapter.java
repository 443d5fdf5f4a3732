/*
 * Adapts a list of items to RecyclerView rows: subclasses supply the holder type, and this class
 * handles the data, the count and the click wiring. RecyclerView calls onCreateViewHolder for new
 * rows, then onBindViewHolder for each position.
 */
package pl.norririo.library.androidWeatherLibrary.screen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseItemHolder<T>> {
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    protected List<T> items = new ArrayList<>();
    private BaseItemHolder.OnItemClickListener<T> onItemClickListener;

    public abstract BaseItemHolder<T> createBaseItemHolder(ViewGroup viewGroup, int i);

    public BaseListAdapter(BaseItemHolder.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<T> items) {
        // Keeps the caller's list reference rather than a copy, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder<T> baseItemHolder = createBaseItemHolder(parent, viewType);
        // Every new holder gets the listener passed to the constructor, which may be null.
        baseItemHolder.setOnItemClickListener(this.onItemClickListener);
        return baseItemHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(BaseItemHolder<T> holder, int position) {
        holder.bindItem(this.items.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
