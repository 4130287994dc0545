package com.norledor.calculus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a person does on a screen: presses keys, taps, and uses the keypads a field opens. */
class Ui {
    static void press(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    /** A finger down and up on a view that listens for touches. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the field, and starts the keypad that it asks for with the Intent it built. */
    static Activity openPad(Activity screen, int field) {
        screen.findViewById(field).performClick();
        IntentForResult started = shadowOf(screen).peekNextStartedActivityForResult();
        Class<? extends Activity> pad;
        try {
            pad = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(pad, started.intent).setup().get();
    }

    /** Presses keys, its done key last, on the keypad the field opens, and hands its result back. */
    static void enter(Activity screen, int field, int... keys) {
        Activity pad = openPad(screen, field);
        press(pad, keys);
        returnResult(screen, pad);
    }

    static void returnResult(Activity screen, Activity pad) {
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("the keypad did not finish", pad.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(pad).getResultCode(),
                shadowOf(pad).getResultIntent());
    }

    /**
     * A finger down on a delete key whose gesture the system then cancels, and the time that a held
     * delete would take to repeat.
     */
    static void cancelledHold(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as an AsyncTask's result arrives. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
