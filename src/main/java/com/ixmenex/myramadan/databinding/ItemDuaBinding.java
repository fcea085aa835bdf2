// View binding for res/layout/item_dua.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a FrameLayout row with an image, a play image and a text view. The root is also exposed as
 * the layout field, so layout and getRoot return the same object.
 */
public final class ItemDuaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Unlike the other fields, this one is not found by id; it is the root view cast to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView playImageView;

    @NonNull
    public final TextView textView;

    private ItemDuaBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout layout,
            @NonNull ImageView imageView,
            @NonNull ImageView playImageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.layout = layout;
        this.imageView = imageView;
        this.playImageView = playImageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDuaBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout width and height attributes unapplied until some
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDuaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. When attachToParent is true, the parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.item_dua, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDuaBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException even when all three ids are present.
            FrameLayout layout = (FrameLayout) rootView;

            // image_view, play_image_view and text_view are tried in that order. If only text_view
            // is absent, id is R.id.text_view at the break, and that name is reported.
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.play_image_view;
            // Both image fields are typed ImageView, so a layout that swapped the two ids would
            // still bind without any error.
            ImageView playImageView = rootView.findViewById(id);
            if (playImageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new ItemDuaBinding(
                    (FrameLayout) rootView,
                    layout,
                    imageView,
                    playImageView,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
