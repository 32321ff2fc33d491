package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Stand-in for the RxPermissions helper, which no registry here serves: true at once when granted,
 * else the system's answer to requestPermissions, which the activity hands on.
 */
public class RxPermissions {
    private final Activity activity;
    private PublishSubject<Boolean> pending;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String permission) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(true);
        }
        pending = PublishSubject.create();
        activity.requestPermissions(new String[]{permission}, 42);
        return pending;
    }

    public void onRequestPermissionsResult(int[] grantResults) {
        if (pending != null) {
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            subject.onComplete();
        }
    }
}
