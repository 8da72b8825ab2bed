/*
 * Two Robolectric tests of SplashActivity. One follows it to MainActivity and renders the main
 * screen to a PNG. The other leaves and returns to the splash while it loads, and checks that a
 * fresh load starts and still ends in MainActivity. Both call Host.begin first, so no sounds or
 * tunes are carried over from earlier tests.
 */
package com.zalmevex.piano.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the README's start command runs it: SplashActivity loads the 61 sounds (the host
 * reports each load, as a device would) and the tunes, then opens MainActivity with its keyboard.
 * The main screen is drawn to target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class StartTest {

    @Test
    public void splashLoadsTheSoundsAndOpensTheKeyboard() throws Exception {
        Host.begin();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without these reports SoundUtil never counts as loaded, and the splash would not move
        // on.
        Host.reportSoundLoads(splash);
        Host.waitFor("MainActivity to start", () -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SoundUtil.getInstance(splash).isLoaded());
        // The assets folder is expected to hold three tune files.
        assertEquals(3, TunesManager.getTunesFromAssets(splash).size());

        // MainActivity is built from the intent the splash sent, as the system would build it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity main = controller.get();
        Host.frames();
        PianoView piano = main.findViewById(R.id.piano1);
        assertEquals(View.VISIBLE, piano.getVisibility());
        assertTrue(piano.getHeight() > 0);
        assertNotNull(piano.findViewWithTag("C0"));
        assertNotNull(piano.findViewWithTag("A#4"));

        View root = main.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels. The bitmap takes the decor view's
        // size, the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the folder when it is absent, and each run overwrites the PNG.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theSplashLeftWhileLoadingOpensTheKeyboardOnReturn() throws Exception {
        Host.begin();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final SplashActivity splash = controller.get();
        // Reads the private map again on each call, because a reload replaces it with another
        // object.
        Callable<Object> sounds = () -> Host.field(SoundUtil.getInstance(splash), "mSoundPoolMap");
        Host.waitFor("the sounds to load", () -> sounds.call() != null && ((Map<?, ?>) sounds.call()).size() == 61);
        Object first = sounds.call();

        // Leaving and returning during loading must produce a new map, that is a fresh load,
        // before MainActivity starts.
        controller.pause().stop().restart().resume();
        Host.waitFor("the sounds to load again", () -> sounds.call() != first);
        // Once the new pool's loads are reported, the splash still opens MainActivity and
        // finishes.
        Host.reportSoundLoads(splash);
        Host.waitFor("MainActivity to start", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
    }
}
