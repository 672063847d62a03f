// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, JitPack only, not served).
// Asks Android for runtime permissions through a headless
// fragment and answers with Observables: permissions already held are answered at once.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private FragmentActivity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        // Unlike RxPermissions, the system request is sent as soon as this is called, not when the
        // Observable is subscribed.
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /**
     * One answer per permission.
     */
    public Observable<Permission> requestEach(String... permissions) {
        // Answers come through PublishSubjects, which keep no past value. A caller that subscribes
        // after the system has answered gets no answer for the missing permissions, and the
        // concatenated Observable never completes.
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        RequestFragment requestFragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (requestFragment == null) {
                requestFragment = requestFragment();
            }
            PublishSubject<Permission> subject = requestFragment.subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                requestFragment.subjects.put(permission, subject);
                missing.add(permission);
            }
            answers.add(subject);
        }
        if (!missing.isEmpty()) {
            requestFragment.requestPermissions(missing.toArray(new String[0]), 42);
        }
        return Observable.concat(answers);
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = host().getSupportFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    public static class RequestFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
