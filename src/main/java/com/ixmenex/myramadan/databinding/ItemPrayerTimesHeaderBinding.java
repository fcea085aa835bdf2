// View binding for res/layout/item_prayer_times_header.xml,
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
 * Binds a LinearLayout header holding one required TextView under the id date.
 */
public final class ItemPrayerTimesHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    private ItemPrayerTimesHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView date) {
        this.rootView = rootView;
        this.date = date;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrayerTimesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout width and height attributes are dropped during
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrayerTimesHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the addView below is the only attach step. A null parent
        // with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.item_prayer_times_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrayerTimesHeaderBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        missingId: {
            // This is the only lookup, so any break reports R.id.date.
            id = R.id.date;
            // A date view that is not a TextView throws ClassCastException here rather than
            // reaching the missing-id message.
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new ItemPrayerTimesHeaderBinding((LinearLayout) rootView, date);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
