/*
 * Supplies the Tarawih grid: a header row at position 0, then thirty square day cells at positions
 * 1 to 30, so a cell's position is its day number. The owner fills statuses with day-to-status
 * entries and asks for a rebind. Each cell shows the fs image for a positive status, or its day
 * number over the tc image otherwise. A tap on a cell passes the day and its current status to the
 * Listener.
 */
package com.ixmenex.myramadan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.HeaderCommonBinding;
import com.ixmenex.myramadan.databinding.ItemDayBinding;

import java.util.HashMap;
import java.util.Map;

class TarawihsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    interface Listener {
        void onTarawih(int day, int status);
    }

    /**
     * Keyed by day number; a day with no entry counts as status 0.
     */
    final Map<Integer, Integer> statuses = new HashMap<>();

    private static final int HEADER = 1;
    private static final int CELL = 2;

    private final Context context;
    private final Listener listener;

    TarawihsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (itemType == HEADER) {
            HeaderCommonBinding binding = HeaderCommonBinding.inflate(inflater, parent, false);
            return new BackgroundViewHolder(binding);
        } else {
            // Cells are square, with a side scaled in proportion to the parent's current width.
            float scale = parent.getWidth() * TarawihsFragment.CELL_DIM / TarawihsFragment.DEFAULT_WIDTH;
            ItemDayBinding binding = ItemDayBinding.inflate(inflater, parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = layoutParams.width = (int) scale;
            binding.getRoot().setLayoutParams(layoutParams);
            return new TarawihViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Only cells are bound; the header's image is set once when its holder is created.
        if (itemType == CELL) {
            TarawihViewHolder cellViewHolder = (TarawihViewHolder) holder;
            int status = statuses.containsKey(position) ? statuses.get(position) : 0;
            cellViewHolder.bind(position, status);
        }
    }

    @Override
    public int getItemCount() {
        // One header plus thirty days.
        return 31;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEADER : CELL;
    }

    private class TarawihViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemDayBinding binding;

        TarawihViewHolder(ItemDayBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
            this.binding.textView.setTextColor(context.getResources().getColor(R.color.colorTarawihs));
        }

        /**
         * Both branches set the text visibility and the image, because a holder is reused for
         * other days.
         */
        void bind(int dayNumber, int status) {
            if (status > 0) {
                binding.textView.setVisibility(View.INVISIBLE);
                // Status 2, for example, loads drawable fs2.
                int resId = context.getResources().getIdentifier(String.format("fs%s", status),
                        "drawable", context.getPackageName());
                binding.imageView.setImageResource(resId);
            } else {
                binding.textView.setText(String.format("%s", dayNumber));
                binding.textView.setVisibility(View.VISIBLE);
                int resId = context.getResources().getIdentifier("tc", "drawable", context.getPackageName());
                binding.imageView.setImageResource(resId);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // A holder not bound to any position reports NO_POSITION, which is -1; the check
                // below drops that case and the header at 0.
                int day = getBindingAdapterPosition();
                if (day > 0) {
                    listener.onTarawih(day, statuses.containsKey(day) ? statuses.get(day) : 0);
                }
            }
        }
    }

    private static class BackgroundViewHolder extends RecyclerView.ViewHolder {

        BackgroundViewHolder(HeaderCommonBinding binding) {
            super(binding.getRoot());

            binding.imageView.setImageResource(R.drawable.tarawih_background);
        }
    }
}
