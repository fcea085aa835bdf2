// View binding for res/layout/fragment_common.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the drop area, the drop target image and three drag source images of the fragment_common
 * layout. The root view is a LinearLayout, and getRoot returns it.
 */
public final class FragmentCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a FrameLayout, while droppableView is a separate ImageView field. bind finds each
     * one on its own from the root.
     */
    @NonNull
    public final FrameLayout droppableArea;

    @NonNull
    public final ImageView droppableView;

    /**
     * The three draggable views are separate fields numbered 1 to 3, each matched to its own id,
     * draggable_view_1 to draggable_view_3.
     */
    @NonNull
    public final ImageView draggableView1;

    @NonNull
    public final ImageView draggableView2;

    @NonNull
    public final ImageView draggableView3;

    /**
     * Private. Instances come only from bind, after each of the five views has been found.
     */
    private FragmentCommonBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout droppableArea,
            @NonNull ImageView droppableView,
            @NonNull ImageView draggableView1,
            @NonNull ImageView draggableView2,
            @NonNull ImageView draggableView3) {
        this.rootView = rootView;
        this.droppableArea = droppableArea;
        this.droppableView = droppableView;
        this.draggableView1 = draggableView1;
        this.draggableView2 = draggableView2;
        this.draggableView3 = draggableView3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root afterwards only when asked, so bind receives the
        // layout's own root. A true attachToParent with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.fragment_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        // The five lookups run in field order. Only the first missing view is reported. For
        // example, if draggable_view_2 and draggable_view_3 are both absent, the message names
        // draggable_view_2.
        missingId: {
            id = R.id.droppable_area;
            FrameLayout droppableArea = rootView.findViewById(id);
            if (droppableArea == null) {
                break missingId;
            }

            // The lookup runs from the root, so this view is found anywhere in the tree, whether
            // or not it sits inside droppableArea.
            id = R.id.droppable_view;
            ImageView droppableView = rootView.findViewById(id);
            if (droppableView == null) {
                break missingId;
            }

            id = R.id.draggable_view_1;
            ImageView draggableView1 = rootView.findViewById(id);
            if (draggableView1 == null) {
                break missingId;
            }

            id = R.id.draggable_view_2;
            ImageView draggableView2 = rootView.findViewById(id);
            if (draggableView2 == null) {
                break missingId;
            }

            id = R.id.draggable_view_3;
            ImageView draggableView3 = rootView.findViewById(id);
            if (draggableView3 == null) {
                break missingId;
            }

            // The cast to LinearLayout comes only after all lookups succeed. A root of another
            // type throws ClassCastException rather than the missing-view message.
            return new FragmentCommonBinding(
                    (LinearLayout) rootView,
                    droppableArea,
                    droppableView,
                    draggableView1,
                    draggableView2,
                    draggableView3);
        }
        // The id left in id is the first one not found, and it is turned into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
