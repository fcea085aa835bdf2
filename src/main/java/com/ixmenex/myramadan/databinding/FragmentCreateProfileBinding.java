// View binding for res/layout/fragment_create_profile.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the views of the profile-creation layout: an image with previous and next buttons, a name
 * field and a create button. The root view is a LinearLayout, and getRoot returns it.
 */
public final class FragmentCreateProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final Button previousButton;

    @NonNull
    public final Button nextButton;

    /**
     * This is an EditText, so callers can read and change the typed name through this field.
     */
    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final Button createButton;

    /**
     * Private. Instances come only from bind, once all five views have been found.
     */
    private FragmentCreateProfileBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView profileImageView,
            @NonNull Button previousButton,
            @NonNull Button nextButton,
            @NonNull EditText nameEditText,
            @NonNull Button createButton) {
        this.rootView = rootView;
        this.profileImageView = profileImageView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.nameEditText = nameEditText;
        this.createButton = createButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the XML root's layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and the root is added afterwards only when asked. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_create_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateProfileBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        // Lookups run in the order image, previous, next, name field, create button. Each failed
        // lookup stops the search with id still set to that view, so only the first missing one is
        // named.
        missingId: {
            id = R.id.profile_image_view;
            ImageView profileImageView = rootView.findViewById(id);
            if (profileImageView == null) {
                break missingId;
            }

            id = R.id.previous_button;
            Button previousButton = rootView.findViewById(id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            // findViewById is generic, so a view with this id that is not an EditText fails with
            // ClassCastException here, not with the missing-view message.
            id = R.id.name_edit_text;
            EditText nameEditText = rootView.findViewById(id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.create_button;
            Button createButton = rootView.findViewById(id);
            if (createButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five views are found. A root of
            // another type throws ClassCastException.
            return new FragmentCreateProfileBinding(
                    (LinearLayout) rootView,
                    profileImageView,
                    previousButton,
                    nextButton,
                    nameEditText,
                    createButton);
        }
        // The int id is turned into its readable resource name so that the exception message says
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
