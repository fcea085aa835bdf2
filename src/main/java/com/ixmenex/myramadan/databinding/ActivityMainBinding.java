// View binding for res/layout/activity_main.xml,
// in the form the view binding compiler generates.
package com.ixmenex.myramadan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.navigation.NavigationView;
import com.ixmenex.myramadan.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind passes the same root view for this field and for drawerLayout,
     * so the two always refer to one object.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final NavigationView navigationView;

    /**
     * This field and textView are found in the navigation drawer's header, not directly under the
     * root view.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Private, so the only way to get an instance is through bind or inflate, after every argument
     * has been found.
     */
    private ActivityMainBinding(
            @NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout,
            @NonNull Toolbar toolbar,
            @NonNull FragmentContainerView navHostFragment,
            @NonNull NavigationView navigationView,
            @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.navHostFragment = navHostFragment;
        this.navigationView = navigationView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the XML root's layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, and the view is added afterwards, so the returned root is
        // the layout's own root and not the parent. If attachToParent is true while parent is
        // null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each id is looked up in turn. The first one missing is reported by name, like the
        // generated code does.
        int id;
        missingId: {
            // This cast is not guarded by the missing-id check. A root of another type throws
            // ClassCastException instead of the missing-view error.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = rootView.findViewById(id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = rootView.findViewById(id);
            if (navigationView == null) {
                break missingId;
            }

            // The drawer header is inflated by NavigationView from app:headerLayout, so its views
            // are looked up in the header rather than in the activity's view tree.
            View headerView = navigationView.getHeaderCount() > 0
                    ? navigationView.getHeaderView(0) : null;
            // When the drawer has no header, there is no header id to report, so the navigation
            // view's id is reported instead.
            if (headerView == null) {
                // id already holds navigation_view from the lookup above, so the message names the
                // view whose header is absent.
                id = R.id.navigation_view;
                break missingId;
            }

            // Only the first header is searched. Views in any later header are not found.
            id = R.id.image_view;
            ImageView imageView = headerView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = headerView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root view is passed twice, once as the root and once as drawerLayout.
            return new ActivityMainBinding(
                    (DrawerLayout) rootView,
                    drawerLayout,
                    toolbar,
                    navHostFragment,
                    navigationView,
                    imageView,
                    textView);
        }
        // getResourceName turns the int id into a readable "package:id/name" string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type carries no field for the id, so the message text is the only way to
        // tell which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
