// Stand-in for androidx.appcompat.app.AppCompatDelegate (not served from Maven Central): holds the
// app-wide night mode and recreates live AppCompatActivity screens whose night mode differs.
package androidx.appcompat.app;

import android.app.Application;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppCompatDelegate {

    public static final int MODE_NIGHT_NO = 1, MODE_NIGHT_YES = 2;

    private static int defaultNightMode = -1; // follow the system
    private static final List<WeakReference<AppCompatActivity>> activities = new ArrayList<>();

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
        int night = nightUiMode();
        // Switching back to following the system leaves open screens as they are until they are
        // next created, where the library applies the change to them at once.
        if (night == 0) return;
        for (WeakReference<AppCompatActivity> ref : new ArrayList<>(activities)) {
            AppCompatActivity activity = ref.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) continue;
            int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (current != night) activity.recreate();
        }
    }

    /** The uiMode night bits the default mode asks for, or 0 when it follows the system. */
    static int nightUiMode() {
        return defaultNightMode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES
                : defaultNightMode == MODE_NIGHT_NO ? Configuration.UI_MODE_NIGHT_NO : 0;
    }

    static void add(AppCompatActivity activity) {
        // Activities of another Application belong to a process that is gone.
        Application app = activity.getApplication();
        for (Iterator<WeakReference<AppCompatActivity>> it = activities.iterator(); it.hasNext(); ) {
            AppCompatActivity a = it.next().get();
            if (a == null || a.getApplication() != app) it.remove();
        }
        activities.add(new WeakReference<>(activity));
    }

    static void remove(AppCompatActivity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }
}
