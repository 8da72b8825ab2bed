/*
 * Process-wide singleton that loads 61 raw note samples into one SoundPool and plays them by enum
 * key. loadSoundPool starts every load at once and maps each Sounds value to the sample id
 * SoundPool returns. When the last id reports in, the pool's load-complete callback marks the set
 * loaded and notifies the stored listener. playSound stays silent until that flag is set, then
 * plays at the music stream's current relative volume. A listener given to loadSoundPool or
 * setOnLoadCompletedListener replaces the previous one in the shared field.
 */
package com.zalmevex.piano.lite;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundUtil {

    private Context context;
    private AudioManager mAudioManager;

    private SoundPool mSoundPool;
    /**
     * Maps each Sounds value to the id SoundPool.load returned, which play needs; it is rebuilt
     * with each new pool.
     */
    private HashMap<Sounds, Integer> mSoundPoolMap;

    /**
     * Becomes true only in the completion callback and gates playSound; once it is set,
     * loadSoundPool skips loading.
     */
    private boolean isLoaded;
    private int soundTotalCount;

    /**
     * Created lazily on the first getInstance call with no locking, from the application context
     * so the long-lived instance holds no activity.
     */
    private static SoundUtil Instance;
    /**
     * A single listener slot, read when loading finishes; the latest assignment wins.
     */
    OnLoadCompletedListener onLoadCompletedListener;

    public static SoundUtil getInstance(Context context) {
        if (Instance == null)
            Instance = new SoundUtil(context.getApplicationContext());
        return Instance;
    }

    private SoundUtil(Context context) {
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        try {
            // The cast truncates: a maximum of 15 gives a volume of 12. Any exception is swallowed
            // so construction still completes.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * 0.8), 0);
        } catch (Exception ignored) {
        }
    }

    public void playSound(Sounds sound) {
        if (isLoaded) {
            float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Ratio of current to maximum music volume; for example, 12 of 15 gives 0.8 for both
            // channels.
            volume /= maxVolume;
            // Plays at priority 0 with no looping and normal rate. The id comes from the map, so
            // this relies on every Sounds value having been loaded.
            mSoundPool.play(mSoundPoolMap.get(sound), volume, volume, 0, 0, 1f);
        }
    }

    public void loadSoundPool(OnLoadCompletedListener onLoadCompletedListener) {
        // Stored before the check so that both a pending load and the already-loaded branch notify
        // this newest listener.
        this.onLoadCompletedListener = onLoadCompletedListener;
        if (!isLoaded) {
            // Completion is detected by the sample id equal to this count. That relies on a fresh
            // pool handing out ids 1, 2, 3… in load order, so this must equal the number of load
            // calls below (36 + 25 = 61 enum entries).
            soundTotalCount = 61;
            isLoaded = false;
            // A pool still loading from an earlier call is let go before a new one is made.
            if (mSoundPool != null)
                mSoundPool.release();
            // Up to 20 samples can sound at the same time; the other arguments are the stream type
            // and the sample-rate converter quality.
            mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 100);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Load status is not checked, and only the sample whose id equals the total
                    // count ends loading; earlier completions are ignored.
                    if (sampleId == soundTotalCount) {
                        if (SoundUtil.this.onLoadCompletedListener != null)
                            SoundUtil.this.onLoadCompletedListener.OnCompleted();
                        // The listener runs before the flag flips, so playSound called from inside
                        // OnCompleted is still ignored.
                        isLoaded = true;
                    }
                }
            });

            mSoundPoolMap = new HashMap<>();
            mSoundPoolMap.put(Sounds.a1, mSoundPool.load(context, R.raw.a1, 1));
            mSoundPoolMap.put(Sounds.a2, mSoundPool.load(context, R.raw.a2, 1));
            mSoundPoolMap.put(Sounds.a3, mSoundPool.load(context, R.raw.a3, 1));
            mSoundPoolMap.put(Sounds.a4, mSoundPool.load(context, R.raw.a4, 1));
            mSoundPoolMap.put(Sounds.a5, mSoundPool.load(context, R.raw.a5, 1));
            mSoundPoolMap.put(Sounds.a6, mSoundPool.load(context, R.raw.a6, 1));
            mSoundPoolMap.put(Sounds.a7, mSoundPool.load(context, R.raw.a7, 1));
            mSoundPoolMap.put(Sounds.a8, mSoundPool.load(context, R.raw.a8, 1));
            mSoundPoolMap.put(Sounds.a9, mSoundPool.load(context, R.raw.a9, 1));
            mSoundPoolMap.put(Sounds.a10, mSoundPool.load(context, R.raw.a10, 1));
            mSoundPoolMap.put(Sounds.a11, mSoundPool.load(context, R.raw.a11, 1));
            mSoundPoolMap.put(Sounds.a12, mSoundPool.load(context, R.raw.a12, 1));
            mSoundPoolMap.put(Sounds.a13, mSoundPool.load(context, R.raw.a13, 1));
            mSoundPoolMap.put(Sounds.a14, mSoundPool.load(context, R.raw.a14, 1));
            mSoundPoolMap.put(Sounds.a15, mSoundPool.load(context, R.raw.a15, 1));
            mSoundPoolMap.put(Sounds.a16, mSoundPool.load(context, R.raw.a16, 1));
            mSoundPoolMap.put(Sounds.a17, mSoundPool.load(context, R.raw.a17, 1));
            mSoundPoolMap.put(Sounds.a18, mSoundPool.load(context, R.raw.a18, 1));
            mSoundPoolMap.put(Sounds.a19, mSoundPool.load(context, R.raw.a19, 1));
            mSoundPoolMap.put(Sounds.a20, mSoundPool.load(context, R.raw.a20, 1));
            mSoundPoolMap.put(Sounds.a21, mSoundPool.load(context, R.raw.a21, 1));
            mSoundPoolMap.put(Sounds.a22, mSoundPool.load(context, R.raw.a22, 1));
            mSoundPoolMap.put(Sounds.a23, mSoundPool.load(context, R.raw.a23, 1));
            mSoundPoolMap.put(Sounds.a24, mSoundPool.load(context, R.raw.a24, 1));
            mSoundPoolMap.put(Sounds.a25, mSoundPool.load(context, R.raw.a25, 1));
            mSoundPoolMap.put(Sounds.a26, mSoundPool.load(context, R.raw.a26, 1));
            mSoundPoolMap.put(Sounds.a27, mSoundPool.load(context, R.raw.a27, 1));
            mSoundPoolMap.put(Sounds.a28, mSoundPool.load(context, R.raw.a28, 1));
            mSoundPoolMap.put(Sounds.a29, mSoundPool.load(context, R.raw.a29, 1));
            mSoundPoolMap.put(Sounds.a30, mSoundPool.load(context, R.raw.a30, 1));
            mSoundPoolMap.put(Sounds.a31, mSoundPool.load(context, R.raw.a31, 1));
            mSoundPoolMap.put(Sounds.a32, mSoundPool.load(context, R.raw.a32, 1));
            mSoundPoolMap.put(Sounds.a33, mSoundPool.load(context, R.raw.a33, 1));
            mSoundPoolMap.put(Sounds.a34, mSoundPool.load(context, R.raw.a34, 1));
            mSoundPoolMap.put(Sounds.a35, mSoundPool.load(context, R.raw.a35, 1));
            mSoundPoolMap.put(Sounds.a36, mSoundPool.load(context, R.raw.a36, 1));
            // The b samples follow the a samples and take ids 37 to 61 on a fresh pool.
            mSoundPoolMap.put(Sounds.b1, mSoundPool.load(context, R.raw.b1, 1));
            mSoundPoolMap.put(Sounds.b2, mSoundPool.load(context, R.raw.b2, 1));
            mSoundPoolMap.put(Sounds.b3, mSoundPool.load(context, R.raw.b3, 1));
            mSoundPoolMap.put(Sounds.b4, mSoundPool.load(context, R.raw.b4, 1));
            mSoundPoolMap.put(Sounds.b5, mSoundPool.load(context, R.raw.b5, 1));
            mSoundPoolMap.put(Sounds.b6, mSoundPool.load(context, R.raw.b6, 1));
            mSoundPoolMap.put(Sounds.b7, mSoundPool.load(context, R.raw.b7, 1));
            mSoundPoolMap.put(Sounds.b8, mSoundPool.load(context, R.raw.b8, 1));
            mSoundPoolMap.put(Sounds.b9, mSoundPool.load(context, R.raw.b9, 1));
            mSoundPoolMap.put(Sounds.b10, mSoundPool.load(context, R.raw.b10, 1));
            mSoundPoolMap.put(Sounds.b11, mSoundPool.load(context, R.raw.b11, 1));
            mSoundPoolMap.put(Sounds.b12, mSoundPool.load(context, R.raw.b12, 1));
            mSoundPoolMap.put(Sounds.b13, mSoundPool.load(context, R.raw.b13, 1));
            mSoundPoolMap.put(Sounds.b14, mSoundPool.load(context, R.raw.b14, 1));
            mSoundPoolMap.put(Sounds.b15, mSoundPool.load(context, R.raw.b15, 1));
            mSoundPoolMap.put(Sounds.b16, mSoundPool.load(context, R.raw.b16, 1));
            mSoundPoolMap.put(Sounds.b17, mSoundPool.load(context, R.raw.b17, 1));
            mSoundPoolMap.put(Sounds.b18, mSoundPool.load(context, R.raw.b18, 1));
            mSoundPoolMap.put(Sounds.b19, mSoundPool.load(context, R.raw.b19, 1));
            mSoundPoolMap.put(Sounds.b20, mSoundPool.load(context, R.raw.b20, 1));
            mSoundPoolMap.put(Sounds.b21, mSoundPool.load(context, R.raw.b21, 1));
            mSoundPoolMap.put(Sounds.b22, mSoundPool.load(context, R.raw.b22, 1));
            mSoundPoolMap.put(Sounds.b23, mSoundPool.load(context, R.raw.b23, 1));
            mSoundPoolMap.put(Sounds.b24, mSoundPool.load(context, R.raw.b24, 1));
            // This load is the one expected to receive id 61; a sample added after it needs
            // soundTotalCount raised to match.
            mSoundPoolMap.put(Sounds.b25, mSoundPool.load(context, R.raw.b25, 1));
        } else
            if (this.onLoadCompletedListener != null)
                this.onLoadCompletedListener.OnCompleted();


    }

    /**
     * Reports the flag set by the completion callback, so it stays false while a load is in
     * progress.
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Replaces the listener that a pending load will call; unlike loadSoundPool, it does not call
     * back when loading has already finished.
     */
    public void setOnLoadCompletedListener(OnLoadCompletedListener onLoadCompletedListener) {
        this.onLoadCompletedListener = onLoadCompletedListener;
    }

    /**
     * Keys for the sample map: 36 a entries and 25 b entries, each loaded from the raw resource of
     * the same name.
     */
    enum Sounds {
        a1, a2, a3, a4, a5, a6, a7, a8, a9, a10,
        a11, a12, a13, a14, a15, a16, a17, a18, a19, a20,
        a21, a22, a23, a24, a25, a26, a27, a28, a29, a30,
        a31, a32, a33, a34, a35, a36,
        b1, b2, b3, b4, b5, b6, b7, b8, b9, b10,
        b11, b12, b13, b14, b15, b16, b17, b18, b19, b20,
        b21, b22, b23, b24, b25
    }

    /**
     * OnCompleted is called from the pool's completion callback, or directly inside loadSoundPool
     * when the samples are already loaded.
     */
    interface OnLoadCompletedListener {
        void OnCompleted();
    }
}
