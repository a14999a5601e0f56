/*
 * Stand-in for XXPermissions (XXPermissions.with(fragment).permission(...).request(callback)),
 * which no registry here serves; only the members the app calls.
 * It asks Android for the permissions through a headless fragment and hands the answer to the
 * callback: onGranted with the granted ones, onDenied with the denied ones and
 * whether the user chose "don't ask again".
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Fragment fragment;
    private String[] permissions = new String[0];

    private XXPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes only a Fragment here; the library also accepts an activity or a context.
     */
    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Answers at once when everything is already granted. */
    public void request(OnPermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.onGranted(Arrays.asList(permissions), true);
            return;
        }
        // Every permission goes through requestPermissions here, with no manifest check. The
        // library opens settings pages for special permissions.
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(request, "permission-request").commitAllowingStateLoss();
    }

    /** Asks the system once it is attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = true;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    never &= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
