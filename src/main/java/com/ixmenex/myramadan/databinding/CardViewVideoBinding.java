// View binding for res/layout/card_view_video.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the image and two text views of a card layout. The root view is the CardView itself, so
 * getRoot returns the card.
 */
public final class CardViewVideoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView video;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    /**
     * Private. Instances come only from bind, after all three views have been found.
     */
    private CardViewVideoBinding(
            @NonNull CardView rootView,
            @NonNull ImageView video,
            @NonNull TextView title,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.video = video;
        this.title = title;
        this.description = description;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the card's XML layout params are not resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardViewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, only added afterwards when asked. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.card_view_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardViewVideoBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        // The views are looked up in the order video, title, description, and only the first
        // missing one is reported. For example, a layout missing both text views reports title.
        missingId: {
            id = R.id.video;
            ImageView video = rootView.findViewById(id);
            if (video == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            // The cast to CardView comes only after all three lookups succeed. A root of another
            // type then throws ClassCastException, not the missing-view message.
            return new CardViewVideoBinding((CardView) rootView, video, title, description);
        }
        // The int id is turned into its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
