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
 * Position 0 is the header, which SurahsFragment's grid spans across all three columns, and
 * positions 1 to 30 are day cells, so a cell's adapter position is its day number.
 */
class SurahsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1;
    private static final int CELL = 2;

    private final Context context;
    private final Listener listener;
    /**
     * Day-to-status map filled by SurahsFragment.reload(); a day with no key is treated as status
     * 0 here and in onClick.
     */
    final Map<Integer, Integer> statuses = new HashMap<>();

    SurahsAdapter(Context context, Listener listener) {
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
            // The grid gives each cell its column's width. The height is the average cell width:
            // the 428-unit design width less SurahsFragment's horizontal gaps (20 at each side
            // and 30 between columns, 100 in all), split three ways and scaled to the parent. For
            // example, a 1080-pixel parent gives 1080 * 328 / 3 / 428 ≈ 275.9, so 275 px.
            float height = parent.getWidth() * (428.0f - 100.0f) / 3 / 428.0f;
            ItemDayBinding binding = ItemDayBinding.inflate(inflater, parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) height;
            binding.getRoot().setLayoutParams(layoutParams);
            return new SurahViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == CELL) {
            // No offset is needed, because the header takes position 0 and day 1 therefore sits at
            // position 1.
            int day = position;
            int status = statuses.containsKey(day) ? statuses.get(day) : 0;
            ((SurahViewHolder) holder).bind(day, status);
        }
    }

    @Override
    public int getItemCount() {
        // This is one header plus 30 days, the 31 items ItemDecoration's row count expects.
        return 31;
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

    private class SurahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemDayBinding binding;

        SurahViewHolder(ItemDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
            binding.textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryNormal));
        }

        void bind(int day, int status) {
            // A positive status shows drawable "fs" plus the status, so status 2 gives fs2.
            if (status > 0) {
                // INVISIBLE rather than GONE keeps the text's space in the cell's layout.
                binding.textView.setVisibility(View.INVISIBLE);
                int id = context.getResources().getIdentifier(String.format("fs%s", status), "drawable", context.getPackageName());
                binding.imageView.setImageResource(id);
            } else {
                binding.textView.setText(String.format("%s", day));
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
                // The header (0) and NO_POSITION (-1) are both rejected by day > 0.
                int day = getBindingAdapterPosition();
                if (day > 0)
                    listener.onSurah(day, statuses.containsKey(day) ? statuses.get(day) : 0);
            }
        }
    }

    interface Listener {
        void onSurah(int day, int status);
    }
}
