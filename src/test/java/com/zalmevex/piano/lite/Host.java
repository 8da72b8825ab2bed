package com.zalmevex.piano.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host's part in the tests: what a device does by itself and Robolectric does not (reporting
 * sound loads, letting background tasks finish), and a fresh start of the app's static state.
 */
class Host {

    /**
     * Each test starts as a new process would: the app's statics live on from test to test, so
     * they are cleared. Frames come at a device's pace, one each 16 ms of the clock, as PianoView
     * lays itself out again after every layout and an unpaused Choreographer would never idle.
     */
    static void begin() throws Exception {
        // Paused, the Choreographer makes frames only as the looper's clock is advanced.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Fields are named by string: renaming one fails here with NoSuchFieldException.
        setStatic(SoundUtil.class, "Instance", null);
        setStatic(TunesManager.class, "defaultTunes", null);
        setStatic(TunesManager.class, "myTunes", null);
    }

    /** Waits for SoundUtil's pool to be made, then reports each of its 61 loads as a device would. */
    static SoundPool reportSoundLoads(Context context) throws Exception {
        SoundUtil soundUtil = SoundUtil.getInstance(context);
        // Ten seconds of real time for the pool to be made.
        long end = System.currentTimeMillis() + 10000;
        // Waits until all 61 loads were asked for before reporting any of them.
        while (field(soundUtil, "mSoundPoolMap") == null || ((Map<?, ?>) field(soundUtil, "mSoundPoolMap")).size() < 61) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("the sounds were never loaded");
            Thread.sleep(10);
        }
        SoundPool pool = (SoundPool) field(soundUtil, "mSoundPool");
        // Reports every field of R.raw, taking each as one of the samples.
        for (Field raw : R.raw.class.getFields())
            shadowOf(pool).notifyResourceLoaded(raw.getInt(null), true);
        return pool;
    }

    /** Loads the sounds from the test's own thread, as SplashActivity does before MainActivity. */
    static SoundPool loadSounds(Context context) throws Exception {
        // No listener: completion is read through the pool, not waited on.
        SoundUtil.getInstance(context).loadSoundPool(null);
        return reportSoundLoads(context);
    }

    /** Runs the main looper until the condition holds, letting background tasks go on meanwhile. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked first, so one already true returns without running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            // The real sleep gives background threads time; idleFor moves the clock 20 ms, one or
            // two 16 ms frames.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets some frames pass: layout, posted work and the layout listeners. */
    static void frames() {
        // Ten frames, 160 ms of the looper's clock.
        for (int i = 0; i < 10; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Loads the sounds, then starts MainActivity and lets it lay itself out. */
    static ActivityController<MainActivity> startMain() throws Exception {
        begin();
        pool = loadSounds(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        frames();
        return controller;
    }

    /**
     * What a configuration change does: the activity saves its state and goes, and a new one is
     * made from that state.
     */
    static ActivityController<MainActivity> recreate(ActivityController<MainActivity> controller) {
        Bundle state = new Bundle();
        // Saving comes before pause, and the bundle goes to the new activity's onCreate and
        // onRestoreInstanceState.
        controller.saveInstanceState(state).pause().stop().destroy();
        ActivityController<MainActivity> recreated = Robolectric.buildActivity(MainActivity.class).setup(state);
        frames();
        return recreated;
    }

    /** The pool of the sounds that the last startMain loaded. */
    static SoundPool pool;

    /** A point of the window: the view's left plus dx, its top plus dy. */
    static float[] at(View view, float dx, float dy) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Window coordinates, the ones dispatchTouchEvent on the decor view takes; a view at (100,
        // 20) with dx 5, dy 10 gives (105, 30).
        return new float[] {location[0] + dx, location[1] + dy};
    }

    /** A point on the lower part of a white key, below the black keys. */
    static float[] lowerPart(View whiteKey) {
        // 10 px above the key's bottom edge.
        return at(whiteKey, whiteKey.getWidth() / 2f, whiteKey.getHeight() - 10);
    }

    /**
     * A touch as a screen sends it, to the activity's window: one point for each finger down;
     * for ACTION_POINTER_DOWN and _UP, the finger it concerns is the last one.
     */
    static void touch(Activity activity, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids follow the points' order, so a finger keeps its id only while it keeps its place
            // in the list.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
            action |= (points.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        long now = SystemClock.uptimeMillis();
        // downTime equals eventTime; no meta or button state, precision 1, source a touchscreen.
        MotionEvent event = MotionEvent.obtain(now, now, action, points.length, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event came from obtain's pool and goes back once dispatched.
        event.recycle();
    }

    /** A private field of the app's object. */
    static Object field(Object owner, String name) throws Exception {
        // Looks only in the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
