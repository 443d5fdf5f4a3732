/*
 * Binds one item of type T into a RecyclerView row and hands the bound item to a listener when the
 * row is tapped; bindItem must run before taps carry a real item.
 */
package pl.norririo.library.androidWeatherLibrary.screen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Stays null until bindItem first runs, so a tap before binding passes null to the listener.
     */
    T item;
    public OnItemClickListener<T> onItemClickListener;

    protected abstract void onItemBind(T item);

    protected void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseItemHolder(View view) {
        super(view);
        // Registers a null-checked anonymous listener on the row during construction, before any
        // subclass fields are initialized.
        setClickListener(view);
    }

    protected void setClickListener(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (BaseItemHolder.this.onItemClickListener != null) {
                    BaseItemHolder.this.onItemClickListener.onItemClick(BaseItemHolder.this.item);
                }
            }
        });
    }

    public void bindItem(T item) {
        this.item = item;
        onItemBind(item);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.onItemClickListener.onItemClick(this.item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
