/*
 * Runs the activity under Robolectric as a plain program: main hands this class to JUnitCore, so
 * the exit code reports whether the test passed. Native graphics mode is needed because the screen
 * is drawn into a bitmap that must hold real pixels.
 */
package roger.webster.CelticsNextGameApp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host here. Launches CelticsNextGame, prints the rows its
 * list shows and writes the screen to target/CelticsNextGame.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CelticsNextGameStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(CelticsNextGameStart.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		CelticsNextGame activity = Robolectric.buildActivity(CelticsNextGame.class).setup().get();
		ListView list = activity.findViewById(R.id.ListView01);
		for (int i = 0; i < list.getCount(); i++)
			System.out.println(list.getItemAtPosition(i) + "\n----");

		View screen = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this relies on setup() having laid out
		// the visible window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Throws FileNotFoundException unless the target directory already exists, because
		// FileOutputStream does not create folders; the quality of 100 is ignored for lossless
		// PNG.
		try (FileOutputStream out = new FileOutputStream("target/CelticsNextGame.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/CelticsNextGame.png");
	}
}
