/*
 * Runs a color-matching game in which eight Kjole objects are shuffled onto eight image buttons,
 * one is drawn as the target, its name appears in the header and its sound plays, and the player
 * taps the matching picture. newGame drives each round by shuffling, filling the buttons, picking
 * the target, setting the text and playing the sound, in that order. A correct guess plays one of
 * three answer sounds and starts a new round 3 seconds later, while a wrong guess plays one of
 * three other sounds. Guess taps and replay taps share one 3250 ms lock through lastClickedTime.
 */
package com.privotro.seminkjole.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class SeMinKjoleActivity extends Activity {

	Random generator; 
	private ImageButton ib;
	Calendar clickCalendar;
	/**
	 * Time of the last accepted tap in milliseconds; at 0 the next tap is always accepted, because
	 * the delta is then the full clock value.
	 */
	long lastClickedTime = 0;

	private Kjole blaa = new Kjole("Blå", "Blå", R.drawable.blaa, R.raw.blaa);
	private Kjole roed = new Kjole("Rød", "Rød", R.drawable.roed, R.raw.roed);
	private Kjole gul = new Kjole("Gul", "Gul", R.drawable.gul, R.raw.gul);
	private Kjole groen = new Kjole("Grøn", "Grøn", R.drawable.groen, R.raw.groen);
	private Kjole lilla = new Kjole("Lilla", "Lilla", R.drawable.lilla, R.raw.lilla);
	private Kjole hvid = new Kjole("Hvid", "Hvid", R.drawable.hvid, R.raw.hvid);
	private Kjole sort = new Kjole("Sort", "Sort", R.drawable.sort, R.raw.sort);
	private Kjole mange = new Kjole("Mange farve", "Mange farver", R.drawable.mangefarver, R.raw.mangefarver);
	private Kjole currentKjole;
	private ArrayList<Kjole> kjoleListe;
	private SoundPool soundPool;
	/**
	 * Maps each color's raw resource id, plus keys 1 to 6 for the answer sounds, to the SoundPool
	 * sample id that play needs.
	 */
	private HashMap<Integer, Integer> soundsMap;
	boolean loaded = false;

	// Kaldes automatisk ved oprettelsen af aktiviteten
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Initialiserer random-generatoren
		generator = new Random();

		// Initialiserer listen over kjoler
		kjoleListe = new ArrayList<Kjole>();
		kjoleListe.add(blaa);
		kjoleListe.add(roed);
		kjoleListe.add(gul);
		kjoleListe.add(groen);
		kjoleListe.add(lilla);
		kjoleListe.add(hvid);
		kjoleListe.add(sort);
		kjoleListe.add(mange);

		// Starting target; since setKjole never repeats the current target, blaa is never the
		// target of the first round.
		currentKjole = blaa;

		// Initialiserer lydafspillere
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		soundsMap = new HashMap<Integer, Integer>();
		soundsMap.put(blaa.getLyd(), soundPool.load(this, R.raw.blaa, 1));
		soundsMap.put(roed.getLyd(), soundPool.load(this, R.raw.roed, 1));
		soundsMap.put(gul.getLyd(), soundPool.load(this, R.raw.gul, 1));
		soundsMap.put(groen.getLyd(), soundPool.load(this, R.raw.groen, 1));
		soundsMap.put(lilla.getLyd(), soundPool.load(this, R.raw.lilla, 1));
		soundsMap.put(hvid.getLyd(), soundPool.load(this, R.raw.hvid, 1));
		soundsMap.put(sort.getLyd(), soundPool.load(this, R.raw.sort, 1));
		soundsMap.put(mange.getLyd(), soundPool.load(this, R.raw.mangefarver,
				1));
		// Keys 1 to 3 are the correct-answer sounds and 4 to 6 the wrong-answer sounds, matching
		// what randomSvar returns; they cannot collide with the raw ids above, which are far
		// larger.
		soundsMap.put(1, soundPool.load(this, R.raw.rigtig1, 1));
		soundsMap.put(2, soundPool.load(this, R.raw.rigtig2, 1));
		soundsMap.put(3, soundPool.load(this, R.raw.rigtig3, 1));
		soundsMap.put(4, soundPool.load(this, R.raw.forkert1, 1));
		soundsMap.put(5, soundPool.load(this, R.raw.forkert2, 1));
		soundsMap.put(6, soundPool.load(this, R.raw.forkert3, 1));

		// Stiller volumen kontrol til musik paa smartphonen
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Metode til beregning af billedstoerrelse ud fra skaermens stoerrelse
		Display display = getWindowManager().getDefaultDisplay();

		int displayWidth;
		int displayHeight;
		try {
			Point size = new Point();
			display.getSize(size);
			displayWidth = size.x;
			displayHeight = size.y;
		} catch (java.lang.NoSuchMethodError ex) {
			// Bruges paa aeldre enheder uden getSize
			displayWidth = display.getWidth();
			displayHeight = display.getHeight();
		}

		// Reserves room for the top area, the header text and the bottom ad bar, then splits the
		// rest into a 3 by 3 grid using integer division; for example, an 800x480 screen gives
		// (800-200)/3=200 by (480-10)/3=156, so each button becomes 156 px square.
		int minTopMargin = 100;
		int minBottomMargin = 0;
		int minTextHeight = 25;
		int minBottomAddBar = 75;
		int firstHeightSpace = displayHeight - minTopMargin - minBottomMargin
				- minTextHeight - minBottomAddBar;
		int firstWidthSpace = displayWidth - 10;

		int heightSpace = firstHeightSpace / 3;
		int widthSpace = firstWidthSpace / 3;
		int buttonSize;

		if (heightSpace < widthSpace)
			buttonSize = heightSpace;
		else
			buttonSize = widthSpace;

		this.resizeButton(R.id.button1, buttonSize);
		this.resizeButton(R.id.button2, buttonSize);
		this.resizeButton(R.id.button3, buttonSize);
		this.resizeButton(R.id.button4, buttonSize);
		this.resizeButton(R.id.button5, buttonSize);
		this.resizeButton(R.id.button6, buttonSize);
		this.resizeButton(R.id.button7, buttonSize);
		this.resizeButton(R.id.button8, buttonSize);
		this.resizeButton(R.id.button9, buttonSize);
	}

	// Kaldes automatisk naar aktiviteten nedlaegges
	@Override
	protected void onDestroy() {
		// Frees the loaded samples before the activity is torn down.
		soundPool.release();
		super.onDestroy();
	}

	// Kaldes ved klik for at initialisere et nyt spil
	public void newGame(View view) {
		newGame();
	}

	// Kaldes for at initialisere et nyt spil
	public void newGame() {
		// Clearing the lock lets the player tap at once, even when this round was started by the
		// delayed call 3000 ms after a correct guess, which is before the 3250 ms lock would
		// expire.
		lastClickedTime = 0;
		// The shuffle must come before populateButtons so the pictures change places, and setKjole
		// must follow it because it picks by index in the shuffled list.
		Collections.shuffle(kjoleListe);
		populateButtons();
		setKjole();
		setText();
		playSound();
	}

	// Metoden afspiller lyden forbundet med den kjole der skal vaelges
	private void playSound() {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Scales playback to the music stream's current level; for example, level 7 of 15 gives
		// about 0.47 on both channels.
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundsMap.get(currentKjole.getLyd()), volume, volume, 1,	0, 1f);
	}
	
	// Metoden afspiller en tilfaeldig "Korrekt"-lyd
	private void playSoundRigtig() {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundsMap.get(randomSvar("rigtig")), volume, volume, 1, 0, 1f);
	}
	
	// Metoden afspiller en tilfaeldig "Forkert"-lyd
	private void playSoundForkert() {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundsMap.get(randomSvar("forkert")), volume, volume, 1, 0, 1f);
	}

	
	
	// Metoden viser navnet paa den aktuelle kjole i overskriften
	private void setText() {
		TextView header = findViewById(R.id.textView1);
		header.setText(currentKjole.getNavn());
	}

	// Metoden fylder knapperne med billeder
	public void populateButtons() {

		// The list holds exactly eight entries, one per picture button, in shuffled order.
		this.showButton(R.id.button1, kjoleListe.get(0));
		this.showButton(R.id.button2, kjoleListe.get(1));
		this.showButton(R.id.button3, kjoleListe.get(2));
		this.showButton(R.id.button4, kjoleListe.get(3));
		this.showButton(R.id.button5, kjoleListe.get(4));
		this.showButton(R.id.button6, kjoleListe.get(5));
		this.showButton(R.id.button7, kjoleListe.get(6));
		this.showButton(R.id.button8, kjoleListe.get(7));

		// Knap 9 afspiller lyden for den aktuelle kjole igen
		ib = findViewById(R.id.button9);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeMinKjoleActivity.this.clickCalendar = Calendar.getInstance();
				final long now = SeMinKjoleActivity.this.clickCalendar
						.getTimeInMillis();
				final long deltaTime = now - lastClickedTime;
				// Klik indenfor 3250 ms efter seneste klik ignoreres
				if (deltaTime >= 3250L) {		
					lastClickedTime = now;
					playSound();
				}
			}
		});
	}

	// Metoden kaldes fra populateButtons()
	public void showButton(int button, final Kjole kjole) {
		// ib only holds the last button looked up; the listener captures kjole instead, so each
		// button keeps its own dress.
		ib = findViewById(button);
		ib.setImageResource(kjole.getBillede());
		ib.setTag(kjole);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gaetPaaKjole(kjole);
			}

			private void gaetPaaKjole(Kjole kjole) {
				
				SeMinKjoleActivity.this.clickCalendar = Calendar.getInstance();
				final long now = SeMinKjoleActivity.this.clickCalendar
						.getTimeInMillis();
				final long deltaTime = now - lastClickedTime;
				// Klik indenfor 3250 ms efter seneste klik ignoreres
				if (deltaTime >= 3250L) {		
					lastClickedTime = now;
					// Identity comparison works because each Kjole is a single instance created in
					// the field initializers and only shuffled afterwards.
					if (kjole == currentKjole) {
						playSoundRigtig();
						
						// Et nyt spil startes efter 3 sekunder uden at standse skaermen
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								newGame();
							}
						}, 3000);
					}
					else {
						playSoundForkert();
					}
				}
			}
		});
	}

	// Metoden kaldes fra onCreate
	public void resizeButton(int button, int size) {
		ImageButton myButton = findViewById(button);
		ViewGroup.LayoutParams params = myButton.getLayoutParams();
		params.height = size;
		params.width = size;
		myButton.setLayoutParams(params);
	}

	// Metoden vaelger den aktuelle kjole
	public void setKjole() {
		// When the random pick is already the current target, the next slot is taken instead,
		// wrapping from the last index 7 to 0, so a round never repeats the previous target; for
		// example, with the current target at index 3, a result of 3 selects index 4.
		int newKjoleIndex = generator.nextInt(kjoleListe.size());
		if (kjoleListe.get(newKjoleIndex) == currentKjole) {
			if (newKjoleIndex == 7) {
				currentKjole = kjoleListe.get(0);
			}
			else {
				currentKjole = kjoleListe.get(newKjoleIndex + 1);
			}

		}
		else {
			currentKjole = kjoleListe.get(newKjoleIndex);
		}
	}

	// Metoden udvaelger en tilfaeldig rigtig/forkert lyd
	public int randomSvar(String str) {
		// nextInt(3) yields 0 to 2, which is shifted to keys 1 to 3 for "rigtig" and 4 to 6 for
		// any other string; for example, 2 gives 3 or 6.
		int randomS = generator.nextInt(3);
		return str == "rigtig" ? randomS+1  : randomS+4;
	}

}
