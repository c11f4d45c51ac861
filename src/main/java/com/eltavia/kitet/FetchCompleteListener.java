/*
 * Completion callback for a remote config fetch. Only when the fetch succeeds does it activate the
 * fetched values on the activity's remoteConfig, so later getString calls return them; a failed
 * fetch changes nothing.
 */
package com.eltavia.kitet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class FetchCompleteListener implements OnCompleteListener<Void> {

    // declare outer activity object
    final BaseActivity activity;

    // basic constructor
    FetchCompleteListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {

        if (task.isSuccessful()) {

            activity.remoteConfig.activateFetched();

        }

    }
}
