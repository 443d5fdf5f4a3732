/*
 * Shows condition rows, each made of an icon and a line of text, in a RecyclerView list. The
 * adapter inflates the row layout and wraps it in ConditionHolder. ConditionHolder looks up its
 * two views once and fills them from a ConditionItem on each bind.
 */
package pl.norririo.library.androidWeatherLibrary.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pl.norririo.library.android_weather_library.R;

public class ConditionAdapter extends BaseListAdapter<ConditionItem> {
    /**
     * Used to inflate rows and, through ConditionHolder, to resolve drawable ids.
     */
    private Context context;

    public ConditionAdapter(Context context, BaseItemHolder.OnItemClickListener<ConditionItem> onItemClickListener) {
        super(onItemClickListener);
        this.context = context;
    }

    @Override // pl.norririo.library.androidWeatherLibrary.screen.BaseListAdapter
    public BaseItemHolder<ConditionItem> createBaseItemHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the layout parameters on the row's root element in the XML
        // are not applied.
        View conditionView = LayoutInflater.from(this.context).inflate(R.layout.row_condition, null);
        return new ConditionHolder(conditionView);
    }

    class ConditionHolder extends BaseItemHolder<ConditionItem> {
        private TextView description;
        private ImageView icon;

        public ConditionHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.description = (TextView) itemView.findViewById(R.id.description);
        }

        @Override // pl.norririo.library.androidWeatherLibrary.screen.BaseItemHolder
        protected void onItemBind(ConditionItem conditionItem) {
            // getDrawableId must name an existing drawable resource, which is resolved against the
            // adapter's context.
            this.icon.setImageDrawable(ContextCompat.getDrawable(ConditionAdapter.this.context, conditionItem.getDrawableId()));
            this.description.setText(conditionItem.getValue());
        }
    }
}
