package com.privotro.seminkjole.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its Android host here: taps the loudspeaker to begin a game, saves
 * the screen as target/screen.png and prints the header.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeMinKjoleLauncher {

	@Test
	public void start() throws Exception {
		SeMinKjoleActivity activity = Robolectric.setupActivity(SeMinKjoleActivity.class);
		// Starts a game first so the saved screen and header show a round.
		activity.findViewById(R.id.button9).performClick();

		View screen = activity.getWindow().getDecorView();
		// The bitmap gets real pixels only under the native graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path needs an existing target directory, or opening the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(((TextView) activity.findViewById(R.id.textView1)).getText());
	}
}
