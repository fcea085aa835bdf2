/*
 * Builds navigation actions for the profiles screen; its one method returns an argument-free
 * action to create a profile.
 */
package com.ixmenex.myramadan;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ProfilesFragmentDirections {
    private ProfilesFragmentDirections() {
    }

    public static NavDirections profilesToCreateProfile() {
        return new ActionOnlyNavDirections(R.id.profiles_to_create_profile);
    }
}
