// Stand-in for Google Play services' Task (not served from Maven Central): the outcome of an
// asynchronous call, handed to the listeners once it is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    Task() {
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Runs the listener at once on this thread when complete; Play services posts it to the main
     * thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    // Completes the task successfully (no getter for the result is part of this stand-in).
    void setResult(TResult result) {
        complete = true;
        successful = true;
        for (OnCompleteListener<TResult> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
