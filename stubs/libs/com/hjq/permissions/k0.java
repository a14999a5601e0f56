/*
 * Stand-in for XXPermissions (XXPermissions.with(fragment).permission(...).request(callback)),
 * which no registry here serves; only the members the app calls, in the names it calls them.
 * It asks Android for the permissions through a headless fragment and hands the answer to the
 * callback: onGranted (k_2.a) with the granted ones, onDenied (k_2.b) with the denied ones and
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

public final class k0 {

    private final Fragment fragment;
    private String[] permissions = new String[0];

    private k0(Fragment fragment) {
        this.fragment = fragment;
    }

    /** with(fragment) */
    public static k0 b(Fragment fragment) {
        return new k0(fragment);
    }

    /** permission(String...) */
    public k0 a(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /** request(callback): answers at once when everything is already granted. */
    public void a(k_2 callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.a(Arrays.asList(permissions), true);
            return;
        }
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(request, "permission-request").commitAllowingStateLoss();
    }

    /** Asks the system once it is attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        k_2 callback;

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
                callback.a(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.b(denied, never);
            }
        }
    }
}
