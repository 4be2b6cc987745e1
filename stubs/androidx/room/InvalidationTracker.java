// Stand-in for androidx.room's InvalidationTracker: query LiveData that run off the main thread and again after each committed write.
package androidx.room;

import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InvalidationTracker {
    private final ExecutorService queryExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "room-query");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<TrackingLiveData<?>> observed = new CopyOnWriteArraySet<>();

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
    }

    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        // tableNames and inTransaction are ignored: after any committed write every active query
        // runs again, where the library reruns only those that read a changed table.
        return new TrackingLiveData<>(computeFunction);
    }

    void refresh() {
        for (TrackingLiveData<?> liveData : observed) {
            liveData.compute();
        }
    }

    private class TrackingLiveData<T> extends LiveData<T> {
        private final Callable<T> computeFunction;

        TrackingLiveData(Callable<T> computeFunction) {
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            observed.add(this);
            compute();
        }

        @Override
        protected void onInactive() {
            observed.remove(this);
        }

        void compute() {
            queryExecutor.execute(() -> {
                try {
                    postValue(computeFunction.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            });
        }
    }
}
