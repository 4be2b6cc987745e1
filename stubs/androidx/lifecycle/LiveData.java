// Stand-in for androidx.lifecycle.LiveData: holds a value and hands each new one to its observers on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    private final List<Map.Entry<LifecycleOwner, Observer<? super T>>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;
    private volatile boolean hasValue;

    /**
     * The observer gets the current value at once, if there is one, then every later value.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Delivers at once, on any thread and whatever the owner's state; the library waits until
        // the owner is started.
        observers.add(new AbstractMap.SimpleImmutableEntry<>(owner, observer));
        if (hasValue) {
            observer.onChanged(value);
        }
        if (observers.size() == 1) {
            onActive();
        }
    }

    /**
     * Drops the owner's observers; with none left, onInactive is called.
     */
    public void removeObservers(LifecycleOwner owner) {
        if (observers.removeIf(entry -> entry.getKey() == owner) && observers.isEmpty()) {
            onInactive();
        }
    }

    protected void setValue(T value) {
        this.value = value;
        hasValue = true;
        for (Map.Entry<LifecycleOwner, Observer<? super T>> entry : observers) {
            entry.getValue().onChanged(value);
        }
    }

    protected void postValue(T value) {
        // Every post is delivered; the library keeps only the latest pending one.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    /**
     * Called when the first observer arrives.
     */
    protected void onActive() {
    }

    /**
     * Called when the last observer is removed.
     */
    protected void onInactive() {
    }
}
