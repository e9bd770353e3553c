// Stand-in for RxPermissions2: asks the activity for permissions through a headless fragment (or finds them already
// granted) and emits the outcome when subscribed.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits true once, if every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        });
    }

    /** Emits one Permission per name. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> fragment().request(permissions));
    }

    /** Emits one Permission for all names: granted if all are, rationale if any needs one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        });
    }

    private PermissionsFragment fragment() {
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        /**
         * The library's fragment retains its instance. This one comes back with an empty map when
         * the activity is recreated, so subscribers still waiting on the old subjects get no
         * result.
         */
        private final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

        Observable<Permission> request(String[] permissions) {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> asked = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = pending.get(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    pending.put(name, subject);
                    asked.add(name);
                }
                results.add(subject);
            }
            if (!asked.isEmpty()) requestPermissions(asked.toArray(new String[0]), 42);
            return Observable.merge(results);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = pending.remove(permissions[i]);
                if (subject == null) continue;
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
