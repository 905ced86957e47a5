/*
 * Robolectric tests drive the dress-guessing activity by tapping its views. They read its state
 * from the header text, the tag on each dress button, and the private current dress fetched by
 * reflection. Sounds are checked through the shadow of the activity's sound pool. Each test gets a
 * fresh activity from start and taps button9, the loudspeaker, to begin a game. Delays are run by
 * idling the main looper, and the next dress is fixed by replacing the activity's generator.
 */
package com.privotro.seminkjole.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SeMinKjoleActivityTest {

	/**
	 * Index i here matches index i in the list from shownDresses, so the button for a dress is
	 * found by its position in that list.
	 */
	private static final int[] DRESS_BUTTONS = { R.id.button1, R.id.button2, R.id.button3,
			R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8 };

	private SeMinKjoleActivity activity;
	private ShadowSoundPool sounds;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(SeMinKjoleActivity.class);
		// The shadow records every sound resource the pool plays, and clearPlayed empties that
		// record so a later check sees only new sounds.
		sounds = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	@Test
	public void startShowsHeaderAndSizesTheGridFromTheDisplay() {
		assertEquals(activity.getString(R.string.header_name), header());
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4,
				R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9 }) {
			View button = activity.findViewById(id);
			// All nine buttons, the loudspeaker included, are expected to get the same 90 by 90
			// size.
			assertEquals(90, button.getLayoutParams().width);
			assertEquals(90, button.getLayoutParams().height);
		}
	}

	@Test
	public void loudspeakerStartsAGameWithEveryDressOnceAndSaysTheCurrentOne() {
		tap(R.id.button9);
		List<Kjole> shown = shownDresses();
		// Eight tags giving a set of eight means no dress is shown on two buttons.
		assertEquals(8, new HashSet<Kjole>(shown).size());
		Kjole current = current();
		assertTrue(shown.contains(current));
		assertEquals(current.getNavn(), header());
		assertTrue(sounds.wasResourcePlayed(current.getLyd()));
	}

	@Test
	public void setKjoleNeverPicksTheSameDressTwiceRunning() {
		tap(R.id.button9);
		List<Kjole> order = shownDresses();
		// The last index wraps to the first one.
		assertAlternates(order.get(7), order.get(0), 7);
		// Indices 3 and 4 check the plain case with no wrap.
		assertAlternates(order.get(3), order.get(4), 3);
	}

	@Test
	public void rightGuessSaysRigtigAndStartsANewRound() {
		tap(R.id.button9);
		Kjole asked = current();
		// Clearing drops the sound played when the game began, so only sounds from the guess are
		// checked.
		sounds.clearPlayed();
		tap(DRESS_BUTTONS[shownDresses().indexOf(asked)]);
		assertTrue(playedOneOf(R.raw.rigtig1, R.raw.rigtig2, R.raw.rigtig3));
		assertFalse(playedOneOf(R.raw.forkert1, R.raw.forkert2, R.raw.forkert3));
		// The new round comes after a 3 s pause that leaves the main thread free.
		assertSame(asked, current());
		// This advances the looper clock by 3000 ms and runs any posted work that falls due by
		// then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNotSame(asked, current());
		assertEquals(current().getNavn(), header());
		assertTrue(sounds.wasResourcePlayed(current().getLyd()));
	}

	@Test
	public void wrongGuessSaysForkertKeepsTheRoundAndBlocksTheNextTap() {
		tap(R.id.button9);
		Kjole asked = current();
		List<Kjole> order = shownDresses();
		int right = order.indexOf(asked);
		sounds.clearPlayed();
		long before = System.nanoTime();
		// The neighbouring button is always wrong, and the modulo wraps it, so with right at 7 the
		// tap goes to button1.
		tap(DRESS_BUTTONS[(right + 1) % 8]);
		// The tap must return in under 2 s of real time, so handling a wrong guess may not block
		// the main thread that long.
		assertTrue(System.nanoTime() - before < 2000000000L);
		assertTrue(playedOneOf(R.raw.forkert1, R.raw.forkert2, R.raw.forkert3));
		assertFalse(playedOneOf(R.raw.rigtig1, R.raw.rigtig2, R.raw.rigtig3));
		assertEquals(asked.getNavn(), header());

		// This tap comes within 3250 ms of the guess.
		sounds.clearPlayed();
		tap(DRESS_BUTTONS[right]);
		// The right answer is ignored here: no rigtig sound, the same layout and the same header.
		assertFalse(playedOneOf(R.raw.rigtig1, R.raw.rigtig2, R.raw.rigtig3));
		assertEquals(order, shownDresses());
		assertEquals(asked.getNavn(), header());
	}

	@Test
	public void loudspeakerInARoundSaysTheWordAgain() {
		tap(R.id.button9);
		Kjole asked = current();
		List<Kjole> order = shownDresses();
		sounds.clearPlayed();
		tap(R.id.button9);
		// Only the current dress's sound is checked, since the record was cleared before this
		// second tap.
		assertTrue(sounds.wasResourcePlayed(asked.getLyd()));
		assertEquals(order, shownDresses());
		assertEquals(asked.getNavn(), header());
	}

	// Two picks of the same index give that dress and then the one after it, in either order.
	private void assertAlternates(Kjole atIndex, Kjole next, final int index) {
		// With nextInt fixed to index, every pick in setKjole starts from the same position.
		activity.generator = new Random() {
			@Override
			public int nextInt(int bound) {
				return index;
			}
		};
		Kjole before = current();
		activity.setKjole();
		Kjole first = current();
		activity.setKjole();
		Kjole second = current();
		// The new pick must differ from the dress that was current before it.
		assertNotSame(before, first);
		assertNotSame(first, second);
		assertEquals(new HashSet<Kjole>(Arrays.asList(atIndex, next)),
				new HashSet<Kjole>(Arrays.asList(first, second)));
	}

	/**
	 * Returns true as soon as any given resource was played, and false when none was or none is
	 * passed.
	 */
	private boolean playedOneOf(int... raw) {
		for (int id : raw) {
			if (sounds.wasResourcePlayed(id)) {
				return true;
			}
		}
		return false;
	}

	private List<Kjole> shownDresses() {
		List<Kjole> shown = new ArrayList<Kjole>();
		for (int id : DRESS_BUTTONS) {
			shown.add((Kjole) activity.findViewById(id).getTag());
		}
		return shown;
	}

	private Kjole current() {
		// Reading the private field by reflection means a rename breaks the tests at run time, not
		// at compile time.
		return ReflectionHelpers.getField(activity, "currentKjole");
	}

	private String header() {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}
}
