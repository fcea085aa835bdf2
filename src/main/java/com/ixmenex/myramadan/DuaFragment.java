package com.ixmenex.myramadan;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;

/**
 * Lists the nine dua cards and plays the audio of the selected one. At most one player exists,
 * and it is released when playback ends, another card is chosen or the screen stops.
 */
public class DuaFragment extends Fragment implements DuaAdapter.Listener {
    private FragmentRecyclerViewBinding binding;
    private DuaAdapter adapter;
    private MediaPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new DuaAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio does not keep playing after the screen is left, so no card stays selected either.
        release();
        adapter.resetSelection();
    }

    @Override
    public void onPlayDua(int index) {
        // Only one dua plays at a time, so any earlier one is stopped first.
        release();
        // Index 1 loads raw resource "data1", the audio of the card showing drawable data1.
        int id = getResources().getIdentifier(String.format("data%s", index), "raw", getActivity().getPackageName());
        player = MediaPlayer.create(getActivity(), id);
        player.setOnCompletionListener(mediaPlayer -> {
            release();
            adapter.resetSelection();
        });
        player.start();
    }

    @Override
    public void onStopDua(int index) {
        release();
    }

    private void release() {
        if (player != null) {
            // stop is valid from every state a created player can reach, including completion.
            player.stop();
            player.release();
            player = null;
        }
    }
}
