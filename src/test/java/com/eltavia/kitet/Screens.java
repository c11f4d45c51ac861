/*
 * Shared by the kitet tests. Activities start through Robolectric controllers that are set up and
 * then idled, so posted work has run before any assertion, and follow relaunches the intent
 * another screen started, testing navigation one step at a time. Touch helpers dispatch synthetic
 * MotionEvents and then idle; view helpers walk the view tree depth first to find text views,
 * snackbars and drawer rows; adLogs counts exact messages under the "Ads" log tag.
 */
package com.eltavia.kitet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import tulipdev.lovesexbeautylife.R;

/** Test helpers: start screens as the app does and touch them as a user would. */
final class Screens {

    /**
     * What Android does at process start (creating the manifest's providers), fresh app-wide state,
     * and category loads run inline (their results still post to the UI).
     */
    static void reset() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // A static field outlives a single test, so it is cleared here.
        BaseActivity.interstitialAd = null;
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        // setup() creates, starts, resumes and shows the activity, and idle then runs what it
        // posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    static FirstOptionsActivity home() {
        return start(FirstOptionsActivity.class, null);
    }

    /** Starts the screen that {@code from} asked for with its own intent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the screen started another class; if nothing was started, getComponent throws
        // NullPointerException instead.
        if (!next.getComponent().getClassName().equals(cls.getName()))
            throw new AssertionError("started " + next);
        return start(cls, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A quick fling by (dx, dy) pixels from (x, y), dispatched to the view. */
    static void fling(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        send(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves are spread evenly over 40 ms and the lift comes at 50 ms, a short, fast gesture;
        // e.g. dx -200 gives moves at -50, -100, -150 and -200.
        for (int i = 1; i <= 4; i++)
            send(view, MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        send(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // Each event is recycled after dispatch, so callers must not reuse it.
        event.recycle();
    }

    /** Taps the toolbar's navigation button (drawer toggle or back arrow). */
    static void tapNavigation(Toolbar toolbar) {
        // Every ImageButton child is clicked, which relies on the navigation button being the
        // toolbar's only one.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        idle();
    }

    /** Taps the drawer row that shows this title. */
    static void tapDrawerItem(Activity activity, String title) {
        View view = findText(activity.findViewById(R.id.main_nav_view), title);
        // Walks up from the matching text to the first ancestor with a click listener, the drawer
        // row; if there is none, the walk ends in a ClassCastException or NullPointerException.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static View findText(View root, String text) {
        // The first text view in depth-first order whose text matches exactly wins.
        for (TextView view : textViews(root))
            if (view.getText().toString().equals(text))
                return view;
        throw new AssertionError("no view shows " + text);
    }

    static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView)
            found.add((TextView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(textViews(((ViewGroup) root).getChildAt(i)));
        return found;
    }

    /** The text of the newest snackbar on the screen, or null. */
    static String snackbar(Activity activity) {
        String text = null;
        // Keeps overwriting, so the last snackbar text in tree order is returned as the newest.
        for (TextView view : textViews(activity.getWindow().getDecorView()))
            if (view.getId() == R.id.snackbar_text)
                text = view.getText().toString();
        return text;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static long adLogs(String message) {
        // Only exact matches count, so "interstitial shown" and "interstitial loaded" are counted
        // apart.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals(message)).count();
    }
}
