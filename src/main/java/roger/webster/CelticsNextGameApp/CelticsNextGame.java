/*
 * An activity that shows a banner ad, an about button, and a list of upcoming games built from a
 * bundled schedule. onCreate calls doeverythingCSV2023, which reads assets/schedule.csv, keeps
 * rows whose game day has not passed, and passes each formatted game string to addtoMstring;
 * mStrings is then handed to the list adapter. doeverythingICS and doeverything build the same
 * list from an iCalendar raw resource and from a five-column CSV layout. All three share mutable
 * fields such as mStrings, nextstring, todaysdate, date, month, day and year. Tapping a promo row
 * opens a store prompt, and tapping any other row opens a team web page.
 */
package roger.webster.CelticsNextGameApp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class CelticsNextGame extends QuizBaseActivity {

	/**
	 * Today's year, month as 1 to 12 (Time counts months from 0), and day of month, taken from
	 * Time.setToNow in each loader.
	 */
	int y, m, d;
	SimpleDateFormat dateFormat;
	Calendar calendar, calendarnextgame;
	String smonth = "", sday = "", syear = "";
	String todaysdate = ""; // yyyyMMdd
	String whoplays = "";
	String ESTtime = "";
	String date = "";
	Context context;
	String day, month, year;
	InputStream is;
	Time timenow;
	String NatTV = ""; // National TV
	String WhereGameIs = "";
	String temp;
	String any = "";
	AlertDialog.Builder adb;
	Button AboutCelts;
	String nextCelticsGame = "";// yyyyMMdd
	Date NGdate = new Date(); // Date after processing
	boolean FoundFirstGame = false;
	int numGames = 0;
	String endofseasonmsg = "Keep this app on your phone it will update when the new schedule comes out.\nGO CELTICS!!!\nPress here for details.";
	String CelticsTrivia = "Check out My Free Apps like:\n Bruins\n Red Sox\n Patriots and many more!";
	String moreapps = "Press here to check out my other free Apps. Next Celtics Games are:";
	String dayoftheweek, mystring;
	SimpleDateFormat GameDateFormat; // MM/dd/yy
	WifiManager mainWifi;
	ListView mylist;
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	/**
	 * mStrings starts with totalevents slots and is replaced by a larger copy each time
	 * addtoMstring finds it full; nextstring is the index of the next free slot.
	 */
	final int totalevents = 1;
	String[] mStrings = new String[totalevents];
	int nextstring = 0;
	String teamname = "Celtics";
	String anything = "...................................................";
	String s = "";
	Date GameDateTime = new Date();
	/**
	 * Attached to the AboutCelts button in onCreate, so a tap on it opens the about dialog.
	 */
	View.OnClickListener mBackListener = new View.OnClickListener() {
		public void onClick(View v) {
			DialogAbouttheApp();
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		setTitle(getResources().getString(R.string.app_name));
		context = this;
		AdView adView;

		teamname = getResources().getString(R.string.teamname);

		AdRequest adRequest;

		adView = this.findViewById(R.id.scheduleadView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		AboutCelts = findViewById(R.id.AboutCelts);
		AboutCelts.setOnClickListener(mBackListener);

		// The list must be filled before the adapter is built, because the adapter receives the
		// mStrings array as it is now; a later addtoMstring that grows the array makes a new array
		// the adapter never sees.
		doeverythingCSV2023();

		mylist = findViewById(R.id.ListView01);

		mylist.setAdapter(new SpecialAdapter(this,
				android.R.layout.simple_list_item_1, mStrings));

		mylist.setTextFilterEnabled(true);
		mylist.setBackgroundColor(Color.TRANSPARENT);

		if (mylist != null) {

			Resources res = getResources();
			if (res != null) {
				Drawable divider = res.getDrawable(R.drawable.line);
				if (divider != null) {
					mylist.setDivider(divider);
				}
			}

		} else
			Toast.makeText(getBaseContext(), " App problem ",

			Toast.LENGTH_LONG)

			.show();


		int count = mylist.getFirstVisiblePosition();
		ListView list = (ListView) mylist.getChildAt(count);
		if (list != null)
			list.setBackgroundColor(Color.GREEN);

		// Rows are matched by exact text: the promo strings open the store prompt, and every game
		// row and message row opens the team page in a browser.
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {

				String whatitem = (String) mylist.getItemAtPosition(pos);

				if (whatitem.equals(CelticsTrivia)) {
					displayMsgCancelOkAppsbyDrWebsterApps(context,
							"Do you want to see some of my other Apps?");

					return;
				}
				if (whatitem.equals(moreapps)) {
					displayMsgCancelOkAppsbyDrWebsterApps(context,
							"Do you want to see some of my other Apps?");

					return;
				}
				Toast.makeText(getBaseContext(),
						"Leaving App going to ESPN mobile web site.",
						Toast.LENGTH_LONG).show();

				Uri uri = Uri
						.parse("http://m.espn.go.com/nba/clubhouse?teamId=2");
				Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent1);

			}
		});
	}

	/**
	 * Fills mStrings with the promo row, then one row per not-yet-played game from the CSV asset,
	 * then the end-of-season message; schedule.csv is read as one block and split into lines, then
	 * into comma fields.
	 */
	public void doeverythingCSV2023() {

		String temp = "...................................................";
		// todaysdate becomes yyyyMMdd, and month, day and year become zero-padded text for today;
		// the date-comparison helpers read these fields later.
		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		this.todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();

		y = timenow.year;
		m = timenow.month + 1;
		d = timenow.monthDay;
		numGames = 0;
		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());

		// mystring is only scratch here: it is overwritten two lines later and again by the file
		// contents.
		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK))
				+ " " + month + "/" + day + "/" + year + "\n";

		DateToDayoftheWeekString(timenow.weekDay + 1);
		int thour = timenow.hour; // 0-23
		int minute = timenow.minute;
		temp = " " + (thour) + ":" + minute + "\n";
		mystring = "---------------------------------" + "\n";

		addtoMstring(this.CelticsTrivia);

		try {
			is = getAssets().open("schedule.csv");
			// The whole asset is read in one call into a buffer sized by available().
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			mystring = new String(buffer);

			StringTokenizer tokens;
			tokens = new StringTokenizer(mystring, "\n");

			String OpposingTeam = "";
			String HomeAway = "";
			int count = 0;
			// Counts lines so the header line (firstline 1) is skipped by the firstline >= 2 test
			// below.
			int firstline = 0;
			// 2 Date (MM/dd/yy),
			// 3 Time(ET),
			// 4 Where,
			// 5 Home/Road,
			// 6 Opponent,
			// 7 TV

			while (tokens.hasMoreTokens()) {
				temp = tokens.nextToken();
				firstline++;

				StringTokenizer tokensfirst;
				tokensfirst = new StringTokenizer(temp, ",");
				count = 0;
				// Only NatTV is cleared for each row, so a row with fewer columns keeps the
				// previous row's date, time and place. StringTokenizer also merges adjacent
				// commas, so an empty column shifts later values one position left.
				NatTV = "";
				while (tokensfirst.hasMoreTokens()) {
					String tempToken1 = tokensfirst.nextToken();
					count++;
					if (count == 2)
						date = tempToken1;
					if (count == 3)
						ESTtime = tempToken1;
					if (count == 4)
						WhereGameIs = tempToken1;
					if (count == 5)
						HomeAway = tempToken1;					
					if (count == 6)
						OpposingTeam = tempToken1;
					if (count == 7)
						NatTV = tempToken1;
					}

				// Rows with a date of two characters or fewer are ignored; at most 100 games are
				// listed.
				if (date.length() > 2) {
					if (firstline >= 2) {
						if (this.numGames < 100) {
							this.GameDateFormat = new SimpleDateFormat(
									"MM/dd/yy");

							try {
								// MM/dd/yy, so "10/24/23" parses as 24 October 2023 at midnight.
								// On failure an error row is added and GameDateTime keeps the
								// previous row's value.
								this.GameDateTime = GameDateFormat.parse(date);
							} catch (Exception eee) {
								s = "Error GameDateTime";
								addtoMstring("Error GameDateTime");
							}

							// IsGameDayFuture moves GameDateTime to 23:00, so a game stays listed
							// through most of its own day.
							this.FoundFirstGame = IsGameDayFuture(GameDateTime);
							if (this.FoundFirstGame) {
								numGames = numGames + 1;
								calendarnextgame.setTime(GameDateTime);
								String DayOftheWeek = DateToDayoftheWeekString(calendarnextgame
										.get(Calendar.DAY_OF_WEEK));

								s = "";

								// HomeAway ends up holding the host team, OpposingTeam the visitor
								boolean road = HomeAway.equals("Road");
								// Example: a Road row against X gives "Boston at X", and a home
								// row gives "X at Boston".
								HomeAway = "Boston";
								if (road) {
									HomeAway = OpposingTeam;
									OpposingTeam = "Boston";
								}
								
								whoplays = OpposingTeam + " at " + HomeAway;
								
								// With a TV value longer than one character, the row shows date,
								// matchup, place and broadcaster; otherwise it shows date, place
								// and then the matchup.
								if (NatTV.length() > 1)
									s = DayOftheWeek + " " + date+ "  " + ESTtime + "\n"
											        + whoplays
											+ "\nWhere: "+WhereGameIs+"\nTV-Radio: " + NatTV;
									
								else
									s = DayOftheWeek + " " + date +  " " + ESTtime + "\nWhere: "+WhereGameIs+"\n" + whoplays;
								addtoMstring(s);
							}
						}
					}
				}

			}

			// Appended after the last game row, or right after the promo row when no future game
			// exists.
			addtoMstring(endofseasonmsg);

		} catch (IOException e) {
			// An unreadable asset adds only this row; the end-of-season message is then not
			// appended.
			s = "Error2";
			addtoMstring("Error2");
		}
	}

	/**
	 * Shows a full-screen translucent dialog with the given message under a fixed heading. OK
	 * opens the developer's store page and ends the process, and cancel, back or an outside touch
	 * only closes it. Any exception while building the dialog is shown through olddisplayMsg
	 * instead.
	 */
	public void displayMsgCancelOkAppsbyDrWebsterApps(Context context,
			String msg) {
		try {
			final Dialog dialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			window.setGravity(Gravity.CENTER);

			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);

			WindowManager.LayoutParams wlp = window.getAttributes();

			wlp.width = LayoutParams.MATCH_PARENT;
			wlp.height = LayoutParams.MATCH_PARENT;
			wlp.horizontalMargin = 0;
			wlp.gravity = Gravity.TOP | Gravity.LEFT;
			wlp.dimAmount = 90;
			wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(wlp);

			TextView tv = dialog
					.findViewById(R.id.mydialog_ok_cancel_msg);

			tv.setText("Celtics Trivia Game App: \n\n" + msg);

			final ImageView ok_button_with_cancel = dialog
					.findViewById(R.id.ok_button_with_cancel);

			ok_button_with_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Uri uri = Uri
								.parse("https://play.google.com/store/apps/developer?id=SampleDevApps");
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						// System.exit ends the process right after launching the store page, so
						// the dismiss below is reached only when no activity handles the link;
						// the error is shown then.
						startActivity(myAppLinkToMarket);
						System.exit(0);
					} catch (Exception e) {
						displayMsg(context, e.toString());
					}
					dialog.dismiss();
				}

			});

			final ImageView no_thanks_button = dialog
					.findViewById(R.id.cancel_button);
			no_thanks_button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}

			});

			dialog.show();

		} catch (Exception e) {

			olddisplayMsg(context, "Error", e.toString());
		}

	}

	/**
	 * Returns true while 23:00 local time on the game day has not yet passed, and changes the
	 * caller's Date to that hour. Example: a game on 24 October becomes 24 October 23:00, so at
	 * 20:00 that day it is still future, and on 25 October it is not. A failure (for example a
	 * null date) adds an error row and returns false.
	 */
	public boolean IsGameDayFuture(Date GD) { // Date input
		try {
			GD.setHours(23);
			boolean GDday = GD.before(new Date());
			if (GDday)
				return false;
			else
				return true;
		} catch (Exception e) {
			s = "Error 5 game date error";
			addtoMstring("Error 5 game date error");
			return false;
		}
	}

	/**
	 * Returns a new array of size howBig holding names followed by each extra index as text;
	 * howBig must be at least names.length or arraycopy throws.
	 */
	public String[] expand(String[] names, int howBig) {
		String[] temp = new String[howBig];
		System.arraycopy(names, 0, temp, 0, names.length);
		// remember that loops in Java start at 0, not 1!
		for (int i = names.length; i < temp.length; i++) {
			// now we are in effect starting the loop where the old one
			// finished
			temp[i] = "" + i;
		}
		return temp;
	}

	/**
	 * Reads the iCalendar raw resource line by line. DTSTART, SUMMARY and DESCRIPTION lines inside
	 * a VEVENT set shared fields, and each END:VEVENT appends one row if its date is today or
	 * later. The end-of-season message is added last, even after an error.
	 */
	public void doeverythingICS() {
		String temp = "...................................................";
		boolean isTomorrow = false;
		boolean gameListFound = false;
		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		this.todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();

		y = timenow.year;
		m = timenow.month + 1;
		d = timenow.monthDay;
		numGames = 0;
		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());

		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK))
				+ " " + month + "/" + day + "/" + year + "\n";

		DateToDayoftheWeekString(timenow.weekDay + 1);
		int thour = timenow.hour; // 0-23
		int minute = timenow.minute;
		temp = " " + (thour) + ":" + minute + "\n";
		mystring = "---------------------------------" + "\n";

		addtoMstring(this.CelticsTrivia);

		String line = "";
		String summary = "";
		String DayOftheWeek = "";
		String TV = "";
		String hour = "", min = "", pmoram = "";
		String changeNote = "";

		try {

			is = this.getResources().openRawResource(R.raw.bostonceltics2023);
			int linecount = 0;
			boolean EndOfCalendar = false;

			BufferedReader reader;
			String stamp;

			try {
				reader = new BufferedReader(new InputStreamReader(is));
				if (reader.equals(null))
					displayMsg(context, "NULL");

				// The END:VCALENDAR test looks at the previously read line, so that line is
				// processed once before the loop stops. If the resource ends without it, readLine
				// returns null and the next contains call throws, which the inner catch reports.
				while (!EndOfCalendar) {

					if (line.contains("END:VCALENDAR")) {
						EndOfCalendar = true;
						continue;
					}
					line = reader.readLine();
					linecount++;

					// gameListFound is true only between BEGIN:VEVENT and END:VEVENT. Summary, TV
					// and day name are not cleared between events, so an event missing a line
					// shows the previous event's value.
					if (line.contains("BEGIN:VEVENT"))
						gameListFound = true;

					if (line.contains("END:VEVENT")) {// End of one game.
						// year, month and day here come from the event's DTSTART, which replaced
						// today's values.
						if (IsGameDayFuture(year, this.month, day)) // not an old game already finished
						{
							addtoMstring(DayOftheWeek + " " + month + "/" + day + "/" + year + " " + hour + ":" + min + " " + pmoram + "\n"
									+ summary + "\n" + changeNote
									+ "\n" + TV + "\n       Press Here for More Info");
						}
						gameListFound = false;
					}
					if (gameListFound) {
						if (line.contains("DTSTART")) {
							int lineLength = line.length();
							// DTSTART ends with a 16-character UTC stamp, turned into Eastern time
							// as yyyyMMddHHmmss: 20121014T232500Z gives 20121014192500, year 2012,
							// month 10, day 14. These overwrite the year, month and day fields
							// that held today's date.
							stamp = line.substring(lineLength - 16, lineLength);
							SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
							utc.setTimeZone(TimeZone.getTimeZone("UTC"));
							SimpleDateFormat eastern = new SimpleDateFormat("yyyyMMddHHmmss");
							eastern.setTimeZone(TimeZone.getTimeZone("America/New_York"));
							stamp = eastern.format(utc.parse(stamp));
							year = stamp.substring(0, 4);
							this.month = stamp.substring(4, 6);
							this.day = stamp.substring(6, 8);

							if (this.month.equalsIgnoreCase("10")) {
								if (this.day.equalsIgnoreCase("22")) {
									isTomorrow = true;
								}
							}

							// The last six characters are HHmmss: "192500" gives hour 19, minute 25.
							int stampLength = stamp.length();
							// 12 stays "12 PM", 13 to 23 become 1 to 11 PM, and hours below 12
							// keep a leading zero, such as "09 AM EST".
							hour = stamp.substring(stampLength - 6, stampLength);// HHmmss
							min = hour.substring(2, 4);
							hour = hour.substring(0, 2);
							int houri = Integer.parseInt(hour);
							pmoram = "PM EST";
							// A midnight Eastern start is treated as no time set yet and shown as TBD.
							if (hour.contains("00")) {

								hour = "TBD";
								min = "";
								pmoram = "";
							} else {
								// Converts the Eastern hour to a 12-hour clock: 19 becomes 7. Hours
								// below 12 are morning and keep their two-digit text.
								if (houri >= 12) {
									if (houri > 12)
										houri = houri - 12;
									hour = "" + houri;
								} else
									pmoram = "AM EST";
								// A 03 AM Eastern start is shown as TBD as well. Example:
								// 20121015T070000Z becomes 03:00 Eastern in October.
								if (hour.contains("03"))
									if (pmoram.contains("AM EST")) {
										hour = "TBD";
										min = "";
										pmoram = "";
									}
							}

							// On failure the previous event's day name is kept.
							try {
								DayOftheWeek = getDayOfTheWeek(year,
										this.month, this.day);
							}

							catch (Exception e) {
							}

						}

						if (line.contains("SUMMARY:"))
						{
							// Drops the first eight characters, so the key is expected at the
							// start of the line.
							summary = line.substring(8);// Summary title
						}

						changeNote = "Dates Times can Change Click Here to Check Website";
						if (line.contains("DESCRIPTION:")) {
							// Drops the 12-character DESCRIPTION: prefix. A remaining text of two
							// characters or fewer gets only the fixed network label.
							TV = line.replaceAll("\n", "").substring(12);// TV broadcasters
							if (TV.length() > 2)
								TV = "TV-> " + TV + " NBC Sports Boston ";
							else
								TV = "TV-> NBC Sports Boston ";
						}
					}

				}

			} catch (Exception e) {
				displayMsg(context, e.toString());
			}
			is.close();

		} catch (Exception e) {
			displayMsg(context, e.toString());
		}

		addtoMstring(endofseasonmsg);
	}

	/**
	 * Builds yyyy-MM-dd from the three parts and maps the parsed date to a weekday name. If
	 * parsing fails, date stays null, and Calendar.setTime throws on it, so the caller sees the
	 * exception.
	 */
	public String getDayOfTheWeek(String y, String m, String d) { // YYYY-MM-DD
																	// format

		String str = "";
		Date date = null;

		String formatedDate = y + "-" + m + "-" + d;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd");
		try {
			date = sdf.parse(formatedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		str = DateToDayoftheWeekString(c.get(Calendar.DAY_OF_WEEK));

		return str;
	}

	/**
	 * Returns true when the given date is today or later, comparing yyyyMMdd as integers. Example:
	 * 2023, 10, 24 gives 20231024, which is at least 20231020, so it is true. It also stores the
	 * cleaned date in nextCelticsGame and rewrites todaysdate. Non-numeric parts add an "Error 3"
	 * row and return false.
	 */
	public boolean IsGameDayFuture(String year, String month, String day) {
		try {
			this.nextCelticsGame = ProcessTheWord(year) + ProcessTheWord(month) + ProcessTheWord(day);
			this.nextCelticsGame = ProcessTheWord(this.nextCelticsGame);
			int b1 = Integer.parseInt(this.nextCelticsGame);
			this.todaysdate = ProcessTheWord(this.todaysdate);
			int dDate = Integer.parseInt(this.todaysdate);
			if (b1 >= dDate)
				return true;
			else
				return false;
		} catch (Exception ez) {
			s = "Error 3";
			addtoMstring("Error 3");
		}
		return false;
	}

	/**
	 * Grows mStrings by exactly one slot when full, then writes the new slot at once, so the index
	 * text put in by expand is never shown.
	 */
	public void addtoMstring(String in) {
		int curSize = nextstring;
		if (curSize == mStrings.length)
			mStrings = expand(mStrings, curSize + 1);
		mStrings[nextstring] = in;
		nextstring++;
	}

	/**
	 * Builds an alert with a vertical layout holding an editable text box filled with fixed about
	 * text. Ok has no listener, so it only closes the dialog.
	 */
	public void DialogAbouttheApp() {
		LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		adb = new AlertDialog.Builder(this);
		adb.setTitle("Celtics Schedule Next Game App");
		EditText editText = new EditText(this);
		editText.append("This app is a Trivia Game for Wicked Die Hard Celtics fans. This app tests the users knowledge of the Celtics. You can also send in your own Celts Trivia question and we will put it in the database.\n"
				+ "This app has no official affiliation with the Boston Celtics of the NBA. We have hundreds of great celtics trivia questions. If you like this free app and want us to continue to support it, please rate it 5 stars and/or press on the ads."
				+ "\nGo Celtics!!!" + "\nSampleDevApps" + "\n");
		linear.addView(editText);
		adb.setView(linear);
		adb.setPositiveButton("Ok", null);
		adb.show();

	}

	/**
	 * Same dialog layout as the about box, but filled with the caller's message.
	 */
	public void MyDialog(String msg) {
		LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		adb = new AlertDialog.Builder(CelticsNextGame.this);
		adb.setTitle("Celtics Schedule Next Game App");
		EditText editText = new EditText(this);
		editText.append(msg);
		linear.addView(editText);
		adb.setView(linear);
		adb.setPositiveButton("Ok", null);
		adb.show();

	}

	/**
	 * Splits an MM/dd/yy string on slashes, cleans and pads each part, and prefixes "20" to the
	 * year, so "1/5/24" gives 20240105. It stores that in nextCelticsGame, which doeverything
	 * parses next, and returns whether it is today or later. Tokens past the third are ignored,
	 * and missing ones keep the previous call's smonth, sday or syear. The y, m and d parameters
	 * are not read.
	 */
	public boolean DateToString(String DateString, int y, int m, int d) {
		try {
			int countDS = 0;
			StringTokenizer DSnexttokens = new StringTokenizer(DateString, "/");
			while (DSnexttokens.hasMoreTokens())// MM/dd/yy
			{
				String temp11;
				countDS = countDS + 1;
				temp11 = DSnexttokens.nextToken();
				if (countDS == 1)
					smonth = temp11;
				if (countDS == 2)
					sday = temp11;
				if (countDS == 3)
					syear = temp11;
			}

			syear = this.ProcessTheWord(syear);
			syear = "20" + syear;
			smonth = this.ProcessTheWord(smonth);
			sday = this.ProcessTheWord(sday);
			this.nextCelticsGame = ProcessTheWord(syear + smonth + sday);
			int b1 = Integer.parseInt(this.nextCelticsGame);
			this.todaysdate = ProcessTheWord(this.todaysdate);
			int dDate = Integer.parseInt(this.todaysdate);
			if (b1 >= dDate)
				return true;
			else
				return false;
		} catch (Exception ez) {
			s = "Error 3";
			addtoMstring("Error 3");
		}
		return false;
	}

	/**
	 * Lowercases and trims the text, removes every asterisk and double quote, and left-pads a
	 * one-character result with "0". Example: "\"7\"" gives "07". Empty text stays empty.
	 */
	public static String ProcessTheWord(String word) {
		int counter1 = 0;

		word = word.toLowerCase().trim();
		for (int i = 0; i < word.length(); i++) {

			int codePoint = word.codePointAt(i);

			if (codePoint == '*' || codePoint == '"') {
				char ch = word.charAt(i);
				word = word.replace(ch, '*');
				counter1 = counter1 + 1;
			}

		}

		for (int i = 0; i < counter1; i++)

			word = word.replace("*", "");
		if (word.length() == 1)
			word = "0" + word;

		return word;

	}

	/**
	 * Uses Calendar numbering, where 2 is Monday and 7 is Saturday; 1 and any value outside 2 to 7
	 * give "Sunday".
	 */
	public static String DateToDayoftheWeekString(int day_of_week) {
		String weekDay = "";
		switch (day_of_week) {
		case (2):
			weekDay = "Monday";
			break;
		case (3):
			weekDay = "Tuesday";
			break;
		case (4):
			weekDay = "Wednesday";
			break;
		case (5):
			weekDay = "Thursday";
			break;
		case (6):
			weekDay = "Friday";
			break;
		case (7):
			weekDay = "Saturday";
			break;
		default:
			weekDay = "Sunday";
			break;
		}
		return weekDay;
	}

	/**
	 * Shows a plain dialog with a message and three buttons. Only the first opens the store page;
	 * the other two just close the dialog.
	 */
	public void showRateDialog(final Context ct)
	{
		final Dialog dialog = new Dialog(ct);
		String appName = getResources().getString(R.string.app_name);
		dialog.setTitle("Rate "+appName);
 
		LinearLayout ll = new LinearLayout(ct);
		ll.setOrientation(LinearLayout.VERTICAL);
 
		TextView tv = new TextView(ct);
		tv.setText("If you enjoy using "+appName+", please take a moment to rate it. Thanks for your support!");
		// setWidth takes pixels, so the text box is 240 pixels wide on every screen density.
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
 
		Button b1 = new Button(ct);
		b1.setText("Rate "+appName);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarketAppPage(ct);
				dialog.dismiss();
			}
		});        
		ll.addView(b1);

		Button b2 = new Button(ct);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});        
		ll.addView(b2);
		
		Button b3 = new Button(ct);
		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});        
		ll.addView(b3);
		
		dialog.setContentView(ll);        
        dialog.show(); 
    } 
	
	/**
	 * Tries a market: link for this package first, then the https store page if no activity
	 * handles it, and shows the about dialog if both fail.
	 */
	public void openMarketAppPage (Context ctc)
	{
		String appPackage=ctc.getApplicationInfo().packageName;
		 try {
	            Uri uri = Uri.parse("market://details?id="+appPackage);
	            startActivity(new Intent(Intent.ACTION_VIEW, uri));
	        } 
	      
		 catch (Exception noMarket) {
	            try
	            {
	            	Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+appPackage);
	            	startActivity(new Intent(Intent.ACTION_VIEW, uri));
	                
	            }
	            catch (Exception noBrowser)
	            {
	            	DialogAbouttheApp();
	            }
	        }
	}
	/**
	 * Same flow as doeverythingCSV2023 for a five-column layout (opponent, date, time, place, TV).
	 * DateToString filters the rows and sets nextCelticsGame, which is parsed for the weekday. At
	 * most 88 games are listed.
	 */
	public void doeverything() {
		String temp = "...................................................";
		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		this.todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();

		y = timenow.year;
		m = timenow.month + 1;
		d = timenow.monthDay;
		numGames = 0;
		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());
		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());

		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK))
				+ " " + month + "/" + day + "/" + year + "\n";

		DateToDayoftheWeekString(timenow.weekDay + 1);
		int thour = timenow.hour; // 0-23
		int minute = timenow.minute;
		temp = " " + (thour) + ":" + minute + "\n";

		mystring = "---------------------------------" + "\n";
		addtoMstring(this.CelticsTrivia);

		try {
			is = this.getAssets().open("schedule.csv");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			mystring = new String(buffer);

			StringTokenizer tokens;
			tokens = new StringTokenizer(mystring, "\n");

			int count = 0;
			int firstline = 0;
			// 1 Opponent,
			// 2 Date (MM/dd/yy),
			// 3 Time(ET),
			// 4 Where,
			// 5 TV

			while (tokens.hasMoreTokens()) {
				temp = tokens.nextToken();
				firstline++;

				StringTokenizer tokensfirst;
				tokensfirst = new StringTokenizer(temp, ",");
				count = 0;
				NatTV = "";
				while (tokensfirst.hasMoreTokens()) {
					String tempToken1 = tokensfirst.nextToken();
					count++;
					if (count == 1)
						whoplays = tempToken1;
					if (count == 2)
						date = tempToken1;
					if (count == 3)
						ESTtime = tempToken1;
					if (count == 4)
						WhereGameIs = tempToken1;
					if (count == 5)
						NatTV = tempToken1;
					}

				if (date.length() > 2) {
					if (firstline >= 2) {
						if (this.numGames < 88) {
							this.FoundFirstGame = this.DateToString(date, y, m, d);
							if (this.FoundFirstGame) {
								numGames = numGames + 1;
								this.dateFormat = new SimpleDateFormat(
										"yyyyMMdd");

								try {
									// nextCelticsGame holds the yyyyMMdd value DateToString just
									// built. On a parse failure NGdate keeps the previous game's
									// date and an error row is added.
									this.NGdate = this.dateFormat
											.parse(this.nextCelticsGame);
								} catch (Exception eee) {
									s = "Error";
									addtoMstring("Error");
								}

								calendarnextgame.setTime(NGdate);
								String DayOftheWeek = DateToDayoftheWeekString(calendarnextgame
										.get(Calendar.DAY_OF_WEEK));

								s = "";
								// Without TV text, the place is left out and the opponent field
								// follows a fixed team label.
								if (NatTV.length() > 1)
									s = DayOftheWeek + " " + date
											+ " " + ESTtime + "\n"
											+ whoplays
											+ "\nWhere: "+WhereGameIs+"\nTV info: " + NatTV;
								else
									s = DayOftheWeek + " " + date
											+ " " + ESTtime + "\n"
											+ " Celtics " + whoplays;
								addtoMstring(s);
							}
						}
					}
				}

			}

			addtoMstring(endofseasonmsg);

		} catch (IOException e) {
			s = "Error2";
			addtoMstring("Error2");
		}
	}

}
