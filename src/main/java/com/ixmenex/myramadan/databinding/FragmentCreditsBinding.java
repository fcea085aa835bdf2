// View binding for res/layout/fragment_credits.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds direct references to the credits layout's scroll root, four text views and four buttons,
 * so callers read fields instead of searching the tree. The constructor is private, so instances
 * come only from bind, either directly or through inflate.
 */
public final class FragmentCreditsBinding implements ViewBinding {
    /**
     * The outermost view is kept private and exposed through getRoot, which returns it as a
     * ScrollView rather than a plain View.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field is final and set once in the constructor, so the binding keeps the views
     * it found even if the tree changes later.
     */
    @NonNull
    public final TextView copyright;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final Button facebook;

    @NonNull
    public final Button instagram;

    @NonNull
    public final Button youtube;

    @NonNull
    public final Button telegram;

    @NonNull
    public final TextView illustrator;

    @NonNull
    public final TextView conceptor;

    @NonNull
    public final TextView developer;

    private FragmentCreditsBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView copyright,
            @NonNull TextView feedback,
            @NonNull Button facebook,
            @NonNull Button instagram,
            @NonNull Button youtube,
            @NonNull Button telegram,
            @NonNull TextView illustrator,
            @NonNull TextView conceptor,
            @NonNull TextView developer) {
        this.rootView = rootView;
        this.copyright = copyright;
        this.feedback = feedback;
        this.facebook = facebook;
        this.instagram = instagram;
        this.youtube = youtube;
        this.telegram = telegram;
        this.illustrator = illustrator;
        this.conceptor = conceptor;
        this.developer = developer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has nothing to build layout params from, so the root's
     * own layout width and height attributes are dropped.
     */
    @NonNull
    public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply matching layout params
        // and leaves attaching to the step below. When attachToParent is true the parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_credits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same lookups as binding an existing view, so a layout that has lost one of
        // these ids fails here, at inflate time.
        return bind(root);
    }

    @NonNull
    public static FragmentCreditsBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        missingId: {
            id = R.id.copyright;
            // findViewById searches rootView and its descendants. A view under this id that is not
            // a TextView throws ClassCastException here instead of taking the missing-id path.
            TextView copyright = rootView.findViewById(id);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.feedback;
            TextView feedback = rootView.findViewById(id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.facebook;
            Button facebook = rootView.findViewById(id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.instagram;
            Button instagram = rootView.findViewById(id);
            if (instagram == null) {
                break missingId;
            }

            id = R.id.youtube;
            Button youtube = rootView.findViewById(id);
            if (youtube == null) {
                break missingId;
            }

            id = R.id.telegram;
            Button telegram = rootView.findViewById(id);
            if (telegram == null) {
                break missingId;
            }

            id = R.id.illustrator;
            TextView illustrator = rootView.findViewById(id);
            if (illustrator == null) {
                break missingId;
            }

            id = R.id.conceptor;
            TextView conceptor = rootView.findViewById(id);
            if (conceptor == null) {
                break missingId;
            }

            id = R.id.developer;
            TextView developer = rootView.findViewById(id);
            if (developer == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not a ScrollView.
            return new FragmentCreditsBinding(
                    (ScrollView) rootView,
                    copyright,
                    feedback,
                    facebook,
                    instagram,
                    youtube,
                    telegram,
                    illustrator,
                    conceptor,
                    developer);
        }
        // getResourceName gives the full package:type/entry name, so the message shows which id
        // was absent rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
