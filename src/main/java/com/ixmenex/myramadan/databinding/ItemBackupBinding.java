// View binding for res/layout/item_backup.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binds a LinearLayout row that pairs four text views with four check boxes: profile, fasting,
 * tarawih and surah, each with a matching Check field. Every one of the eight views must be
 * present for bind to return.
 */
public final class ItemBackupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each label and its CheckBox are found by separate ids, such as profile and profile_check, so
     * they are always two distinct views.
     */
    @NonNull
    public final TextView profile;

    @NonNull
    public final CheckBox profileCheck;

    @NonNull
    public final TextView fasting;

    @NonNull
    public final CheckBox fastingCheck;

    @NonNull
    public final TextView tarawih;

    @NonNull
    public final CheckBox tarawihCheck;

    @NonNull
    public final TextView surah;

    @NonNull
    public final CheckBox surahCheck;

    /**
     * All label parameters share one type and all box parameters share another, so the call in
     * bind must keep this order. A swapped pair would still compile and would wire each field to
     * the wrong view.
     */
    private ItemBackupBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView profile,
            @NonNull CheckBox profileCheck,
            @NonNull TextView fasting,
            @NonNull CheckBox fastingCheck,
            @NonNull TextView tarawih,
            @NonNull CheckBox tarawihCheck,
            @NonNull TextView surah,
            @NonNull CheckBox surahCheck) {
        this.rootView = rootView;
        this.profile = profile;
        this.profileCheck = profileCheck;
        this.fasting = fasting;
        this.fastingCheck = fastingCheck;
        this.tarawih = tarawih;
        this.tarawihCheck = tarawihCheck;
        this.surah = surah;
        this.surahCheck = surahCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's own layout width and height attributes are dropped until some
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but never attaches here. When
        // attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBackupBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        // Lookups run in field order, and id is reassigned before each one. If only tarawih_check
        // is absent, the five earlier lookups succeed and the break leaves id equal to
        // R.id.tarawih_check, so the message names that id.
        missingId: {
            id = R.id.profile;
            TextView profile = rootView.findViewById(id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.profile_check;
            // A view with this id that is not a CheckBox throws ClassCastException at this
            // assignment instead of being reported as missing.
            CheckBox profileCheck = rootView.findViewById(id);
            if (profileCheck == null) {
                break missingId;
            }

            id = R.id.fasting;
            TextView fasting = rootView.findViewById(id);
            if (fasting == null) {
                break missingId;
            }

            id = R.id.fasting_check;
            CheckBox fastingCheck = rootView.findViewById(id);
            if (fastingCheck == null) {
                break missingId;
            }

            id = R.id.tarawih;
            TextView tarawih = rootView.findViewById(id);
            if (tarawih == null) {
                break missingId;
            }

            id = R.id.tarawih_check;
            CheckBox tarawihCheck = rootView.findViewById(id);
            if (tarawihCheck == null) {
                break missingId;
            }

            id = R.id.surah;
            TextView surah = rootView.findViewById(id);
            if (surah == null) {
                break missingId;
            }

            id = R.id.surah_check;
            CheckBox surahCheck = rootView.findViewById(id);
            if (surahCheck == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the inflated root is not a LinearLayout, even
            // after all eight lookups have passed.
            return new ItemBackupBinding(
                    (LinearLayout) rootView,
                    profile,
                    profileCheck,
                    fasting,
                    fastingCheck,
                    tarawih,
                    tarawihCheck,
                    surah,
                    surahCheck);
        }
        // This line is reached only through a break, so id is always the one whose lookup came
        // back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
