// Stand-in for androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

/**
 * setValue and postValue stay protected here; the library makes them public.
 */
public class MutableLiveData<T> extends LiveData<T> {
}
