/*
 * Feeds a RecyclerView nine views: a home background image at position 0 and eight tiles at
 * positions 1 to 8. At bind time each tile shows the drawable named "h" followed by its position.
 * Tiles are sized from the parent width against HomepageFragment's design constants. A tap reports
 * the tile's position to the Listener, which decides where to go; the adapter keeps no data
 * besides the context and the listener.
 */
package com.ixmenex.myramadan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.HeaderCommonBinding;
import com.ixmenex.myramadan.databinding.ItemCommonBinding;

public class HomepageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1;
    private static final int CELL = 2;

    private final Context context;
    private final Listener listener;

    HomepageAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            HeaderCommonBinding binding = HeaderCommonBinding.inflate(inflater, parent, false);
            return new BackgroundViewHolder(binding);
        } else {
            // Ratio of the actual parent width to the design width
            float scale = parent.getWidth() / HomepageFragment.DEFAULT_WIDTH;
            ItemCommonBinding binding = ItemCommonBinding.inflate(inflater, parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            // With a 1080 px parent the scale is 1080 / 428, about 2.523, so a tile is 133 *
            // 2.523, truncated to 335 px wide, and 134 * 2.523, truncated to 338 px tall.
            layoutParams.width = (int) (HomepageFragment.CELL_WIDTH * scale);
            layoutParams.height = (int) (HomepageFragment.CELL_HEIGHT * scale);
            binding.getRoot().setLayoutParams(layoutParams);
            return new HomepageViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == CELL)
            ((HomepageViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // One header plus eight tiles, the same count as the eight coordinates in
        // HomepageFragment's CELL_X and CELL_Y.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : CELL;
    }

    private static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        BackgroundViewHolder(HeaderCommonBinding binding) {
            super(binding.getRoot());
            binding.imageView.setImageResource(R.drawable.home_background);
        }
    }

    private class HomepageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemCommonBinding binding;

        HomepageViewHolder(ItemCommonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        void bind(int position) {
            // Position 3 resolves the drawable h3; getIdentifier returns 0 if no drawable has that
            // name.
            int id = context.getResources().getIdentifier(String.format("h%s", position), "drawable", context.getPackageName());
            binding.imageView.setImageResource(id);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Drops the header at 0 and NO_POSITION (-1), which a holder reports while unbound
                // or awaiting a layout update.
                int position = getBindingAdapterPosition();
                if (position > 0)
                    listener.onHomepage(position);
            }
        }
    }

    /**
     * Implemented by HomepageFragment; it receives only positions 1 to 8.
     */
    interface Listener {
        void onHomepage(int position);
    }
}
