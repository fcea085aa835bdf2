/*
 * Lists one row per id and name with four checkboxes, for the name's profile and its fasting,
 * tarawih and surah charts, and reports each tap to a Listener by id. Rows come from the parallel
 * ids and names lists; the four unchecked lists hold the ids whose box shows cleared. This class
 * never fills or changes any of these lists, so a tap changes only the box's own look until the
 * lists are updated and the row is bound again.
 */
package com.ixmenex.myramadan;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.ItemBackupBinding;

import java.util.ArrayList;
import java.util.List;

class BackupAdapter extends RecyclerView.Adapter<BackupAdapter.ViewHolder> {

    interface Listener {
        void onToggleProfile(Integer id);
        void onToggleFasting(Integer id);
        void onToggleTarawih(Integer id);
        void onToggleSurah(Integer id);
    }

    private final Listener listener;

    /**
     * ids and names are matched by index and must stay the same length; the unchecked lists are
     * searched by id with contains, so order and duplicates in them do not matter.
     */
    final List<Integer> ids = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    final List<Integer> uncheckedProfiles = new ArrayList<>();
    final List<Integer> uncheckedFastings = new ArrayList<>();
    final List<Integer> uncheckedTarawihs = new ArrayList<>();
    final List<Integer> uncheckedSurahs = new ArrayList<>();

    BackupAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemBackupBinding binding = ItemBackupBinding.inflate(inflater, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemBackupBinding binding;

        ViewHolder(ItemBackupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are set once per holder and look up the row's id only at click time, so a
            // recycled holder reports the row it now shows.
            this.binding.profileCheck.setOnClickListener(v -> onToggleProfile());
            this.binding.fastingCheck.setOnClickListener(v -> onToggleFasting());
            this.binding.tarawihCheck.setOnClickListener(v -> onToggleTarawih());
            this.binding.surahCheck.setOnClickListener(v -> onToggleSurah());
        }

        void bind(int position) {
            String name = names.get(position);
            binding.profile.setText(String.format("%s's Profile and Charts", name));
            binding.fasting.setText(String.format("%s's Fasting Charts", name));
            binding.tarawih.setText(String.format("%s's Tarawih Charts", name));
            binding.surah.setText(String.format("%s's Surah Charts", name));

            Integer id = ids.get(position);
            // A cleared profile box forces the other three to show cleared too, whatever their own
            // lists say: an id only in uncheckedProfiles shows four cleared boxes, while an id
            // only in uncheckedFastings shows just the fasting box cleared.
            boolean profile = !uncheckedProfiles.contains(id);
            binding.profileCheck.setChecked(profile);
            binding.fastingCheck.setChecked(profile && !uncheckedFastings.contains(id));
            binding.tarawihCheck.setChecked(profile && !uncheckedTarawihs.contains(id));
            binding.surahCheck.setChecked(profile && !uncheckedSurahs.contains(id));
        }

        // A row tapped after the list was reset, before the next layout, has no position.
        private void onToggleProfile() {
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onToggleProfile(ids.get(position));
        }

        private void onToggleFasting() {
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onToggleFasting(ids.get(position));
        }

        private void onToggleTarawih() {
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onToggleTarawih(ids.get(position));
        }

        private void onToggleSurah() {
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onToggleSurah(ids.get(position));
        }
    }
}
