/*
 * Robolectric tests drive CelticsNextGame through its real lifecycle and check its list and
 * dialogs against the shipped schedule CSV and .ics calendar. Expected rows are recomputed from
 * those files against the current clock, so the checks move with the calendar. Methods that append
 * to mStrings are checked relative to nextstring read before the call, because onCreate has
 * already filled the list. Dialogs are fetched through Robolectric's latest-dialog shadows, so
 * each check must follow the action that opened its dialog.
 */
package roger.webster.CelticsNextGameApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CelticsNextGameTest {

	static final String TITLE = "Celtics Schedule Next Game App";

	CelticsNextGame activity;
	ListView list;

	@Before
	public void start() {
		// setup() runs create, start and resume and makes the window visible, so the list is
		// already filled here.
		activity = Robolectric.buildActivity(CelticsNextGame.class).setup().get();
		list = activity.findViewById(R.id.ListView01);
	}

	/** The sample's rows whose game day, at the given hour, is not past yet. */
	static List<String[]> upcomingGames(int hour) throws Exception {
		List<String[]> games = new ArrayList<>();
		// The path is relative to the working directory, so the tests must run from the module
		// root; the first CSV line is a header and is skipped.
		List<String> lines = Files.readAllLines(Paths.get("src/main/assets/schedule.csv"));
		for (String line : lines.subList(1, lines.size())) {
			// split drops trailing empty fields, so a row with an empty TV-Radio column has length
			// 6; the row test relies on this.
			String[] game = line.split(",");
			Calendar day = Calendar.getInstance();
			day.setTime(new SimpleDateFormat("MM/dd/yy").parse(game[1]));
			// Calendar is lenient, so hour 24 rolls over to midnight of the next day: for a game
			// dated today, hour 23 drops it from 23:00 on, while hour 24 keeps it until midnight.
			day.set(Calendar.HOUR_OF_DAY, hour);
			if (!day.getTime().before(new Date()))
				games.add(game);
		}
		return games;
	}

	/**
	 * Parses in the default locale but names the day in US English, e.g. ("12/16/26", "MM/dd/yy")
	 * gives "Wednesday".
	 */
	static String weekday(String date, String pattern) throws Exception {
		return new SimpleDateFormat("EEEE", Locale.US).format(new SimpleDateFormat(pattern).parse(date));
	}

	static String today(String pattern, int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		return new SimpleDateFormat(pattern).format(day.getTime());
	}

	static String editTextOf(AlertDialog dialog) {
		// Relies on the dialog's custom view holding an EditText as its first child; any other
		// layout fails with ClassCastException.
		ViewGroup view = (ViewGroup) shadowOf(dialog).getView();
		return ((EditText) view.getChildAt(0)).getText().toString();
	}

	@Test
	public void startListsPromoThenUpcomingGamesThenEndOfSeason() throws Exception {
		assertEquals(TITLE, activity.getTitle());
		// With hour 23, the start list is expected to drop a game dated today from 23:00.
		List<String[]> games = upcomingGames(23);
		assertEquals(games.size() + 2, list.getCount());
		assertEquals(activity.CelticsTrivia, list.getItemAtPosition(0));
		for (int i = 0; i < games.size(); i++) {
			String[] game = games.get(i);
			String row = (String) list.getItemAtPosition(i + 1);
			assertTrue(row, row.startsWith(weekday(game[1], "MM/dd/yy") + " " + game[1]));
			assertTrue(row, row.contains("Where: " + game[3]));
			// Column 4 sets the direction: "Road" reads "Boston at" column 5, any other value
			// reads column 5 "at Boston".
			assertTrue(row, row.contains(game[4].equals("Road") ? "Boston at " + game[5] : game[5] + " at Boston"));
			// The TV-Radio label must appear exactly when the CSV row has a seventh field.
			assertEquals(row, game.length > 6, row.contains("TV-Radio: " + (game.length > 6 ? game[6] : "")));
		}
		assertEquals(activity.endofseasonmsg, list.getItemAtPosition(games.size() + 1));
	}

	@Test
	public void tappingAGameRowOpensEspn() {
		list.performItemClick(null, 1, 1);
		assertEquals("Leaving App going to ESPN mobile web site.", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.espn.go.com/nba/clubhouse?teamId=2", intent.getDataString());
	}

	@Test
	public void tappingThePromoRowShowsTheAppsDialogThatCancelCloses() {
		list.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView msg = dialog.findViewById(R.id.mydialog_ok_cancel_msg);
		assertEquals("Celtics Trivia Game App: \n\nDo you want to see some of my other Apps?", msg.getText().toString());
		assertTrue(dialog.findViewById(R.id.ok_button_with_cancel).hasOnClickListeners());
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutButtonOpensTheAboutDialog() {
		activity.findViewById(R.id.AboutCelts).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(TITLE, shadowOf(about).getTitle());
		assertTrue(editTextOf(about).contains("Go Celtics!!!"));
		assertEquals("Ok", about.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	View rateButton(int index) {
		activity.showRateDialog(activity);
		// The content frame's first child is the root of the dialog's layout, and index picks a
		// child of that root, so these indexes follow that layout's order.
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	@Test
	public void rateDialogOpensTheStoreOrFallsBackToAbout() {
		rateButton(1).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("market://details?id=roger.webster.CelticsNextGameApp",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// Child 2 only closes the dialog; the null also shows that child 1's intent was already
		// taken off the queue.
		rateButton(2).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// No store and no browser: the About dialog.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.openMarketAppPage(activity);
		assertEquals(TITLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void doeverythingListsTheUpcomingGamesOfTheOlderLayout() throws Exception {
		// onCreate has already filled the list, so doeverything appends after index first.
		int first = activity.nextstring;
		activity.doeverything();
		// Hour 24: doeverything is expected to keep a game dated today until midnight.
		List<String[]> games = upcomingGames(24);
		assertEquals(first + games.size() + 2, activity.nextstring);
		assertEquals(activity.CelticsTrivia, activity.mStrings[first]);
		for (int i = 0; i < games.size(); i++) {
			String date = games.get(i)[1];
			assertTrue(activity.mStrings[first + 1 + i].startsWith(weekday(date, "MM/dd/yy") + " " + date));
		}
		assertEquals(activity.endofseasonmsg, activity.mStrings[activity.nextstring - 1]);
	}

	@Test
	public void doeverythingICSListsTheCalendarsUpcomingGames() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/bostonceltics2023.ics"));
		List<String[]> events = new ArrayList<>(); // Eastern yyyyMMdd and summary of each upcoming game
		// DTSTART values are UTC; turning them into Eastern days keeps an evening game on its
		// local date, since 00:30Z is 20:30 of the day before in summer time.
		SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		SimpleDateFormat eastern = new SimpleDateFormat("yyyyMMdd");
		eastern.setTimeZone(TimeZone.getTimeZone("America/New_York"));
		for (int i = 0; i < lines.size(); i++)
			if (lines.get(i).startsWith("DTSTART:")) {
				String day = eastern.format(utc.parse(lines.get(i).substring(8)));
				// Fixed-width yyyyMMdd strings compare in date order, so >= keeps today's games
				// and later ones.
				if (day.compareTo(today("yyyyMMdd", 0)) >= 0)
					events.add(new String[] { day, lines.get(i + 1).substring(8) });
			}
		int first = activity.nextstring;
		activity.doeverythingICS();
		assertEquals(first + events.size() + 2, activity.nextstring);
		for (int i = 0; i < events.size(); i++) {
			String day = events.get(i)[0];
			String row = activity.mStrings[first + 1 + i];
			// Characters 4-5 are the month, 6-7 the day and 0-3 the year, so "20240105" gives
			// "01/05/2024".
			String date = day.substring(4, 6) + "/" + day.substring(6) + "/" + day.substring(0, 4);
			assertTrue(row, row.startsWith(weekday(date, "MM/dd/yyyy") + " " + date));
			assertTrue(row, row.contains("\n" + events.get(i)[1] + "\n"));
		}
		assertEquals(activity.endofseasonmsg, activity.mStrings[activity.nextstring - 1]);
	}

	/** The calendar ends without END:VCALENDAR. */
	public static class CalendarWithoutEnd extends CelticsNextGame {
		/**
		 * Every raw resource id opens this two-line stream, so doeverythingICS reads a calendar
		 * that stops inside its first event.
		 */
		@Override
		public Resources getResources() {
			Resources res = super.getResources();
			return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
				@Override
				public InputStream openRawResource(int id) {
					return new ByteArrayInputStream("BEGIN:VCALENDAR\nBEGIN:VEVENT\n".getBytes());
				}
			};
		}
	}

	@Test
	public void doeverythingICSShowsTheErrorOfACalendarWithoutEnd() {
		CelticsNextGame broken = Robolectric.buildActivity(CalendarWithoutEnd.class).setup().get();
		broken.doeverythingICS();
		// The failure is expected to be caught and shown in an alert rather than thrown, and the
		// list must still end with the end-of-season message.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("NullPointerException"));
		assertEquals(broken.endofseasonmsg, broken.mStrings[broken.nextstring - 1]);
	}

	@Test
	public void myDialogShowsItsText() {
		activity.MyDialog("Next game tonight");
		assertEquals("Next game tonight", editTextOf(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void todayCountsAsUpcomingAndYesterdayDoesNot() throws Exception {
		assertTrue(activity.IsGameDayFuture(today("yyyy", 0), today("M", 0), today("d", 0)));
		assertFalse(activity.IsGameDayFuture(today("yyyy", -1), today("M", -1), today("d", -1)));

		// DateToString accepts both M/d/yy and MM/dd/yy and, when it returns true, stores the day
		// as yyyyMMdd in nextCelticsGame.
		assertTrue(activity.DateToString(today("M/d/yy", 0), 0, 0, 0));
		assertEquals(today("yyyyMMdd", 0), activity.nextCelticsGame);
		assertFalse(activity.DateToString(today("MM/dd/yy", -1), 0, 0, 0));

		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		Date game = day.parse(today("yyyyMMdd", 0));
		// The Date overload is expected to move its argument to 23:00 in place, so today counts as
		// upcoming only before 23:00: true at 22:59, false at 23:00.
		assertEquals(new Date().getHours() < 23, activity.IsGameDayFuture(game));
		assertEquals(23, game.getHours());
		assertTrue(activity.IsGameDayFuture(day.parse(today("yyyyMMdd", 1))));
		assertFalse(activity.IsGameDayFuture(day.parse(today("yyyyMMdd", -1))));

		// A year that does not parse returns false and appends "Error 3" as the list's last entry.
		assertFalse(activity.IsGameDayFuture("20x6", "12", "16"));
		assertEquals("Error 3", activity.mStrings[activity.nextstring - 1]);
	}

	@Test
	public void processTheWordStripsQuotesAndStarsAndPads() {
		// Quotes, stars and spaces are stripped, letters lowered and a single character padded
		// with a leading zero; empty input stays empty.
		assertEquals("07", CelticsNextGame.ProcessTheWord("\"7\""));
		assertEquals("12", CelticsNextGame.ProcessTheWord("*12*"));
		assertEquals("0a", CelticsNextGame.ProcessTheWord(" A "));
		assertEquals("", CelticsNextGame.ProcessTheWord(""));
	}

	@Test
	public void weekdayNames() {
		assertEquals("Sunday", CelticsNextGame.DateToDayoftheWeekString(Calendar.SUNDAY));
		assertEquals("Monday", CelticsNextGame.DateToDayoftheWeekString(Calendar.MONDAY));
		assertEquals("Saturday", CelticsNextGame.DateToDayoftheWeekString(Calendar.SATURDAY));
		// Month "12" is read as December, not as a zero-based index.
		assertEquals("Wednesday", activity.getDayOfTheWeek("2026", "12", "16"));
	}

	@Test
	public void theListGrowsOneEntryAtATime() {
		// Slots past the old length are filled with their own index as text.
		assertArrayEquals(new String[] { "a", "b", "2", "3" }, activity.expand(new String[] { "a", "b" }, 4));
		int size = activity.nextstring;
		// Assumes mStrings is exactly nextstring long, so one append grows it by one and puts the
		// item at the old nextstring.
		activity.addtoMstring("x");
		assertEquals(size + 1, activity.mStrings.length);
		assertEquals("x", activity.mStrings[size]);
	}
}
