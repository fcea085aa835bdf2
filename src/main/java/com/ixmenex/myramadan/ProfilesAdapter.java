/*
 * Lists at most five rows of profiles, with a create-profile row at the top while fewer than five
 * profiles exist. Profile data sits in four parallel lists filled by the caller, where index i of
 * ids, images, names and statuses describes one profile. Button taps are turned back into list
 * indexes by removing the header offset and passed to the Listener, which does the actual create,
 * rename, switch and delete.
 */
package com.ixmenex.myramadan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.ItemCreateProfileBinding;
import com.ixmenex.myramadan.databinding.ItemProfileBinding;

import java.util.ArrayList;
import java.util.List;

class ProfilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    interface Listener {
        void onCreateProfile();
        void onEditName(int position);
        void onUseProfile(int position);
        void onDeleteProfile(int position);
    }

    private static final int MAX_PROFILE = 5;

    private static final int HEADER = 1;
    private static final int CELL = 2;

    final List<Integer> ids = new ArrayList<>();
    final List<Integer> images = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    final List<Boolean> statuses = new ArrayList<>();

    private final Context context;
    private final Listener listener;

    ProfilesAdapter(Context context, Listener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The header and the profiles share the limit of five rows: four profiles give a header
        // plus four rows, while five give just five rows and no header. With more than five
        // entries only the first five are shown.
        return Math.min(ids.size() + 1, MAX_PROFILE);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while there is still room for another
        // profile.
        return (position == 0 && ids.size() < MAX_PROFILE) ? HEADER : CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            ItemCreateProfileBinding binding = ItemCreateProfileBinding.inflate(inflater, parent, false);
            return new CreateProfileViewHolder(binding);
        } else {
            ItemProfileBinding binding = ItemProfileBinding.inflate(inflater, parent, false);
            return new ProfileViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == CELL) {
            // This is the same check getItemViewType uses to decide whether a header takes
            // position 0, so the shift by one applies exactly when the header is shown.
            if (ids.size() < MAX_PROFILE) {
                position--;
            }
            ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
            // Even image numbers pick "pc2" and odd ones "pc1", so 2 gives "pc2" and 5 gives
            // "pc1".
            int image = context.getResources().getIdentifier(String.format("pc%s", images.get(position) % 2 == 0 ? "2" : "1"), "drawable", context.getPackageName());
            viewHolder.binding.imageView.setImageResource(image);
            viewHolder.binding.nameTextView.setText(String.format("Profile: %s", names.get(position)));
            viewHolder.binding.statusTextView.setText(String.format("Status: %s", statuses.get(position) ? "Active" : "Inactive"));
        }
    }

    /**
     * This holder keeps no data; its only job is forwarding the button tap.
     */
    private class CreateProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CreateProfileViewHolder(ItemCreateProfileBinding binding) {
            super(binding.getRoot());
            binding.button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCreateProfile();
            }
        }
    }

    private class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final ItemProfileBinding binding;

        ProfileViewHolder(ItemProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.editNameButton.setOnClickListener(v -> onEditName());
            binding.useProfileButton.setOnClickListener(v -> onUseProfile());
            binding.deleteProfileButton.setOnClickListener(v -> onDeleteProfile());
        }

        private void onEditName() {
            // A row tapped after the list was reset, before the next layout, has no position.
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // The adapter position is converted to a list index the same way onBindViewHolder
                // does, so the listener gets the index used for ids and names.
                if (ids.size() < MAX_PROFILE) {
                    position--;
                }
                listener.onEditName(position);
            }
        }

        private void onUseProfile() {
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                if (ids.size() < MAX_PROFILE) {
                    position--;
                }
                listener.onUseProfile(position);
            }
        }

        /**
         * Follows the same steps as the other two buttons, so the listener gets the list index,
         * not the adapter position.
         */
        private void onDeleteProfile() {
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                if (ids.size() < MAX_PROFILE) {
                    position--;
                }
                listener.onDeleteProfile(position);
            }
        }
    }
}
