// View binding for res/layout/header_common.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a layout made of a single ImageView, which serves as both the root and the imageView
 * field.
 */
public final class HeaderCommonBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    private HeaderCommonBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout width and height attributes are not turned into
        // layout params during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderCommonBinding bind(@NonNull View rootView) {
        // Casting null would succeed and yield a binding with null fields, so the null argument is
        // stopped here with a named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not an ImageView throws ClassCastException here. The view's id is never
        // checked.
        ImageView imageView = (ImageView) rootView;

        return new HeaderCommonBinding((ImageView) rootView, imageView);
    }
}
