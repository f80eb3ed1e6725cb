/*
 * Everything goes to ArrayAdapter, so the layout id must name a layout whose root is a TextView,
 * which gets each item's toString.
 */
package roger.webster.CelticsNextGameApp;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The schedule list's adapter: each row's text in the row layout it is given. */
public class SpecialAdapter extends ArrayAdapter<String> {

	public SpecialAdapter(Context context, int textViewResourceId, String[] items) {
		super(context, textViewResourceId, items);
	}
}
