/*
 * Feeds the Sunnah food grid: position 0 is a header image, and each later position is one square
 * cell per entry in titles. Cells are sized by scaling the fragment's design constants to the
 * parent width, show the drawable named sf plus a zero-based index, and on a tap pass the title
 * and that index to the listener.
 */
package com.ixmenex.myramadan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.HeaderCommonBinding;
import com.ixmenex.myramadan.databinding.ItemCommonBinding;

public class SunnahFoodBitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1;
    private static final int CELL = 2;

    private final Context context;
    private final Listener listener;
    /**
     * The order matters: index i selects the drawable sf followed by i and is the food index sent
     * on a tap.
     */
    private final String[] titles = {"Honey", "Milk", "Dates", "Melon", "Pumpkin", "Cucumber", "Fig", "Olive", "Vinegar", "Barley"};

    interface Listener {
        void onSunnahFood(String title, int food);
    }

    SunnahFoodBitesAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header at position 0.
        return titles.length + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == HEADER) {
            HeaderCommonBinding binding = HeaderCommonBinding.inflate(inflater, parent, false);
            return new BackgroundViewHolder(binding);
        } else {
            // The design cell size is scaled to the parent: a 1080 px wide parent gives 158 × 1080
            // / 428 ≈ 398.7, which becomes 398 px square.
            float width = SunnahFoodBitesFragment.CELL_DIM * parent.getWidth() / SunnahFoodBitesFragment.DEFAULT_WIDTH;
            ItemCommonBinding binding = ItemCommonBinding.inflate(inflater, parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = layoutParams.width = (int) width;
            binding.getRoot().setLayoutParams(layoutParams);
            return new SunnahFoodViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding because its image is set once in its constructor.
        if (getItemViewType(position) == CELL) {
            ((SunnahFoodViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEADER : CELL;
    }

    private static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        BackgroundViewHolder(HeaderCommonBinding binding) {
            super(binding.getRoot());
            binding.imageView.setImageResource(R.drawable.sunnah_background);
        }
    }

    private class SunnahFoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemCommonBinding binding;

        SunnahFoodViewHolder(ItemCommonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        void bind(int position) {
            // Cell positions start at 1, so position 3 looks up the drawable sf2 by name.
            int id = context.getResources().getIdentifier(String.format("sf%s", position - 1), "drawable", context.getPackageName());
            binding.imageView.setImageResource(id);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int adapterPosition = getBindingAdapterPosition();
                // This skips NO_POSITION (-1), returned while the holder is not bound, and skips
                // the header at 0, so titles is never indexed below 0.
                if (adapterPosition > 0) {
                    listener.onSunnahFood(titles[adapterPosition - 1], adapterPosition - 1);
                }
            }
        }
    }
}
