// View binding for res/layout/item_profile.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * Binds a LinearLayout row with an image, two text views and three buttons. The buttons are found
 * by edit_name_button, use_profile_button and delete_profile_button, and all six views are
 * required.
 */
public final class ItemProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final Button editNameButton;

    @NonNull
    public final Button useProfileButton;

    @NonNull
    public final Button deleteProfileButton;

    /**
     * The three Button parameters share a type, as do the two TextView parameters, so the call in
     * bind must keep this order. A swap would compile and wire views to the wrong fields.
     */
    private ItemProfileBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView nameTextView,
            @NonNull TextView statusTextView,
            @NonNull Button editNameButton,
            @NonNull Button useProfileButton,
            @NonNull Button deleteProfileButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameTextView = nameTextView;
        this.statusTextView = statusTextView;
        this.editNameButton = editNameButton;
        this.useProfileButton = useProfileButton;
        this.deleteProfileButton = deleteProfileButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's layout width and height attributes are dropped until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from the parent here. The addView below attaches the view and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        // Six lookups run in field order. For example, if every view exists except
        // delete_profile_button, the first five succeed and id is R.id.delete_profile_button when
        // the break leaves the block.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.name_text_view;
            TextView nameTextView = rootView.findViewById(id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.status_text_view;
            TextView statusTextView = rootView.findViewById(id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.edit_name_button;
            // A view with this id that is not a Button throws ClassCastException at this
            // assignment rather than taking the missing-id path.
            Button editNameButton = rootView.findViewById(id);
            if (editNameButton == null) {
                break missingId;
            }

            id = R.id.use_profile_button;
            Button useProfileButton = rootView.findViewById(id);
            if (useProfileButton == null) {
                break missingId;
            }

            id = R.id.delete_profile_button;
            Button deleteProfileButton = rootView.findViewById(id);
            if (deleteProfileButton == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; otherwise this cast throws
            // ClassCastException after all six lookups have passed.
            return new ItemProfileBinding(
                    (LinearLayout) rootView,
                    imageView,
                    nameTextView,
                    statusTextView,
                    editNameButton,
                    useProfileButton,
                    deleteProfileButton);
        }
        // Reached only through a break, so id is always the one whose lookup came back null.
        // getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
