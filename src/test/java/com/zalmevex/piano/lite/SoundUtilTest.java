/*
 * A Robolectric test of SoundUtil's loading. It reports each of the 61 sample loads by hand
 * through Robolectric's SoundPool shadow, and checks that loading counts as done, and the listener
 * runs, only after the last report.
 */
package com.zalmevex.piano.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundUtilTest {

    @Test
    public void loadingEndsOnlyWithTheLastOfThe61Samples() throws Exception {
        // Clears the kept SoundUtil instance, so this test builds its pool afresh.
        Host.begin();
        Context context = RuntimeEnvironment.getApplication();
        final AtomicInteger completions = new AtomicInteger();
        SoundUtil soundUtil = SoundUtil.getInstance(context);
        soundUtil.loadSoundPool(new SoundUtil.OnLoadCompletedListener() {
            @Override
            public void OnCompleted() {
                completions.incrementAndGet();
            }
        });
        SoundPool pool = (SoundPool) Host.field(soundUtil, "mSoundPool");

        // in load order: a1..a36, then b1..b25
        for (int i = 1; i <= 36; i++)
            shadowOf(pool).notifyResourceLoaded(R.raw.class.getField("a" + i).getInt(null), true);
        for (int i = 1; i <= 24; i++)
            shadowOf(pool).notifyResourceLoaded(R.raw.class.getField("b" + i).getInt(null), true);
        // With 60 of the 61 loads reported, the util is not yet loaded, the listener has not run,
        // and a play request does nothing.
        assertFalse(soundUtil.isLoaded());
        assertEquals(0, completions.get());
        soundUtil.playSound(SoundUtil.Sounds.a1);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.a1));

        // The 61st report completes loading: the listener runs once, and playing works.
        shadowOf(pool).notifyResourceLoaded(R.raw.b25, true);
        assertTrue(soundUtil.isLoaded());
        assertEquals(1, completions.get());
        soundUtil.playSound(SoundUtil.Sounds.b25);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.b25));

        // loading again once loaded reports at once
        soundUtil.loadSoundPool(new SoundUtil.OnLoadCompletedListener() {
            @Override
            public void OnCompleted() {
                completions.incrementAndGet();
            }
        });
        // The second listener runs at once, which makes two calls in all.
        assertEquals(2, completions.get());
    }
}
