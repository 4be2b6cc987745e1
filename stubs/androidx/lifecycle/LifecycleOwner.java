// Stand-in for androidx.lifecycle.LifecycleOwner: marks the activities and fragments that own observers.
package androidx.lifecycle;

/**
 * Declares no getLifecycle, unlike the library interface.
 */
public interface LifecycleOwner {
}
