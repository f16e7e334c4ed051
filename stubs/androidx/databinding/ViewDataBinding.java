// Stand-in for AndroidX Data Binding's runtime base class (not served by Maven Central). The
// decompiled binding implementations in app/layers extend it: it maps the tagged views of a
// processed layout, observes LiveData fields and re-runs executeBindings after a change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;

public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveData<?>[] mLiveData;
    private final Observer<?>[] mObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        mPendingRebind = false;
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
        this.mLiveData = new LiveData<?>[localFieldCount];
        this.mObservers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * A call made while executeBindings runs recurses at once here; the library's version defers
     * such a call through requestRebind.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules executePendingBindings on the main thread (once per frame of changes). */
    protected void requestRebind() {
        // Unlike the library, this posts even while a lifecycle owner is below STARTED, and uses a
        // Handler post, not a Choreographer frame callback.
        if (mPendingRebind) {
            return;
        }
        mPendingRebind = true;
        MAIN.post(mRebindRunnable);
    }

    /** There are no property callbacks in this stand-in; a property change rebinds. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * No lifecycle observer is added here, so nothing runs pending bindings on ON_START as the
     * library's binding does.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mLiveData.length; i++) {
            LiveData<?> liveData = mLiveData[i];
            if (liveData != null) {
                unregister(i);
                register(i, liveData);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Observes liveData as local field localFieldId; a change calls onFieldChange and rebinds. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (mLiveData[localFieldId] == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            register(localFieldId, liveData);
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(int localFieldId, LiveData liveData) {
        mLiveData[localFieldId] = liveData;
        if (mLifecycleOwner == null) {
            return;
        }
        Observer observer = value -> {
            if (onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        };
        mObservers[localFieldId] = observer;
        liveData.observe(mLifecycleOwner, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unregister(int localFieldId) {
        LiveData liveData = mLiveData[localFieldId];
        Observer observer = mObservers[localFieldId];
        if (liveData != null && observer != null) {
            liveData.removeObserver(observer);
        }
        mLiveData[localFieldId] = null;
        mObservers[localFieldId] = null;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static <K, T> void setTo(Map<K, T> map, K key, T value) {
        if (map != null) {
            map.put(key, value);
        }
    }

    /** Included layouts are not supported by this stand-in; the parameter is always null. */
    public static final class IncludedLayouts {
    }

    /**
     * Fills an array of numBindings views: the root tagged "layout/..._0" at 0, views tagged
     * "binding_N" at N, and views whose id viewsWithIds maps to an index at that index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring("binding_".length()));
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
