/*
 * Shows a date header followed by one row per prayer label, pairing each label with the value at
 * the same index in timeValues. The fragment sets date and fills the two lists directly, then
 * calls notifyDataSetChanged. The labels are fixed, while the values may be missing or fewer than
 * the labels during a fetch.
 */
package com.ixmenex.myramadan;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.ItemPrayerTimesCellBinding;
import com.ixmenex.myramadan.databinding.ItemPrayerTimesHeaderBinding;

import java.util.ArrayList;
import java.util.List;

class PrayerTimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1;
    private static final int CELL = 2;

    String date;
    /**
     * Labels and values are parallel lists, so index i of each belongs to the same row.
     */
    final List<String> timeLabels = new ArrayList<>();
    final List<String> timeValues = new ArrayList<>();

    @Override
    public int getItemCount() {
        // One extra row holds the header, so six labels give seven rows.
        return timeLabels.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            ItemPrayerTimesHeaderBinding binding = ItemPrayerTimesHeaderBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            ItemPrayerTimesCellBinding binding = ItemPrayerTimesCellBinding.inflate(inflater, parent, false);
            return new TimeViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bind(date);
        } else {
            TimeViewHolder viewHolder = (TimeViewHolder) holder;
            // Adapter position 1 maps to list index 0, because position 0 is the header.
            viewHolder.bind(position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : CELL;
    }

    private class TimeViewHolder extends RecyclerView.ViewHolder {
        private final ItemPrayerTimesCellBinding binding;

        TimeViewHolder(ItemPrayerTimesCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int position) {
            binding.timeLabel.setText(timeLabels.get(position));
            // Values can lag behind the labels, for instance while the list is empty during a
            // fetch, so a missing value shows as blank rather than throwing.
            if (timeValues.size() > position) {
                binding.timeValue.setText(timeValues.get(position));
            } else {
                binding.timeValue.setText("");
            }
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ItemPrayerTimesHeaderBinding binding;

        HeaderViewHolder(ItemPrayerTimesHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String date) {
            binding.date.setText(date);
        }
    }
}
