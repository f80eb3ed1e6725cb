/*
 * Screens get one-call OK dialogs: displayMsg forwards to olddisplayMsg with a null title, and
 * olddisplayMsg builds the AlertDialog and shows it at once.
 */
package roger.webster.CelticsNextGameApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** Base activity with the plain message dialogs that the app's screens share. */
public class QuizBaseActivity extends Activity {

	public void displayMsg(Context context, String msg) {
		olddisplayMsg(context, null, msg);
	}

	public void olddisplayMsg(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// A null listener still closes the dialog when OK is tapped.
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
