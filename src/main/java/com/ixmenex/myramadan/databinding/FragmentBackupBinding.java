// View binding for res/layout/fragment_backup.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the list and the two buttons of the backup layout. The root view is a LinearLayout, and
 * getRoot returns it.
 */
public final class FragmentBackupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button backupButton;

    @NonNull
    public final Button restoreButton;

    /**
     * Private. Instances come only from bind, so every field has already been checked for null.
     */
    private FragmentBackupBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull Button backupButton,
            @NonNull Button restoreButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.backupButton = backupButton;
        this.restoreButton = restoreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the XML root's layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and the root is added afterwards only when asked, so bind
        // always receives the layout's own root. If attachToParent is true while parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackupBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        missingId: {
            // Lookups run in the order recycler view, backup button, restore button. The first one
            // that returns null stops the search, and id keeps its value for the message.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.backup_button;
            Button backupButton = rootView.findViewById(id);
            if (backupButton == null) {
                break missingId;
            }

            id = R.id.restore_button;
            Button restoreButton = rootView.findViewById(id);
            if (restoreButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three views are found. A root of
            // another type throws ClassCastException instead of the missing-view error.
            return new FragmentBackupBinding(
                    (LinearLayout) rootView,
                    recyclerView,
                    backupButton,
                    restoreButton);
        }
        // getResourceName gives the readable name of the id still held in id, which is the first
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
