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

/**
 * Position 0 is the header and positions 1 to 5 are the day's prayers in order, so a cell's adapter
 * position is its prayer time.
 */
class DailyPrayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1;
    private static final int CELL = 2;

    private final String[] titles = {"Subuh", "Zuhr", "Asar", "Maghrib", "Isyak"};

    private final Context context;
    private final Listener listener;
    /**
     * Time-to-status map filled by DailyPrayersFragment.reload(); a time with no key is treated as
     * status 0 here and in onClick.
     */
    final Map<Integer, Integer> statuses = new HashMap<>();

    DailyPrayersAdapter(Context context, Listener listener) {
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
            // Cell size scaled from the design width to the actual parent width. For example, a
            // 1080-pixel parent gives 1080 * 125 / 428 ≈ 315.4, so each cell is 315 px square.
            float scale = parent.getWidth() * DailyPrayersFragment.CELL_DIM / DailyPrayersFragment.DEFAULT_WIDTH;
            ItemDayBinding binding = ItemDayBinding.inflate(inflater, parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = layoutParams.height = (int) scale;
            binding.getRoot().setLayoutParams(layoutParams);
            return new DailyPrayerViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == CELL) {
            // The header takes position 0, so time 1 (Subuh) sits at position 1.
            int time = position;
            int status = statuses.containsKey(time) ? statuses.get(time) : 0;
            ((DailyPrayerViewHolder) holder).bind(time, status);
        }
    }

    @Override
    public int getItemCount() {
        // This is one header plus 5 prayers, one for each entry in DailyPrayersFragment.CELL_X and
        // CELL_Y.
        return titles.length + 1;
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

    private class DailyPrayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemDayBinding binding;

        DailyPrayerViewHolder(ItemDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            binding.textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryNormal));
        }

        void bind(int time, int status) {
            // A positive status shows drawable "fs" plus the status, so status 2 gives fs2.
            if (status > 0) {
                // INVISIBLE rather than GONE keeps the text's space in the cell's layout.
                binding.textView.setVisibility(View.INVISIBLE);
                int id = context.getResources().getIdentifier(String.format("fs%s", status), "drawable", context.getPackageName());
                binding.imageView.setImageResource(id);
            } else {
                binding.textView.setText(titles[time - 1]);
                // Holders are recycled, so a holder last bound to a positive status still has its
                // text hidden and needs this reset.
                binding.textView.setVisibility(View.VISIBLE);
                int id = context.getResources().getIdentifier("fc", "drawable", context.getPackageName());
                binding.imageView.setImageResource(id);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The header (0) and NO_POSITION (-1) are both rejected by time > 0.
                int time = getBindingAdapterPosition();
                if (time > 0)
                    listener.onDailyPrayer(titles[time - 1], time, statuses.containsKey(time) ? statuses.get(time) : 0);
            }
        }
    }

    interface Listener {
        void onDailyPrayer(String title, int time, int status);
    }
}
