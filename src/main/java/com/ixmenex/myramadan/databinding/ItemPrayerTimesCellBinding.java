// View binding for res/layout/item_prayer_times_cell.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a LinearLayout cell with two text views, a label and a value, found by the time_label and
 * time_value ids.
 */
public final class ItemPrayerTimesCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView timeLabel;

    @NonNull
    public final TextView timeValue;

    /**
     * Both text parameters share one type, so passing them in swapped order would compile and tie
     * label and value to each other's views.
     */
    private ItemPrayerTimesCellBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView timeLabel,
            @NonNull TextView timeValue) {
        this.rootView = rootView;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrayerTimesCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the cell's own layout width and height attributes are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrayerTimesCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. The addView below attaches the view and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_prayer_times_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrayerTimesCellBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        // If time_label is found but time_value is not, the break leaves id equal to
        // R.id.time_value, and the exception names it.
        missingId: {
            id = R.id.time_label;
            TextView timeLabel = rootView.findViewById(id);
            if (timeLabel == null) {
                break missingId;
            }

            id = R.id.time_value;
            // A view under time_value that is not a TextView throws ClassCastException here rather
            // than reaching the missing-id message.
            TextView timeValue = rootView.findViewById(id);
            if (timeValue == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new ItemPrayerTimesCellBinding((LinearLayout) rootView, timeLabel, timeValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
