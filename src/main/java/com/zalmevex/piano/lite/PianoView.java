/*
 * A horizontally scrolling on-screen piano of 36 white and 25 black keys. It maps multi-touch
 * positions to keys, marks the touched keys selected, vibrates, plays a SoundUtil sound and tells
 * an optional listener the note name. White keys come from the inflated layout. Black keys are
 * built in code over the boundary after the white key they follow, and are sized and placed in
 * global layout callbacks. A hand-built seek bar scrolls the key container: moving its thumb by
 * delta shifts the keys by proportion times delta. A popup slider changes keySize, which re-lays
 * out the white keys and is stored through Settings.
 */
package com.zalmevex.piano.lite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalmevex.piano.lite.SoundUtil.Sounds;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

public class PianoView extends FrameLayout {
	private OnPlayListener onPlayListener;
	DisplayMetrics display;
	/**
	 * Keyboard pixels per seek bar pixel, set in initSeekBar. Example: screen 1080, white default
	 * 30, keySize 2 gives 2160 keyboard pixels; on a 540-pixel bar that is 4, so the thumb is 1080
	 * / 4 = 270 wide.
	 */
	float proportion;
	SoundUtil soundUtil;
	ViewGroup mSeekBar;
	ViewGroup mThumb;
	/**
	 * -1 means no restored thumb position is waiting; any other value is applied and reset to -1
	 * by initSeekBar.
	 */
	float mThumbX = -1;
	ViewGroup flKeys, flWhiteKeys, flBlackKeys;
	/**
	 * Last position of each tracked finger, keyed by pointer id. An entry is added on down,
	 * removed on pointer up, and all entries are cleared on the last up or a cancel.
	 */
	private SparseArray<PointF> mActivePointers;
	ViewGroup mc0_1, md0_2, me0_3, mf0_4, mg0_5, ma0_6, mb0_7,
	mc1_8, md1_9, me1_10, mf1_11, mg1_12, ma1_13, mb1_14,
	mc2_15, md2_16, me2_17, mf2_18, mg2_19, ma2_20, mb2_21,
	mc3_22, md3_23, me3_24, mf3_25, mg3_26, ma3_27, mb3_28,
	mc4_29, md4_30, me4_31, mf4_32, mg4_33, ma4_34, mb4_35,
	mc5_36;
	ViewGroup mC0_1, mD0_2, mF0_3, mG0_4, mA0_5,
	mC1_6, mD1_7, mF1_8, mG1_9, mA1_10,
	mC2_11, mD2_12, mF2_13, mG2_14, mA2_15,
	mC3_16, mD3_17, mF3_18, mG3_19, mA3_20,
	mC4_21, mD4_22, mF4_23, mG4_24, mA4_25;
	/**
	 * Note name, such as "C2" or "F#3", to its key view, for white and black keys alike; playKey
	 * and clearKeySelected look keys up here.
	 */
	HashMap<String, ViewGroup> keys;
	/**
	 * Multiplier on the default key widths. The popup slider keeps it between keySizeMin and
	 * keySizeMax in steps of 0.1, but setKeySize takes any value.
	 */
	float keySize = 2f;
	float keySizeMax = 3f;
	float keySizeMin = 1f;
	ViewGroup mKeysViewGroup;
	boolean isVibrate;
	Vibrator vibrator;
	float windowWidth;

	/**
	 * Children are inflated before initMembers because every findViewById there needs them.
	 * keySize is loaded before the first key widths are computed.
	 */
	public PianoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.view_piano, this);
		keySize = Settings.sizeOfPiano(getContext());
		initMembers();
	}

	/**
	 * Each visibility change reposts the white key width computation, so the widths are applied
	 * again once the view can be measured.
	 */
	@Override
	public void setVisibility(int v) {
		super.setVisibility(v);
		initWhiteKeys();
	}

	private void initMembers() {
		this.soundUtil = SoundUtil.getInstance(getContext().getApplicationContext());
		display = getContext().getResources().getDisplayMetrics();
		this.windowWidth = display.widthPixels;

		mActivePointers = new SparseArray<PointF>();
		vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

		// Seeds the cached defaults once: a white key is one thirty-sixth of the screen width and
		// a black key 0.8 of that, e.g. 1080 gives 30 and 24. Later calls only read these cached
		// values.
		getWhiteKeyDefaultSize(windowWidth / 36f);
		getBlackKeyDefaultSize(getWhiteKeyDefaultSize(-1) * .8f);

		flKeys = (ViewGroup) findViewById(R.id.flKeys);
		flBlackKeys = (ViewGroup) findViewById(R.id.flBlackKeys);
		flWhiteKeys = (ViewGroup) findViewById(R.id.flWhiteKeys);
		// Runs after every layout pass, so proportion and the thumb width are recomputed whenever
		// key sizes or the bar change.
		flWhiteKeys.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				initSeekBar();
			}
		});
		this.mResize = findViewById(R.id.resize);
		this.mResize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getPopupWindowsSizeView().isShowing()) {
					getPopupWindowsSizeView().dismiss();
				} else {
					getPopupWindowsSizeView().showAsDropDown(v);
				}
			}
		});

		keys = new HashMap<String, ViewGroup>();
		initWhiteKeys();
		initBlackKeys();
		mKeysViewGroup = (ViewGroup) findViewById(R.id.flKeys);
		// Returning true for every event keeps the gesture with this listener, so later MOVE and
		// UP events arrive.
		mKeysViewGroup.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// get pointer index from the event object
				int pointerIndex = event.getActionIndex();

				// get pointer ID
				int pointerId = event.getPointerId(pointerIndex);

				// get masked (not specific to a pointer) action
				int maskedAction = event.getActionMasked();

				switch (maskedAction) {

				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN: {
					// A pointer only counts once it is in mActivePointers; refreshKeysPressed
					// skips any pointer with no entry.
					PointF f = new PointF();
					f.x = event.getX(pointerIndex);
					f.y = event.getY(pointerIndex);
					mActivePointers.put(pointerId, f);
					refreshKeysPressed(event);
					break;
				}
				case MotionEvent.ACTION_MOVE: { // a pointer was moved
					refreshKeysPressed(event);
					break;
				}
				case MotionEvent.ACTION_POINTER_UP: { // one of several fingers was lifted
					// The lifted pointer is still in this event's pointer list, but with its entry
					// removed refreshKeysPressed ignores it, so its key is released.
					mActivePointers.remove(pointerId);
					refreshKeysPressed(event);
					break;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					// The last up, or a cancel, clears every pointer and every key.
					mActivePointers.clear();
					clearKeysPressed();
					break;
				}
				}
				return true;
			}
		});

		// The tag of mSeekBar holds the last accepted touch x as a Float, starting at 0f; each
		// drag measures its delta from it.
		mSeekBar = new FrameLayout(getContext());
		mSeekBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		mSeekBar.setBackgroundResource(R.drawable.piano_seekbar);
		mThumb = new FrameLayout(getContext());
		mThumb.setBackgroundResource(R.drawable.thumb);

		mSeekBar.addView(mThumb);
		mSeekBar.setTag(0f);
		mSeekBar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View seekBar, MotionEvent motionEvent) {
				// delta is the distance moved since the last accepted touch, e.g. tag 100 and
				// touch 110 give 10.
				float touchX = motionEvent.getX();
				float delta = touchX - (Float) mSeekBar.getTag();
				float thumbX = ViewHelper.getX(mThumb);
				float thumbW = mThumb.getWidth();
				float seekBarX = ViewHelper.getX(mSeekBar);
				float seekBarW = mSeekBar.getWidth();

				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mSeekBar.setTag(touchX);
					break;
				case MotionEvent.ACTION_MOVE:
					// The drag moves only while the finger is over the thumb. At the right end it
					// moves only leftwards, and at the left end only rightwards. The keys move the
					// opposite way, scaled: delta 10 with proportion 4 shifts them 40 pixels left.
					if (touchX > thumbX && touchX < thumbX + thumbW &&
							(thumbX + thumbW < seekBarX + seekBarW || delta < 0)
							&& (thumbX > seekBarX || delta > 0)) {
						ViewHelper.setTranslationX(mThumb, thumbX + delta);
						ViewHelper.setTranslationX(flKeys,
								ViewHelper.getX(flKeys) - (proportion * delta));
						// The tag advances only on an accepted move, so a finger that slips off
						// the thumb measures later deltas from the last point it held.
						mSeekBar.setTag(touchX);
					}
					// Past the right end, the thumb is pinned to the bar's edge and the keys show
					// the last screen-width of the keyboard. These checks use the thumb position
					// read before this move.
					if (thumbX + thumbW > seekBarX + seekBarW) {
						ViewHelper.setTranslationX(mThumb, seekBarX + seekBarW - thumbW);
						ViewHelper.setTranslationX(flKeys, -(flWhiteKeys.getWidth() - windowWidth));
					}
					// Past the left end, the thumb and keys both go back to their start.
					if (thumbX < seekBarX) {
						ViewHelper.setTranslationX(mThumb, seekBarX);
						ViewHelper.setTranslationX(flKeys, 0);
					}

					break;
				case MotionEvent.ACTION_UP:

					break;
				}
				return true;
			}
		});
		((ViewGroup) findViewById(R.id.seekBarContainer)).addView(mSeekBar);
	}

	/**
	 * Finds the 36 white key views and re-applies their width, tag and map entry. It runs at
	 * construction, on visibility change and on a size change.
	 */
	private void initWhiteKeys() {
		mc0_1 = (ViewGroup) findViewById(R.id.c0_1);
		md0_2 = (ViewGroup) findViewById(R.id.d0_2);
		me0_3 = (ViewGroup) findViewById(R.id.e0_3);
		mf0_4 = (ViewGroup) findViewById(R.id.f0_4);
		mg0_5 = (ViewGroup) findViewById(R.id.g0_5);
		ma0_6 = (ViewGroup) findViewById(R.id.a0_6);
		mb0_7 = (ViewGroup) findViewById(R.id.b0_7);

		mc1_8 = (ViewGroup) findViewById(R.id.c1_8);
		md1_9 = (ViewGroup) findViewById(R.id.d1_9);
		me1_10 = (ViewGroup) findViewById(R.id.e1_10);
		mf1_11 = (ViewGroup) findViewById(R.id.f1_11);
		mg1_12 = (ViewGroup) findViewById(R.id.g1_12);
		ma1_13 = (ViewGroup) findViewById(R.id.a1_13);
		mb1_14 = (ViewGroup) findViewById(R.id.b1_14);

		mc2_15 = (ViewGroup) findViewById(R.id.c2_15);
		md2_16 = (ViewGroup) findViewById(R.id.d2_16);
		me2_17 = (ViewGroup) findViewById(R.id.e2_17);
		mf2_18 = (ViewGroup) findViewById(R.id.f2_18);
		mg2_19 = (ViewGroup) findViewById(R.id.g2_19);
		ma2_20 = (ViewGroup) findViewById(R.id.a2_20);
		mb2_21 = (ViewGroup) findViewById(R.id.b2_21);

		mc3_22 = (ViewGroup) findViewById(R.id.c3_22);
		md3_23 = (ViewGroup) findViewById(R.id.d3_23);
		me3_24 = (ViewGroup) findViewById(R.id.e3_24);
		mf3_25 = (ViewGroup) findViewById(R.id.f3_25);
		mg3_26 = (ViewGroup) findViewById(R.id.g3_26);
		ma3_27 = (ViewGroup) findViewById(R.id.a3_27);
		mb3_28 = (ViewGroup) findViewById(R.id.b3_28);

		mc4_29 = (ViewGroup) findViewById(R.id.c4_29);
		md4_30 = (ViewGroup) findViewById(R.id.d4_30);
		me4_31 = (ViewGroup) findViewById(R.id.e4_31);
		mf4_32 = (ViewGroup) findViewById(R.id.f4_32);
		mg4_33 = (ViewGroup) findViewById(R.id.g4_33);
		ma4_34 = (ViewGroup) findViewById(R.id.a4_34);
		mb4_35 = (ViewGroup) findViewById(R.id.b4_35);

		mc5_36 = (ViewGroup) findViewById(R.id.c5_36);

		// Each note name becomes the key's tag, which playSound later matches to a sound.
		initWhiteKey(mc0_1, "C0");
		initWhiteKey(md0_2, "D0");
		initWhiteKey(me0_3, "E0");

		initWhiteKey(mf0_4, "F0");
		initWhiteKey(mg0_5, "G0");
		initWhiteKey(ma0_6, "A0");
		initWhiteKey(mb0_7, "B0");

		initWhiteKey(mc1_8, "C1");
		initWhiteKey(md1_9, "D1");
		initWhiteKey(me1_10, "E1");
		initWhiteKey(mf1_11, "F1");
		initWhiteKey(mg1_12, "G1");
		initWhiteKey(ma1_13, "A1");
		initWhiteKey(mb1_14, "B1");

		initWhiteKey(mc2_15, "C2");
		initWhiteKey(md2_16, "D2");
		initWhiteKey(me2_17, "E2");
		initWhiteKey(mf2_18, "F2");
		initWhiteKey(mg2_19, "G2");
		initWhiteKey(ma2_20, "A2");
		initWhiteKey(mb2_21, "B2");

		initWhiteKey(mc3_22, "C3");
		initWhiteKey(md3_23, "D3");
		initWhiteKey(me3_24, "E3");
		initWhiteKey(mf3_25, "F3");
		initWhiteKey(mg3_26, "G3");
		initWhiteKey(ma3_27, "A3");
		initWhiteKey(mb3_28, "B3");

		initWhiteKey(mc4_29, "C4");
		initWhiteKey(md4_30, "D4");
		initWhiteKey(me4_31, "E4");
		initWhiteKey(mf4_32, "F4");
		initWhiteKey(mg4_33, "G4");
		initWhiteKey(ma4_34, "A4");
		initWhiteKey(mb4_35, "B4");

		initWhiteKey(mc5_36, "C5");
	}

	/**
	 * Each black key follows the white key passed in, so none follows E or B. The ids 1 to 25
	 * identify black keys in the pressed-key SparseArray.
	 */
	private void initBlackKeys() {
		mC0_1 = createBlackKey(mc0_1, "C#0", 1);
		mD0_2 = createBlackKey(md0_2, "D#0", 2);
		mF0_3 = createBlackKey(mf0_4, "F#0", 3);
		mG0_4 = createBlackKey(mg0_5, "G#0", 4);
		mA0_5 = createBlackKey(ma0_6, "A#0", 5);

		mC1_6 = createBlackKey(mc1_8, "C#1", 6);
		mD1_7 = createBlackKey(md1_9, "D#1", 7);
		mF1_8 = createBlackKey(mf1_11, "F#1", 8);
		mG1_9 = createBlackKey(mg1_12, "G#1", 9);
		mA1_10 = createBlackKey(ma1_13, "A#1", 10);

		mC2_11 = createBlackKey(mc2_15, "C#2", 11);
		mD2_12 = createBlackKey(md2_16, "D#2", 12);
		mF2_13 = createBlackKey(mf2_18, "F#2", 13);
		mG2_14 = createBlackKey(mg2_19, "G#2", 14);
		mA2_15 = createBlackKey(ma2_20, "A#2", 15);

		mC3_16 = createBlackKey(mc3_22, "C#3", 16);
		mD3_17 = createBlackKey(md3_23, "D#3", 17);
		mF3_18 = createBlackKey(mf3_25, "F#3", 18);
		mG3_19 = createBlackKey(mg3_26, "G#3", 19);
		mA3_20 = createBlackKey(ma3_27, "A#3", 20);

		mC4_21 = createBlackKey(mc4_29, "C#4", 21);
		mD4_22 = createBlackKey(md4_30, "D#4", 22);
		mF4_23 = createBlackKey(mf4_32, "F#4", 23);
		mG4_24 = createBlackKey(mg4_33, "G#4", 24);
		mA4_25 = createBlackKey(ma4_34, "A#4", 25);

	}

	/**
	 * The width is set inside post because the white key area's height is only known once layout
	 * has run. Width is the cached default times keySize, so getWidth only matters if the default
	 * was never seeded. Height fills flWhiteKeys.
	 */
	private void initWhiteKey(final ViewGroup view, String note) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.setLayoutParams(new LinearLayout.LayoutParams(
						(int) (getWhiteKeyDefaultSize(view.getWidth()) * keySize), flWhiteKeys.getHeight()));
			}
		});
		view.setTag(note);
		keys.put(note, view);
	}

	/**
	 * One listener resizes the black key after each layout; the other moves it whenever its white
	 * key lays out, so it follows width changes.
	 */
	private ViewGroup createBlackKey(final ViewGroup bView, String note, int id) {
		final FrameLayout fl = new FrameLayout(getContext());
		fl.setId(id);
		fl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				setSizeBlackKey(fl);
			}
		});
		bView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				orderBlackKeys(fl, bView);
			}
		});
		fl.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		fl.setBackgroundResource(R.drawable.key_black);
		fl.setTag(note);
		flBlackKeys.addView(fl);
		keys.put(note, fl);

		// getDimension gives pixels, and dividing by density turns that back into the unit
		// setTextSize expects. The cast to int happens before the division.
		final float scale = getResources().getDisplayMetrics().density;
		final TextView tv = new TextView(getContext());
		LayoutParams llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		tv.setLayoutParams(llp);
		tv.setTextSize((int) getResources().getDimension(R.dimen.key_black_text_font_size) / scale);
		tv.setTextColor(Color.parseColor("#efefef"));
		// The label drops the sharp sign, so "C#0" shows as "C0".
		tv.setText(note.replace("#", ""));
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		fl.addView(tv);
		return fl;
	}

	/**
	 * Centres the black key on the right edge of its white key: left 60, width 60 and black width
	 * 48 put it at 60 + 60 - 24 = 96.
	 */
	private void orderBlackKeys(final ViewGroup view, final ViewGroup bView) {
		ViewHelper.setX(view, bView.getLeft() + bView.getWidth() - (view.getWidth() / 2f));
	}

	/**
	 * Width is the black default times keySize; height is 60% of the white key area.
	 */
	private void setSizeBlackKey(final ViewGroup view) {
		view.setLayoutParams(new FrameLayout.LayoutParams((int) (getBlackKeyDefaultSize(view.getWidth()) * keySize),
				(int) (flWhiteKeys.getHeight() * .6f)));
	}

	float blackKeyDefaultSize = -1f;

	/**
	 * The first argument other than -1 becomes the cached value. Calling with -1 before that
	 * returns -1.
	 */
	private float getBlackKeyDefaultSize(float _default) {
		if (blackKeyDefaultSize == -1) {
			blackKeyDefaultSize = _default;
		}
		return blackKeyDefaultSize;
	}

	float whiteKeyDefaultSize = -1f;

	private float getWhiteKeyDefaultSize(float _default) {
		if (whiteKeyDefaultSize == -1) {
			whiteKeyDefaultSize = _default;
		}
		return whiteKeyDefaultSize;
	}

	/**
	 * Sizes the thumb so its share of the bar equals the screen's share of the keyboard, then
	 * clamps it inside the bar.
	 */
	private void initSeekBar() {
		int w = mSeekBar.getWidth();
		float allWhiteKeySize = 36 * getWhiteKeyDefaultSize(-1) * this.keySize;
		// Before the bar has a width, w is 0, proportion becomes infinite and the thumb width
		// works out to 0. The next layout recomputes both.
		proportion = allWhiteKeySize / w;
		float width = windowWidth / proportion;

		mThumb.setLayoutParams(new FrameLayout.LayoutParams((int) (width), mSeekBar.getHeight()));

		// getWidth still reports the thumb width from the last layout, not the width just
		// requested.
		float thumbX = ViewHelper.getX(mThumb);
		float thumbW = mThumb.getWidth();
		float seekBarX = ViewHelper.getX(mSeekBar);
		float seekBarW = mSeekBar.getWidth();
		if (thumbX + thumbW > seekBarX + seekBarW) {
			ViewHelper.setTranslationX(mThumb, seekBarX + seekBarW - thumbW);
			ViewHelper.setTranslationX(flKeys, -(flWhiteKeys.getWidth() - windowWidth));
		}
		if (thumbX < seekBarX) {
			ViewHelper.setTranslationX(mThumb, seekBarX);
			ViewHelper.setTranslationX(flKeys, 0);
		}
		// mThumbX is set by onRestoreInstanceState, after this view was built. Once the bar has a
		// width, the thumb goes back there and the keys with it, as a drag would have moved them.
		if (mThumbX != -1 && w > 0) {
			ViewHelper.setTranslationX(mThumb, mThumbX);
			ViewHelper.setTranslationX(flKeys, -(proportion * mThumbX));
			mThumbX = -1;
		}
	}

	/**
	 * Deselects every child of both key containers; unlike setPressKeys it plays nothing.
	 */
	private synchronized void clearKeysPressed() {
		if (flWhiteKeys != null) {
			for (int i = 0; i < flWhiteKeys.getChildCount(); i++) {
				View v = flWhiteKeys.getChildAt(i);
				if (v != null) {
					v.setSelected(false);
				}
			}
		}
		if (flBlackKeys != null) {
			for (int i = 0; i < flBlackKeys.getChildCount(); i++) {
				View v = flBlackKeys.getChildAt(i);
				if (v != null) {
					v.setSelected(false);
				}
			}
		}
	}

	/**
	 * Keys whose id is in the set are selected, and all others are deselected. Only a key that
	 * changes from unselected to selected vibrates and plays, so a held key does not sound again
	 * on each MOVE. A null set changes nothing.
	 */
	private synchronized void setPressKeys(SparseArray<View> viewsIsPressed) {
		if (viewsIsPressed != null) {
			if (flWhiteKeys != null) {
				for (int i = 0; i < flWhiteKeys.getChildCount(); i++) {
					View v = flWhiteKeys.getChildAt(i);
					if (v != null) {
						if (viewsIsPressed.get(v.getId()) == null) {
							v.setSelected(false);
						} else {
							if (v.isSelected() == false) {
								v.setSelected(true);
								if (isVibrate())
									vibrator.vibrate(5);
								playSound((String) v.getTag());
							}
						}
					}
				}
			}
			if (flBlackKeys != null) {
				for (int i = 0; i < flBlackKeys.getChildCount(); i++) {
					View v = flBlackKeys.getChildAt(i);
					if (v != null) {
						if (viewsIsPressed.get(v.getId()) == null) {
							v.setSelected(false);
						} else {
							if (v.isSelected() == false) {
								v.setSelected(true);
								if (isVibrate())
									vibrator.vibrate(5);
								playSound((String) v.getTag());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the set of keys under every tracked pointer, then hands it to setPressKeys.
	 */
	private synchronized void refreshKeysPressed(MotionEvent event) {
		SparseArray<View> viewsIsPressed = null;
		int size = event.getPointerCount();
		for (int i = 0; i < size; i++) {
			if (viewsIsPressed == null) {
				viewsIsPressed = new SparseArray<View>();
			}
			// Updates the stored position of each tracked pointer from this event, including
			// pointers that are not the one that triggered it.
			PointF point = mActivePointers.get(event.getPointerId(i));
			if (point != null) {
				point.x = event.getX(i);
				point.y = event.getY(i);
			}
			if (point != null) {
				float pointX = point.x;
				float pointY = point.y;
				// A point above the black key area's height tests only black keys, so a touch in
				// the gap between two black keys presses nothing.
				if (flBlackKeys != null) {
					for (int j = 0; j < flBlackKeys.getChildCount(); j++) {
						View v = flBlackKeys.getChildAt(j);
						if (v != null) {
							if (ViewHelper.getX(v) < pointX && ViewHelper.getX(v) + v.getWidth() > pointX
									&& pointY < flBlackKeys.getHeight()) {
								if (viewsIsPressed.get(v.getId()) == null)
									viewsIsPressed.append(v.getId(), v);
							}
						}
					}
				}
				// A point below that height tests only white keys. A point exactly at the height,
				// or exactly on a key edge, hits no key because the comparisons are strict.
				if (flWhiteKeys != null) {
					for (int j = 0; j < flWhiteKeys.getChildCount(); j++) {
						View v = flWhiteKeys.getChildAt(j);
						if (v != null) {
							if (ViewHelper.getX(v) < pointX && ViewHelper.getX(v) + v.getWidth() > pointX
									&& pointY > flBlackKeys.getHeight()) {
								if (viewsIsPressed.get(v.getId()) == null)
									viewsIsPressed.append(v.getId(), v);
							}
						}
					}
				}
			}
		}
		setPressKeys(viewsIsPressed);
	}

	/**
	 * White notes map to a1 to a36 in keyboard order, and black notes to b1 to b25.
	 */
	private void playSound(String note) {
		Sounds s = null;
		if (note.equals("C0")) {
			s = Sounds.a1;
		} else if (note.equals("D0")) {
			s = Sounds.a2;
		} else if (note.equals("E0")) {
			s = Sounds.a3;
		} else if (note.equals("F0")) {
			s = Sounds.a4;
		} else if (note.equals("G0")) {
			s = Sounds.a5;
		} else if (note.equals("A0")) {
			s = Sounds.a6;
		} else if (note.equals("B0")) {
			s = Sounds.a7;
		} else if (note.equals("C1")) {
			s = Sounds.a8;
		} else if (note.equals("D1")) {
			s = Sounds.a9;
		} else if (note.equals("E1")) {
			s = Sounds.a10;
		} else if (note.equals("F1")) {
			s = Sounds.a11;
		} else if (note.equals("G1")) {
			s = Sounds.a12;
		} else if (note.equals("A1")) {
			s = Sounds.a13;
		} else if (note.equals("B1")) {
			s = Sounds.a14;
		} else if (note.equals("C2")) {
			s = Sounds.a15;
		} else if (note.equals("D2")) {
			s = Sounds.a16;
		} else if (note.equals("E2")) {
			s = Sounds.a17;
		} else if (note.equals("F2")) {
			s = Sounds.a18;
		} else if (note.equals("G2")) {
			s = Sounds.a19;
		} else if (note.equals("A2")) {
			s = Sounds.a20;
		} else if (note.equals("B2")) {
			s = Sounds.a21;
		} else if (note.equals("C3")) {
			s = Sounds.a22;
		} else if (note.equals("D3")) {
			s = Sounds.a23;
		} else if (note.equals("E3")) {
			s = Sounds.a24;
		} else if (note.equals("F3")) {
			s = Sounds.a25;
		} else if (note.equals("G3")) {
			s = Sounds.a26;
		} else if (note.equals("A3")) {
			s = Sounds.a27;
		} else if (note.equals("B3")) {
			s = Sounds.a28;
		} else if (note.equals("C4")) {
			s = Sounds.a29;
		} else if (note.equals("D4")) {
			s = Sounds.a30;
		} else if (note.equals("E4")) {
			s = Sounds.a31;
		} else if (note.equals("F4")) {
			s = Sounds.a32;
		} else if (note.equals("G4")) {
			s = Sounds.a33;
		} else if (note.equals("A4")) {
			s = Sounds.a34;
		} else if (note.equals("B4")) {
			s = Sounds.a35;
		} else if (note.equals("C5")) {
			s = Sounds.a36;
		} else if (note.equals("C#0")) {
			s = Sounds.b1;
		} else if (note.equals("D#0")) {
			s = Sounds.b2;
		} else if (note.equals("F#0")) {
			s = Sounds.b3;
		} else if (note.equals("G#0")) {
			s = Sounds.b4;
		} else if (note.equals("A#0")) {
			s = Sounds.b5;
		} else if (note.equals("C#1")) {
			s = Sounds.b6;
		} else if (note.equals("D#1")) {
			s = Sounds.b7;
		} else if (note.equals("F#1")) {
			s = Sounds.b8;
		} else if (note.equals("G#1")) {
			s = Sounds.b9;
		} else if (note.equals("A#1")) {
			s = Sounds.b10;
		} else if (note.equals("C#2")) {
			s = Sounds.b11;
		} else if (note.equals("D#2")) {
			s = Sounds.b12;
		} else if (note.equals("F#2")) {
			s = Sounds.b13;
		} else if (note.equals("G#2")) {
			s = Sounds.b14;
		} else if (note.equals("A#2")) {
			s = Sounds.b15;
		} else if (note.equals("C#3")) {
			s = Sounds.b16;
		} else if (note.equals("D#3")) {
			s = Sounds.b17;
		} else if (note.equals("F#3")) {
			s = Sounds.b18;
		} else if (note.equals("G#3")) {
			s = Sounds.b19;
		} else if (note.equals("A#3")) {
			s = Sounds.b20;
		} else if (note.equals("C#4")) {
			s = Sounds.b21;
		} else if (note.equals("D#4")) {
			s = Sounds.b22;
		} else if (note.equals("F#4")) {
			s = Sounds.b23;
		} else if (note.equals("G#4")) {
			s = Sounds.b24;
		} else if (note.equals("A#4")) {
			s = Sounds.b25;
		}
		// The listener hears every note passed in, even one with no matching sound; a sound plays
		// only when a constant matched.
		if (onPlayListener != null) {
			onPlayListener.onPlay(note);
		}
		if (s != null) {
			this.soundUtil.playSound(s);
		}
	}

	PopupWindow mSizeView;
	View mResize;

	/**
	 * The popup is built on first use and reused afterwards. The slider shows keySize in tenths
	 * above the minimum: max is (3 - 1) * 10 = 20, and keySize 2 starts it at progress 10.
	 */
	private PopupWindow getPopupWindowsSizeView() {
		if (this.mSizeView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.view_resize_size, null);
			SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);

			seekBar.setThumbOffset(5);
			seekBar.setMax((int) ((this.keySizeMax - this.keySizeMin) * 10f));
			seekBar.setProgress((int) (this.keySize * 10f - this.keySizeMin * 10f));
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// The reverse of the progress formula: progress 5 gives (5 + 10) / 10 = 1.5.
					// The new size is applied to the white keys at once and stored.
					keySize = (progress + keySizeMin * 10f) / 10f;
					initWhiteKeys();
					Settings.setSizeOfPiano(getContext(), keySize);
				}
			});

			mSizeView = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mSizeView.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
			mSizeView.setOutsideTouchable(true);
			mSizeView.setTouchable(true);
		}
		return mSizeView;
	}

	public interface OnPlayListener {
		public void onPlay(String note);
	}

	/**
	 * INVISIBLE hides the controls but keeps their space, so the layout does not shift.
	 */
	public void setShowPianoOptions(boolean show) {
		if (show) {
			mResize.setVisibility(View.VISIBLE);
			this.mSeekBar.setVisibility(View.VISIBLE);
		} else {
			mResize.setVisibility(View.INVISIBLE);
			this.mSeekBar.setVisibility(View.INVISIBLE);
		}
	}

	public boolean isVibrate() {
		return isVibrate;
	}

	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}

	/**
	 * Selects and sounds a key by note name; it stays selected until clearKeySelected or a
	 * clear-all. Unknown names do nothing.
	 */
	public void playKey(String note) {
		ViewGroup key = keys.get(note);
		if (key != null) {
			key.setSelected(true);
			playSound((String) key.getTag());

			float keyX = ViewHelper.getX(key);
			float thumbX = ViewHelper.getX(mThumb);
			float thumbW = mThumb.getWidth();
			float seekBarX = ViewHelper.getX(mSeekBar);
			float seekBarW = mSeekBar.getWidth();
			// Dividing key x by proportion gives the matching bar position. Example: proportion 4,
			// thumb at 50 and 270 wide cover keyboard pixels 200 to 1280. A key at 1500 lies
			// outside that span, so delta = 375 - 50 = 325, and the keys move 1300 pixels left.
			if (keyX < thumbX * proportion || keyX > (thumbX + thumbW) * proportion) {
				float delta = (keyX / proportion) - thumbX;
				ViewHelper.setTranslationX(mThumb, thumbX + delta);
				ViewHelper.setTranslationX(flKeys, ViewHelper.getX(flKeys) - (proportion * delta));
				mSeekBar.setTag(keyX);
				thumbX = ViewHelper.getX(mThumb);
			}
			// These clamps use the thumb position after any move above, so the keys stop at their
			// ends.
			if (thumbX + thumbW > seekBarX + seekBarW) {
				ViewHelper.setTranslationX(mThumb, seekBarX + seekBarW - thumbW);
				ViewHelper.setTranslationX(flKeys, -(flWhiteKeys.getWidth() - windowWidth));
			}
			if (thumbX < seekBarX) {
				ViewHelper.setTranslationX(mThumb, seekBarX);
				ViewHelper.setTranslationX(flKeys, 0);
			}
		}
	}

	/**
	 * Names that match no key are skipped.
	 */
	public void clearKeySelected(String[] notes) {
		if (notes != null) {
			ViewGroup v = null;
			for (int i = 0; i < notes.length; i++) {
				if (notes[i] != null) {
					v = keys.get(notes[i]);
				}
				if (v != null) {
					v.setSelected(false);
				}
			}
		}
	}

	public void clearAllKeysSelected() {
		clearKeysPressed();
	}

	public void setOnPlayListener(OnPlayListener onPlayListener) {
		this.onPlayListener = onPlayListener;
	}

	/**
	 * Unlike the popup slider, this neither stores the size nor updates a slider that already
	 * exists.
	 */
	public void setKeySize(float keySize) {
		this.keySize = keySize;
		initWhiteKeys();
	}

	public void onSaveInstanceState(String suffixKey, Bundle outState) {
		// The key is suffixKey plus "thumb_x". Restoring sets mThumbX, which initSeekBar applies
		// at the next layout.
		outState.putFloat(suffixKey + "thumb_x", ViewHelper.getX(mThumb));
	}

	public void onRestoreInstanceState(String suffixKey, Bundle savedInstanceState) {
		// A missing key yields -1, which leaves no thumb restore pending.
		mThumbX = savedInstanceState.getFloat(suffixKey + "thumb_x", -1f);
	}
}
