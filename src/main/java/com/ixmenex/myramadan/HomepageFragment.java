/*
 * Shows the home screen as eight tiles that CustomLayoutManager places from fixed design-width
 * coordinates, with HomepageAdapter supplying the views. The adapter reports a tapped tile's
 * position to onHomepage. onHomepage picks the matching action from HomepageFragmentDirections and
 * navigates only while this fragment is still the current destination.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;

public class HomepageFragment extends Fragment implements HomepageAdapter.Listener {
    // Cell positions in design-width units (DEFAULT_WIDTH)
    private static final float[] CELL_X = {50.0f, 241.0f, 51.0f, 243.0f, 54.0f, 247.0f, 56.0f, 242.0f};
    /**
     * Eight entries each, one per tile at adapter positions 1 to 8.
     */
    private static final float[] CELL_Y = {65.0f, 74.0f, 230.0f, 237.0f, 398.0f, 402.0f, 565.0f, 559.0f};
    /**
     * Shared reference width; HomepageAdapter divides the parent width by it to scale CELL_WIDTH
     * and CELL_HEIGHT.
     */
    static final float DEFAULT_WIDTH = 428.0f;
    static final float CELL_WIDTH = 133.0f;
    static final float CELL_HEIGHT = 134.0f;

    private FragmentRecyclerViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Lets the view tree held by the binding be released, since the fragment instance can
        // outlive its view.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.colorHomepage);
        binding.recyclerView.setHasFixedSize(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The display width in pixels is the scaling reference, passed with the tile size in
        // design units.
        CustomLayoutManager manager = new CustomLayoutManager(metrics.widthPixels, CELL_X, CELL_Y, CELL_WIDTH, CELL_HEIGHT, DEFAULT_WIDTH);
        binding.recyclerView.setLayoutManager(manager);
        HomepageAdapter adapter = new HomepageAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHomepage(int section) {
        NavController controller = NavHostFragment.findNavController(this);
        // A second quick tap may arrive after navigation has left this destination; it is ignored
        // here because navigating an action this destination does not own would throw.
        if (controller.getCurrentDestination().getId() == R.id.homepage_fragment) {
            NavDirections directions;
            // Positions follow tile order: 1 fastings, 2 tarawihs, 3 daily prayers, 4 surahs, 5
            // prayer times, 6 dua, 7 sunnah; 8 and any other value go to backup.
            switch (section) {
                case 1:
                    directions = HomepageFragmentDirections.homepageToFastings();
                    break;
                case 2:
                    directions = HomepageFragmentDirections.homepageToTarawihs();
                    break;
                case 3:
                    directions = HomepageFragmentDirections.homepageToDailyPrayers();
                    break;
                case 4:
                    directions = HomepageFragmentDirections.homepageToSurahs();
                    break;
                case 5:
                    directions = HomepageFragmentDirections.homepageToPrayerTimes();
                    break;
                case 6:
                    directions = HomepageFragmentDirections.homepageToDua();
                    break;
                case 7:
                    directions = HomepageFragmentDirections.homepageToSunnah();
                    break;
                default:
                    directions = HomepageFragmentDirections.homepageToBackup();
                    break;
            }
            controller.navigate(directions);
        }
    }
}
