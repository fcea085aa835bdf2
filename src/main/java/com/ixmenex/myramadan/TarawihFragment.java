/*
 * Lets the user set one day's status by drag and drop. Three icons carry statuses 1, 2 and 3 as
 * the text of their ClipData, and dropping one on droppableArea shows the matching fs image there.
 * The shown image can itself be dragged out carrying 0, and dropping it on the fragment's root
 * view clears the status. tarawihStatus is the state every handler shares: it starts from the
 * navigation arguments or the saved state, reload draws it once the view exists, and onPause hands
 * day and status to the activity-scoped TarawihViewModel.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmenex.myramadan.databinding.FragmentCommonBinding;
import com.ixmenex.myramadan.model.Tarawih;
import com.ixmenex.myramadan.viewmodel.TarawihViewModel;

public class TarawihFragment extends Fragment implements View.OnDragListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentCommonBinding binding;

    private int day;
    /**
     * 0 means no status and the dropped image is hidden; a positive value N shows drawable fsN.
     */
    private int tarawihStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, or from the saved state when recreated. Later drops change
        // tarawihStatus, not the arguments.
        day = TarawihFragmentArgs.fromBundle(getArguments()).getDay();
        tarawihStatus = savedInstanceState != null ? savedInstanceState.getInt("status")
                : TarawihFragmentArgs.fromBundle(getArguments()).getStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonBinding.inflate(inflater, container, false);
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

        view.setOnDragListener(this);
        binding.draggableView1.setImageResource(R.drawable.fs1);
        binding.draggableView2.setImageResource(R.drawable.fs2);
        binding.draggableView3.setImageResource(R.drawable.fs3);
        // The three icon handlers differ only in the status text their ClipData carries. The view
        // itself is passed as local state, so a drag that ends without a drop can show it again.
        binding.draggableView1.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("status", "1");
                View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, dragShadow, v, 0);
                } else {
                    v.startDrag(data, dragShadow, v, 0);
                }
                // The source stays hidden while its shadow is dragged. A drop handler, ACTION_UP or
                // a drag that ends without a drop makes it visible again.
                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });
        binding.draggableView2.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("status", "2");
                View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, dragShadow, v, 0);
                } else {
                    v.startDrag(data, dragShadow, v, 0);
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
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("status", "3");
                View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, dragShadow, v, 0);
                } else {
                    v.startDrag(data, dragShadow, v, 0);
                }
                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });

        binding.droppableArea.setOnDragListener((v, event) -> {
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // The text is the status of the dragged view: 1 to 3 from an icon, 0 from
                // droppableView itself.
                int val = Integer.parseInt(event.getClipData().getItemAt(0).getText().toString());
                // A 0 here means the shown image was dropped back onto the area, so the status is
                // kept and only the image is shown again.
                if (val > 0) {
                    tarawihStatus = val;
                    // For status 2 this finds drawable fs2, the same image draggableView2 shows.
                    int resId = getResources().getIdentifier(String.format("fs%s", tarawihStatus),
                            "drawable", getActivity().getPackageName());
                    binding.droppableView.setImageResource(resId);
                    // The dropped icon was hidden when its drag began; showing all three brings it
                    // back.
                    binding.draggableView1.setVisibility(View.VISIBLE);
                    binding.draggableView2.setVisibility(View.VISIBLE);
                    binding.draggableView3.setVisibility(View.VISIBLE);
                }
                binding.droppableView.setVisibility(View.VISIBLE);
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this area
            // receiving the drag and its drop.
            return true;
        });
        binding.droppableView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setVisibility(View.VISIBLE);
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Dragging the current image out carries 0, which the root's onDrag reads as
                // clearing the status.
                ClipData data = ClipData.newPlainText("status", "0");
                View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(v);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, dragShadow, v, 0);
                } else {
                    v.startDrag(data, dragShadow, v, 0);
                }
                v.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so binding is set when reload draws the status.
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the activity's TarawihViewModel receives the latest status
        // whenever this screen is left or covered.
        new ViewModelProvider(getActivity()).get(TarawihViewModel.class)
                .setTarawih(new Tarawih(day, tarawihStatus));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated fragment reads this in onCreate instead of the argument's status.
        outState.putInt("status", tarawihStatus);
    }

    private void reload() {
        // A status of 0 or below hides the image; a positive status shows fsN, for example fs3 for
        // 3.
        if (tarawihStatus > 0) {
            int resId = getResources().getIdentifier(String.format("fs%s", tarawihStatus), "drawable", getActivity().getPackageName());
            binding.droppableView.setImageResource(resId);
            binding.droppableView.setVisibility(View.VISIBLE);
        } else {
            binding.droppableView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            int val = Integer.parseInt(event.getClipData().getItemAt(0).getText().toString());
            // The shown image was dropped on the root view rather than on droppableArea, so the
            // status is cleared.
            if (val == 0) {
                tarawihStatus = 0;
                binding.droppableView.setVisibility(View.INVISIBLE);
            } else {
                // An icon dropped outside the area changes nothing. All three icons are shown
                // again because the dragged one was hidden.
                binding.draggableView1.setVisibility(View.VISIBLE);
                binding.draggableView2.setVisibility(View.VISIBLE);
                binding.draggableView3.setVisibility(View.VISIBLE);
            }
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED && !event.getResult()) {
            // No view took the drop (cancelled, or released outside the window), so the dragged
            // icon shows again.
            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
        }
        // Returning true keeps the root receiving the drag's later events, including the drop and
        // the end of the drag.
        return true;
    }
}
