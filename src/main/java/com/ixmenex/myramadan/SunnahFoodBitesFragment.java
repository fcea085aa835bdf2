/*
 * Shows the Sunnah food grid on a coloured background and opens the detail screen for a tapped
 * food. Cell positions and size are given in a 428-unit design width; they go with the screen
 * width in pixels to CustomLayoutManager, and the adapter sizes its cells from the same CELL_DIM
 * and DEFAULT_WIDTH.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;

public class SunnahFoodBitesFragment extends Fragment implements SunnahFoodBitesAdapter.Listener {
    /**
     * Package-visible because the adapter scales its cells with these values.
     */
    static final float DEFAULT_WIDTH = 428f;
    static final float CELL_DIM = 158f;
    /**
     * Entry i belongs to cell i, at adapter position i + 1; x alternates between two columns and y
     * steps by 185 for each pair, giving five rows of two.
     */
    private static final float[] CELL_X = {41f, 229f, 41f, 229f, 41f, 229f, 41f, 229f, 41f, 229f};
    private static final float[] CELL_Y = {278f, 278f, 463f, 463f, 648f, 648f, 833f, 833f, 1018f, 1018f};

    private FragmentRecyclerViewBinding binding;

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
        view.setBackgroundResource(R.color.colorSunnahs);

        binding.recyclerView.setHasFixedSize(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The whole display width in pixels is used here, not the RecyclerView's own width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        RecyclerView.LayoutManager layoutManager = new CustomLayoutManager(displayMetrics.widthPixels, CELL_X, CELL_Y, CELL_DIM, CELL_DIM, DEFAULT_WIDTH);
        binding.recyclerView.setLayoutManager(layoutManager);

        SunnahFoodBitesAdapter adapter = new SunnahFoodBitesAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    public void onSunnahFood(String title, int food) {
        NavController navController = NavHostFragment.findNavController(this);
        // Navigating only while this screen is current keeps a second tap from navigating again
        // with an action that does not start from the new screen.
        if (navController.getCurrentDestination().getId() == R.id.sunnah_food_bites_fragment) {
            SunnahFoodBitesFragmentDirections.SunnahFoodBitesToSunnahFood action = SunnahFoodBitesFragmentDirections.sunnahFoodBitesToSunnahFood();
            // The title and zero-based food index go to the detail screen as navigation arguments.
            action.setTitle(title);
            action.setFood(food);
            navController.navigate(action);
        }
    }
}
