// Stand-in for androidx.lifecycle.ViewModelProviders: one view model per owner and class, made with the Application.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    private static final Map<LifecycleOwner, Map<Class<?>, Object>> stores = new WeakHashMap<>();
    private final LifecycleOwner owner;

    private ViewModelProviders(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static ViewModelProviders of(LifecycleOwner owner) {
        return new ViewModelProviders(owner);
    }

    public <T extends AndroidViewModel> T get(Class<T> modelClass) {
        synchronized (stores) {
            // Models are kept per owner instance and never cleared, unlike the library, whose
            // store outlives configuration changes and calls onCleared when the owner finishes.
            Map<Class<?>, Object> store = stores.computeIfAbsent(owner, key -> new HashMap<>());
            Object model = store.get(modelClass);
            if (model == null) {
                Application application = owner instanceof Activity
                        ? ((Activity) owner).getApplication()
                        : ((Fragment) owner).requireActivity().getApplication();
                try {
                    model = modelClass.getConstructor(Application.class).newInstance(application);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create " + modelClass.getName(), e);
                }
                store.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }
}
