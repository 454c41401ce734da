package com.jalberia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Plays the system's part that Robolectric leaves out. On a device each run is a new process; here
 * the process-wide lifecycle singletons outlive a test, so they are made new again for this test's
 * application before the manifest's lifecycle provider starts.
 */
public final class ProcessHost {

    public static void startProcessLifecycle() throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        List<LifecycleObserver> observers = new ArrayList<>();
        for (Object entry : (Iterable<?>) field(LifecycleRegistry.class, "mObserverMap").get(registry)) {
            observers.add((LifecycleObserver) ((Map.Entry<?, ?>) entry).getKey());
        }
        // The last two are this test's application and its AppOpenAdImp; the rest belong to
        // applications of earlier tests.
        for (LifecycleObserver observer : observers.subList(0, observers.size() - 2)) {
            registry.removeObserver(observer);
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        field(ProcessLifecycleOwner.class, "mStartedCounter").setInt(owner, 0);
        field(ProcessLifecycleOwner.class, "mResumedCounter").setInt(owner, 0);
        field(ProcessLifecycleOwner.class, "mPauseSent").setBoolean(owner, true);
        field(ProcessLifecycleOwner.class, "mStopSent").setBoolean(owner, true);
        ((AtomicBoolean) field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "sInitialized").get(null)).set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** Picasso's singleton keeps the loader threads of an earlier test, which Robolectric ended. */
    public static void resetPicasso() throws Exception {
        field(Picasso.class, "singleton").set(null, null);
    }

    /**
     * Lets work from other threads land on the main looper while the clock runs, until the
     * condition holds or five seconds have passed.
     */
    public static void settleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
