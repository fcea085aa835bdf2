/*
 * Keeps one integer status for a prayer time and lets the user change it by drag and drop.
 * onCreate takes the time and starting status from the navigation arguments or from saved state,
 * onViewCreated wires up the icons, and onActivityCreated calls reload to show the current status
 * in the drop area. Each drag carries its status as the clip's text and the dragged view as its
 * local state, and the drop area's listener and onDrag on the root view read that text to update
 * dailyPrayerStatus. onPause hands a DailyPrayer built from time and status to an activity-scoped
 * DailyPrayerViewModel, and onSaveInstanceState keeps the status across recreation.
 */
package com.ixmenex.myramadan;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmenex.myramadan.databinding.FragmentCommonBinding;
import com.ixmenex.myramadan.model.DailyPrayer;
import com.ixmenex.myramadan.viewmodel.DailyPrayerViewModel;

/**
 * Edits one prayer's status for today. Dragging icon 1, 2 or 3 onto the drop area sets that
 * status. Dragging the placed icon off the area clears it to 0. The result goes to
 * DailyPrayerViewModel on pause.
 */
public class DailyPrayerFragment extends Fragment implements View.OnDragListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the listeners and reload that use it
     * only work while the view exists.
     */
    private FragmentCommonBinding binding;
    /**
     * Prayer time from the arguments, passed unchanged to DailyPrayer in onPause.
     */
    private int time;
    /**
     * 0 means no icon is placed, and 1 to 3 select drawables fs1 to fs3, the same images the three
     * source icons show.
     */
    private int dailyPrayerStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, time defaults to 1 and status to 0. The title is shown by the nav
        // graph's label and the date is kept by DailyPrayersFragment, so neither is read here.
        time = DailyPrayerFragmentArgs.fromBundle(getArguments()).getTime();
        // Bundle.getInt returns 0 for a missing key, so a saved bundle without "status" gives
        // status 0 rather than the argument.
        dailyPrayerStatus = savedInstanceState != null ? savedInstanceState.getInt("status")
                : DailyPrayerFragmentArgs.fromBundle(getArguments()).getStatus();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCommonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so dropping the binding lets the old view tree be
        // released.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root also listens, so drops outside the drop area reach onDrag, and because onDrag
        // returns true it also receives ACTION_DRAG_ENDED for each drag.
        view.setOnDragListener(this);

        binding.draggableView1.setImageResource(R.drawable.fs1);
        binding.draggableView2.setImageResource(R.drawable.fs2);
        binding.draggableView3.setImageResource(R.drawable.fs3);

        // Each source icon follows the same pattern: a press starts a drag whose clip text is its
        // status, here "1", with the icon itself as local state so onDrag can show it again. A
        // release that reaches this listener shows the icon again.
        binding.draggableView1.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData.Item clipData = new ClipData.Item("1");
                ClipData dragData = new ClipData("status", new String[]{"text/plain"}, clipData);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

                // startDragAndDrop exists from API 24 (N), and older devices use the deprecated
                // startDrag with the same arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, myShadow, v, 0);
                } else {
                    //noinspection deprecation
                    v.startDrag(dragData, myShadow, v, 0);
                }
                // Hidden while dragged so the icon looks picked up. The drop handlers, or onDrag
                // when the drag ends without a drop, make it visible again.
                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });

        // Same as the first icon, with clip text "2"; the third icon below uses "3".
        binding.draggableView2.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData.Item clipData = new ClipData.Item("2");
                ClipData dragData = new ClipData("status", new String[]{"text/plain"}, clipData);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, myShadow, v, 0);
                } else {
                    //noinspection deprecation
                    v.startDrag(dragData, myShadow, v, 0);
                }
                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });

        binding.draggableView3.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData.Item clipData = new ClipData.Item("3");
                ClipData dragData = new ClipData("status", new String[]{"text/plain"}, clipData);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, myShadow, v, 0);
                } else {
                    //noinspection deprecation
                    v.startDrag(dragData, myShadow, v, 0);
                }
                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });

        binding.droppableArea.setOnDragListener((v, event) -> {
            // A positive status replaces the placed icon and re-shows all three sources. Dropping
            // the placed icon ("0") back here keeps dailyPrayerStatus and only re-shows it.
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // The four touch listeners here put "0" to "3" in the clip, so their drags parse
                // to a status of 0 to 3.
                int status = Integer.parseInt(event.getClipData().getItemAt(0).getText().toString());
                if (status > 0) {
                    dailyPrayerStatus = status;
                    // Builds the name fs1, fs2 or fs3 from the status and looks it up by name,
                    // matching the R.drawable images the source icons use.
                    int id = getResources().getIdentifier(String.format("fs%s", dailyPrayerStatus), "drawable", getActivity().getPackageName());
                    binding.droppableView.setImageResource(id);
                    // The dragged source was hidden on press, so showing all three restores
                    // whichever one it was.
                    binding.draggableView1.setVisibility(View.VISIBLE);
                    binding.draggableView2.setVisibility(View.VISIBLE);
                    binding.draggableView3.setVisibility(View.VISIBLE);
                }
                // Shown in both cases: after a source drop it now holds the new icon, and after a
                // "0" drop it is the placed icon that was hidden when its drag began.
                binding.droppableView.setVisibility(View.VISIBLE);
            }
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps this area a drop
            // target and marks the drop as handled, so the drag ends with a true result.
            return true;
        });

        // The placed icon can be dragged too; its clip text "0" means clear, which onDrag applies
        // only when the icon lands outside the drop area.
        binding.droppableView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData.Item clipData = new ClipData.Item("0");
                ClipData dragData = new ClipData("status", new String[]{"text/plain"}, clipData);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, myShadow, v, 0);
                } else {
                    //noinspection deprecation
                    v.startDrag(dragData, myShadow, v, 0);
                }

                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so binding is set when reload reads it.
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The provider is scoped to the activity, so any fragment that asks for
        // DailyPrayerViewModel with the same activity gets this instance.
        DailyPrayerViewModel model = new ViewModelProvider(getActivity()).get(DailyPrayerViewModel.class);
        // Written on every pause, whether or not the status changed.
        DailyPrayer dailyPrayer = new DailyPrayer(time, dailyPrayerStatus);
        model.setDailyPrayer(dailyPrayer);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated fragment reads this in onCreate instead of the argument's status.
        outState.putInt("status", dailyPrayerStatus);
    }

    private void reload() {
        // Uses the same fs name lookup as a drop. A status of 0 leaves the area empty, and
        // INVISIBLE keeps the view's space in the layout.
        if (dailyPrayerStatus > 0) {
            int id = getResources().getIdentifier(String.format("fs%s", dailyPrayerStatus), "drawable", getActivity().getPackageName());
            binding.droppableView.setImageResource(id);
            binding.droppableView.setVisibility(View.VISIBLE);
        } else {
            binding.droppableView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Drops over the drop area go to that area's own listener, so this branch only sees drops
        // on other parts of the root.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            int status = Integer.parseInt(event.getClipData().getItemAt(0).getText().toString());

            // A drop outside the drop area. Status 0 clears the prayer, and any other status just
            // restores the source icons.
            if (status == 0) {
                dailyPrayerStatus = 0;
                binding.droppableView.setVisibility(View.INVISIBLE);
            } else {
                binding.draggableView1.setVisibility(View.VISIBLE);
                binding.draggableView2.setVisibility(View.VISIBLE);
                binding.draggableView3.setVisibility(View.VISIBLE);
            }
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED && !event.getResult()) {
            // No view took the drop (cancelled, or released outside the window), so the dragged
            // icon shows again.
            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
        }
        // Returning true for ACTION_DRAG_STARTED is what lets the root receive the later drop and
        // end events.
        return true;
    }
}
