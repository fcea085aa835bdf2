/*
 * Fills the credits screen: several text views get HTML with tappable links, and four buttons open
 * social pages. For three of the pages the code checks whether the matching app is installed and,
 * if so, opens an app-specific URI; otherwise it opens the web address. The video button instead
 * tries the app URI first and catches the failure. Html.fromHtml gets a mode flag on Android N and
 * later and is called without one on older versions.
 */
package com.ixmenex.myramadan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixmenex.myramadan.databinding.FragmentCreditsBinding;

public class CreditsFragment extends Fragment {
    /**
     * Valid only while the view exists; nulled in onDestroyView.
     */
    private FragmentCreditsBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCreditsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LinkMovementMethod makes the anchors in the HTML respond to taps; without it the links
        // are drawn but do nothing.
        binding.copyright.setMovementMethod(LinkMovementMethod.getInstance());
        // fromHtml(String, int) exists only from API 24 (N); flag 0 is FROM_HTML_MODE_LEGACY,
        // which matches the older one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.copyright.setText(Html.fromHtml("KEEP IN TOUCH WITH US<br/><br/>To know more about ExampleOrg visit <a href='http://www.org.example'>www.org.example</a> or follow our Facebook and Instagram", 0));
        } else {
            binding.copyright.setText(Html.fromHtml("KEEP IN TOUCH WITH US<br/><br/>To know more about ExampleOrg visit <a href='http://www.org.example'>www.org.example</a> or follow our Facebook and Instagram"));
        }
        binding.feedback.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.feedback.setText(Html.fromHtml("We welcome your views and feedback, send them to <a href='mailto:feedback@services.example'>feedback@services.example</a>", 0));
        } else {
            binding.feedback.setText(Html.fromHtml("We welcome your views and feedback, send them to <a href='mailto:feedback@services.example'>feedback@services.example</a>"));
        }

        binding.facebook.setOnClickListener(view1 -> {
            // getPackageInfo throws NameNotFoundException when the Facebook app is not installed,
            // which leaves url at the web page.
            PackageManager packageManager = requireActivity().getPackageManager();
            String url = "https://www.facebook.com/example.page";
            try {
                int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                // App versions at or above this version code get the facewebmodal link, and older
                // ones get the page link.
                if (versionCode >= 3002850) { //newer versions of fb app
                    url = "fb://facewebmodal/f?href=https://www.facebook.com/example.page";
                } else {
                    url = "fb://page/example.page";
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        binding.instagram.setOnClickListener(view1 -> {
            PackageManager packageManager = requireActivity().getPackageManager();
            String url = "https://www.instagram.com/example.page";
            try {
                // Only whether the Instagram app is present matters; the returned package info is
                // not used.
                packageManager.getPackageInfo("com.instagram.android", 0);
                url = "instagram://user?username=example.page";
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        binding.youtube.setOnClickListener(view1 -> {
            // Tries the YouTube app scheme first; if no activity handles it, the web address is
            // opened instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:examplechannel")));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/examplechannel")));
            }
        });

        binding.telegram.setOnClickListener(view1 -> {
            PackageManager packageManager = requireActivity().getPackageManager();
            String url = "https://t.me/examplepage";
            try {
                packageManager.getPackageInfo("org.telegram.messenger", 0);
                url = "tg://resolve?domain=examplepage";
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        binding.illustrator.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.illustrator.setText(Html.fromHtml("<a href='mailto:illustrator@art.example'>Jane Artist</a>", 0));
        } else {
            binding.illustrator.setText(Html.fromHtml("<a href='mailto:illustrator@art.example'>Jane Artist</a>"));
        }
        binding.conceptor.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.conceptor.setText(Html.fromHtml("<a href='https://www.concept.example'>Example Educational Systems</a>", 0));
        } else {
            binding.conceptor.setText(Html.fromHtml("<a href='https://www.concept.example'>Example Educational Systems</a>"));
        }
        binding.developer.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.developer.setText(Html.fromHtml("<a href='https://www.developer.example'>Example Tech, PT</a>", 0));
        } else {
            binding.developer.setText(Html.fromHtml("<a href='https://www.developer.example'>Example Tech, PT</a>"));
        }
    }
}
