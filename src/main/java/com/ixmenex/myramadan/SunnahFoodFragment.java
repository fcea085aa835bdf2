package com.ixmenex.myramadan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmenex.myramadan.databinding.HeaderCommonBinding;

/**
 * Shows the picture of one sunnah food. The title appears as the destination's label, so only the
 * food index is read here.
 */
public class SunnahFoodFragment extends Fragment {

    private HeaderCommonBinding binding;
    private int food;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, food defaults to 0, the first food.
        food = SunnahFoodFragmentArgs.fromBundle(getArguments()).getFood();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HeaderCommonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.colorSunnahs);

        // The same picture SunnahFoodBitesAdapter shows for this food, so food 0 loads "sf0" and
        // food 9 loads "sf9". A name with no drawable resolves to id 0.
        int id = getResources().getIdentifier(String.format("sf%s", food), "drawable", getActivity().getPackageName());
        binding.imageView.setImageResource(id);
    }
}
