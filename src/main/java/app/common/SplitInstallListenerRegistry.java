/*
 * A lazily created, process-wide registry that fans install-state updates out to two groups of
 * subscribers. The first is its own set of InstallStateListener objects, kept in insertion order.
 * The second is the StateCallback set held by the base class. The base class is built with a tag
 * logger, an intent filter for the split-install update action, and a context.
 */
package app.common;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import splits.StateUpdateRegistry;
import splits.TagLogger;

import com.google.android.play.core.splitinstall.zzo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/** A registry that allows for multicasting to a list of listeners. */
public final class SplitInstallListenerRegistry extends StateUpdateRegistry {

    public static SplitInstallListenerRegistry sharedInstance;
    public final LinkedHashSet<InstallStateListener> listeners = new LinkedHashSet<>();
    public final InstallBackend installManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplitInstallListenerRegistry(Context context, InstallBackend installManager) {
        super(new TagLogger("SplitInstallListenerRegistry"),
                new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService"),
                context);
        this.installManager = installManager;
    }

    /** Gets the SplitInstallListenerRegistry's only instance. */
    public static synchronized SplitInstallListenerRegistry getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new SplitInstallListenerRegistry(context, zzo.INSTANCE);
        }

        return sharedInstance;
    }

    /** Multicasts a new state to all registered listeners. */
    public final synchronized void notifyStateUpdate(InstallState state) {
        // Iterating over snapshots lets a callback register or unregister subscribers without
        // disturbing the loop. Listeners run in registration order, then base-class callbacks in
        // HashSet order, all while holding this registry's lock.
        LinkedHashSet<InstallStateListener> listenersCopy = new LinkedHashSet<>(this.listeners);
        for (InstallStateListener listener : listenersCopy) {
            listener.onStateChanged(state);
        }

        synchronized (this) {
            for (Iterator<callbacks.StateCallback> iterator = new HashSet<>(updateListeners).iterator(); iterator.hasNext();) {
                callbacks.StateCallback callback = iterator.next();
                callback.invoke(state);
            }
        }
    }
}
