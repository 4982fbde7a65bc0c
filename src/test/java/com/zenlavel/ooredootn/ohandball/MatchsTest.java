/*
 * Tests for the match screens: the round buttons in SectionsMatchs, the sticky-header grid
 * adapters and their wrapper, row recycling, the round and team lists, the HandlerManager detail
 * download and the DetailMatchActivity timeline. setUp stores the server fixtures json/match.json
 * and json/equipe.json under the local names matchs.json and equipes.json, so every screen reads
 * known data. The helpers read text and visibility from inflated rows. clickCell turns a grid
 * click into the id_match extra handed to DetailMatchActivity.
 */
package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.adapters.MatchListAdapterEquipe;
import com.zenlavel.ooredootn.ohandball.adapters.MatchsListAdapter;
import com.zenlavel.ooredootn.ohandball.adapters.StickyGridHeadersGridView;
import com.zenlavel.ooredootn.ohandball.adapters.StickyGridHeadersSimpleAdapterWrapper;
import com.zenlavel.ooredootn.ohandball.model.Match;
import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MatchsTest {

	private Context context;
	private LocallyFiles files;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		context = RuntimeEnvironment.getApplication();
		files = new LocallyFiles(context);
		files.saveLocallyFile("matchs.json", TestSupport.feed("json/match.json"));
		files.saveLocallyFile("equipes.json", TestSupport.feed("json/equipe.json"));
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Clicks the grid's cell and returns the match id handed to DetailMatchActivity. */
	private static String clickCell(Activity activity, int cell) {
		StickyGridHeadersGridView grid = (StickyGridHeadersGridView) activity.findViewById(R.id.grid);
		// Passes a null view and the item id at that cell, so the grid's own click mapping picks
		// the match.
		grid.performItemClick(null, cell, grid.getItemIdAtPosition(cell));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailMatchActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("id_match");
	}

	@Test
	public void sectionsOpenRoundsAndDownloadEveryDetail() throws Exception {
		int before = TestSupport.server().requests().size();
		// Sets the static manager directly, since this test never runs SplashScreenActivity.
		SplashScreenActivity.mHandlerManager = new HandlerManager(context);
		SectionsMatchs sections = Robolectric.buildActivity(SectionsMatchs.class).setup().get();
		int[] buttons = {R.id.btn_phase_de_groupes, R.id.btn_huitiemes_de_finale, R.id.btn_quarts_de_finale, R.id.btn_demi_finales, R.id.btn_finale};
		// These codes are not in button order: the round of sixteen is "4", quarter-finals "2",
		// semi-finals "3" and the final "5".
		String[] sectionCodes = {"0", "4", "2", "3", "5"};
		for (int i = 0; i < buttons.length; i++) {
			sections.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(sections).getNextStartedActivity();
			assertEquals(MatchsActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(sectionCodes[i], next.getStringExtra("match_for_section"));
		}
		// Waits until the last detail file, detail_match26, exists and match.json has been
		// requested. Then every id from 21 to 26 is compared with its fixture.
		TestSupport.waitFor(() -> files.FileExist("detail_match26") && TestSupport.requestsSince(before).toString().contains("json/match.json"));
		for (int id = 21; id <= 26; id++) {
			assertEquals(TestSupport.feed("json/matchdetail" + id + ".json"), files.getFileContentText("detail_match" + id));
		}
		sections.findViewById(R.id.btn_retour).performClick();
		assertTrue(sections.isFinishing());
	}

	@Test
	public void gridGroupsConsecutiveHeadersOnRowsAndMapsClicks() throws Exception {
		JSONObject matchs = files.getFileContent("matchs.json");
		// Round 0 by description: A, B, A, B, so only consecutive equal ids share a header.
		StickyGridHeadersSimpleAdapterWrapper byGroup = new StickyGridHeadersSimpleAdapterWrapper(
				new MatchListAdapterEquipe(context, Match.getMatchsListBySection("0", matchs), R.layout.match_header, R.layout.match_item_equipe));
		// Groups A, B, A, B give four headers, because the two A runs are not adjacent. Header 2,
		// the second A, holds one match.
		assertEquals(4, byGroup.getNumHeaders());
		assertEquals(1, byGroup.getCountForHeader(2));

		// All matches by date: three dates of two matches, in three columns.
		StickyGridHeadersGridView grid = new StickyGridHeadersGridView(context, null);
		grid.setNumColumns(3);
		grid.setAdapter(new MatchsListAdapter<Object>(context, Match.getMatchsList(matchs), R.layout.match_header, R.layout.match_item));
		final int[] clicked = {-1};
		grid.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		ListAdapter cells = grid.getAdapter();
		// With three columns, each header fills a whole row (the header plus two fillers) and each
		// pair of matches is padded to three cells: 3 dates × 6 = 18 cells.
		assertEquals(18, cells.getCount());
		// Cell 6 starts the second date's header row, and cell 9 is the first match under that
		// date.
		assertEquals("Dimanche 17 janvier 2016", text(cells.getView(6, null, grid), R.id.textSeparator));
		assertEquals("Égypte", text(cells.getView(9, null, grid), R.id.name_eq1));
		// Cell 5 pads the first date's match row and cell 7 fills the second header row, so both
		// are disabled. Cell 16 is a match.
		assertTrue(!cells.isEnabled(5) && !cells.isEnabled(7) && cells.isEnabled(16));
		grid.performItemClick(null, 16, cells.getItemId(16));
		// Cell 16 is the second match of the third date (rows start at 12, matches at 15 and 16),
		// which is position 5 in the flat list.
		assertEquals(5, clicked[0]);
		grid.performItemClick(null, 11, -1);
		// A click on padding cell 11 never reaches the listener, so the last value stays.
		assertEquals(5, clicked[0]);

		grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
		grid.layout(0, 0, 300, 2000);
		assertEquals(300, grid.getChildAt(0).getWidth());
		// A header spans the full 300 px, while each match cell gets 300 / 3 = 100 px.
		assertEquals(100, grid.getChildAt(3).getWidth());
		assertTrue(grid.getChildAt(3).getTop() >= grid.getChildAt(0).getBottom() && grid.getChildAt(6).getTop() >= grid.getChildAt(4).getBottom());
	}

	@Test
	public void recycledRowsShowTheBoundMatchsOwnStateAndShots() throws Exception {
		ArrayList<Object> all = Match.getMatchsList(files.getFileContent("matchs.json"));
		Match played = Match.getMatchByID("21", all), shots = Match.getMatchByID("22", all), coming = Match.getMatchByID("23", all);
		// Only match 22 gets shot figures.
		shots.setTirs_equipe1("4");
		shots.setTirs_equipe2("3");
		MatchsListAdapter<Object> round = new MatchsListAdapter<Object>(context, new Object[] {played, coming}, R.layout.match_header, R.layout.match_item);
		View row = round.getView(0, null, null);
		// A row first bound to the played match, then reused for a coming one, must not keep the
		// state text "Terminé".
		assertEquals("", text(round.getView(1, row, null), R.id.etat));
		MatchListAdapterEquipe team = new MatchListAdapterEquipe(context, new Object[] {played, shots, coming}, R.layout.match_header, R.layout.match_item_equipe);
		View teamRow = team.getView(0, null, null);
		team.getView(1, teamRow, null);
		assertTrue(shown(teamRow, R.id.penalty));
		// Reusing the same row for the match with shots shows the penalty view with both figures.
		assertEquals("4 - 3", text(teamRow, R.id.penalty));
		assertEquals("", text(team.getView(2, teamRow, null), R.id.etat));
	}

	@Test
	public void roundShowsMatchesUnderDatesAndOpensDetail() throws Exception {
		// Opens round "0" as SectionsMatchs would.
		Intent intent = new Intent(context, MatchsActivity.class).putExtra("match_for_section", "0");
		MatchsActivity activity = Robolectric.buildActivity(MatchsActivity.class, intent).setup().get();
		ListAdapter cells = ((StickyGridHeadersGridView) activity.findViewById(R.id.grid)).getAdapter();
		assertEquals(6, cells.getCount());
		assertEquals("Vendredi 15 janvier 2016", text(cells.getView(0, null, null), R.id.textSeparator));
		View played = cells.getView(1, null, null);
		assertEquals("Tunisie 27 24 Égypte Terminé", text(played, R.id.name_eq1) + " " + text(played, R.id.score_equipe1) + " "
				+ text(played, R.id.score_equipe2) + " " + text(played, R.id.name_eq2) + " " + text(played, R.id.etat));
		// A played match shows the score block and hides the hour; the coming match below shows
		// the reverse.
		assertTrue(shown(played, R.id.support_score) && !shown(played, R.id.hour));
		View coming = cells.getView(4, null, null);
		assertEquals("Groupe A 18:00", text(coming, R.id.groupe_name) + " " + text(coming, R.id.hour));
		assertTrue(shown(coming, R.id.hour) && !shown(coming, R.id.support_score));
		assertEquals("23", clickCell(activity, 4));
	}

	@Test
	public void teamShowsMatchesUnderDescriptionsAndOpensDetail() throws Exception {
		// The team is passed as an int extra, while the round is passed as a String.
		Intent intent = new Intent(context, MatchForEquipeActivity.class).putExtra("match_for_equipe", 1);
		MatchForEquipeActivity activity = Robolectric.buildActivity(MatchForEquipeActivity.class, intent).setup().get();
		ListAdapter cells = ((StickyGridHeadersGridView) activity.findViewById(R.id.grid)).getAdapter();
		// Headers here are descriptions ("Groupe A", "Demi-finale 1"), and the date moves into
		// each match row.
		assertEquals(5, cells.getCount());
		assertEquals("Groupe A", text(cells.getView(0, null, null), R.id.textSeparator));
		assertEquals("Dimanche 17 janvier 2016 - 18:00", text(cells.getView(2, null, null), R.id.date));
		assertEquals("Demi-finale 1", text(cells.getView(3, null, null), R.id.textSeparator));
		assertEquals("25", clickCell(activity, 4));
	}

	@Test
	public void handlerManagerDownloadsTheAskedMatchDetail() throws Exception {
		int before = TestSupport.server().requests().size();
		new HandlerManager(context).downloadDetailMatch("22");
		// Runs the work the call posted on the main looper, then polls until the file matches the
		// fixture and match.json has been requested.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		TestSupport.waitFor(() -> TestSupport.feed("json/matchdetail22.json").equals(files.getFileContentText("detail_match22"))
				&& TestSupport.requestsSince(before).toString().contains("json/match.json"));
	}

	@Test
	public void detailShowsMatchAndReloadsDownloadedTimeline() throws Exception {
		int before = TestSupport.server().requests().size();
		Intent intent = new Intent(context, DetailMatchActivity.class).putExtra("id_match", "21");
		DetailMatchActivity activity = Robolectric.buildActivity(DetailMatchActivity.class, intent).setup().get();
		View top = activity.getWindow().getDecorView();
		assertEquals("Tunisie 27 24 Égypte", text(top, R.id.name_eq1) + " " + text(top, R.id.score_equipe1) + " "
				+ text(top, R.id.score_equipe2) + " " + text(top, R.id.name_eq2));
		assertTrue(shown(top, R.id.support_score) && !shown(top, R.id.hour));
		// Final, so the waitFor lambda can read it.
		final ListView timeline = (ListView) activity.findViewById(R.id.timeline);
		// No detail_match21 before the open: its rows can only come from the reload after the download.
		TestSupport.waitFor(() -> timeline.getAdapter().getCount() == 5);
		assertTrue(TestSupport.requestsSince(before).toString().contains("json/matchdetail21.json"));
		ListAdapter rows = timeline.getAdapter();
		// Row 4 is a goal and row 3 a yellow card; each is told apart by the drawable behind its
		// img view.
		View goal = rows.getView(4, null, timeline);
		assertEquals("5' But d'Amine Trabelsi, la Tunisie ouvre le score.", text(goal, R.id.minutes) + " " + text(goal, R.id.comment));
		assertEquals(R.drawable.but, shadowOf(goal.findViewById(R.id.img).getBackground()).getCreatedFromResId());
		View card = rows.getView(3, null, timeline);
		assertEquals(R.drawable.carton_jaune, shadowOf(card.findViewById(R.id.img).getBackground()).getCreatedFromResId());
		View advert = rows.getView(2, null, timeline);
		// Row 2 is an advert row: the pub container is shown and the comment container is hidden.
		assertTrue(shown(advert, R.id.support_pub) && !shown(advert, R.id.support_comment));
	}
}
