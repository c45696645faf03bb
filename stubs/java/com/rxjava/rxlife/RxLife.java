// Stand-in for RxLife (com.rxjava.rxlife.RxLife): results on the main thread, dropped once the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {
    /** For use as observable.to(RxLife.toMain(owner)); subscribe on the main thread. */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> {
            LifecycleEventObserver[] observer = new LifecycleEventObserver[1];
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> observer[0] = bind(owner, d))
                    .doFinally(() -> {
                        if (observer[0] != null) owner.getLifecycle().removeObserver(observer[0]);
                    });
        };
    }

    private static LifecycleEventObserver bind(LifecycleOwner owner, Disposable d) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            d.dispose();
            return null;
        }
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    d.dispose();
                }
            }
        };
        owner.getLifecycle().addObserver(observer);
        return observer;
    }
}
