/*
 * Lists nine fixed cards, each showing one of the images data1 to data9 with a play control, and
 * tracks at most one selected card. Tapping an unselected card makes it the selection, redraws the
 * old and new cards, and tells the listener to play. Tapping the selected card clears the
 * selection and tells the listener to stop. resetSelection clears the highlight from outside
 * without calling the listener.
 */
package com.ixmenex.myramadan;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.ItemDuaBinding;

class DuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives 1-based card numbers: the card at position 0 reports 1.
     */
    interface Listener {
        void onPlayDua(int index);
        void onStopDua(int index);
    }

    private final Context context;
    private final Listener listener;
    /**
     * Position of the card drawn with the stop control, or NO_POSITION when no card is selected.
     */
    private int selection = RecyclerView.NO_POSITION;

    DuaAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        ItemDuaBinding binding = ItemDuaBinding.inflate(layoutInflater, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewHolder) viewHolder).bind(position);
    }

    public void resetSelection() {
        int oldSelection = selection;
        selection = RecyclerView.NO_POSITION;
        // NO_POSITION is -1, so any greater value means a card was selected and must be redrawn
        // without the highlight.
        if (oldSelection > RecyclerView.NO_POSITION) {
            notifyItemChanged(oldSelection);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count; bind expects the drawables data1 through data9 for these nine positions.
        return 9;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemDuaBinding binding;

        ViewHolder(ItemDuaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        void bind(int position) {
            // Position 0 looks up data1 and position 8 looks up data9; getIdentifier returns 0
            // when no drawable has that name.
            int id = context.getResources().getIdentifier(String.format("data%s", position + 1), "drawable", context.getPackageName());
            binding.imageView.setImageResource(id);

            // Both branches set every property they touch, because a recycled holder keeps
            // whatever the previous card left on it.
            if (selection == position) {
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.colorDuaSelected));
                binding.layout.setForeground(colorDrawable);

                int color = context.getResources().getColor(R.color.colorDuaStop);
                binding.playImageView.setColorFilter(color);
                binding.textView.setTextColor(color);

                id = context.getResources().getIdentifier("baseline_stop_black_36", "drawable", context.getPackageName());
                binding.playImageView.setImageResource(id);
                binding.textView.setText("STOP AUDIO");
            } else {
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
                binding.layout.setForeground(colorDrawable);

                int color = context.getResources().getColor(R.color.colorDuaPlay);
                binding.playImageView.setColorFilter(color);
                binding.textView.setTextColor(color);

                id = context.getResources().getIdentifier("baseline_play_arrow_black_36", "drawable", context.getPackageName());
                binding.playImageView.setImageResource(id);
                binding.textView.setText("PLAY AUDIO");
            }
        }

        @Override
        public void onClick(View view) {
            // Compared with the holder's current adapter position, which stays correct after items
            // shift.
            if (selection == getBindingAdapterPosition()) {
                selection = RecyclerView.NO_POSITION;
                notifyItemChanged(getBindingAdapterPosition());
                if (listener != null) {
                    listener.onStopDua(getBindingAdapterPosition() + 1);
                }
            } else {
                int oldSelection = selection;
                selection = getBindingAdapterPosition();
                // Redraws the previously selected card so that only one card shows the stop state.
                if (oldSelection > RecyclerView.NO_POSITION) {
                    notifyItemChanged(oldSelection);
                }
                notifyItemChanged(selection);

                if (listener != null) {
                    listener.onPlayDua(getBindingAdapterPosition() + 1);
                }
            }
        }
    }
}
