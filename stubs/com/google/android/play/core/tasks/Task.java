// Stand-in for Play Core's Task (com.google.android.play.core.tasks): an already finished task holding its result.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Calls the listener before returning; Play Core calls it later on the main thread.
        listener.onSuccess(result);
        return this;
    }
}
