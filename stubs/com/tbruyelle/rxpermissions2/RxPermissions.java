package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for RxPermissions (not served). {@code requestEach(permissions...)} asks the activity for
 * the permissions that are not granted yet, through a headless fragment, and
 * {@code subscribe(consumer)} hands each answer on as a {@link Permission}.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Request requestEach(String... permissions) {
        return new Request(permissions);
    }

    public class Request {
        private final String[] permissions;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public void subscribe(Consumer<Permission> consumer) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    deliver(consumer, new Permission(permission, true));
                } else {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    RequestFragment fragment = new RequestFragment();
                    fm.beginTransaction().add(fragment, TAG + permission).commitNow();
                    fragment.consumer = consumer;
                    // This stub sends one system request per permission, while RxPermissions asks
                    // for all the missing permissions in one request.
                    fragment.requestPermissions(new String[]{permission}, 42);
                }
            }
        }
    }

    static void deliver(Consumer<Permission> consumer, Permission permission) {
        try {
            consumer.accept(permission);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class RequestFragment extends Fragment {
        Consumer<Permission> consumer;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                deliver(consumer, new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
