/*
 * Robolectric tests for the team screens in French and Arabic: the team list, a team's page, and
 * its players, player, matches and jersey screens. setUp stores equipes.json and team 1's details
 * from the test feeds, and gives SplashScreenActivity a fresh HandlerManager. Screens are reached
 * by tapping and then building the activity from the started intent. Image loads are checked in
 * the request log of TestSupport's server.
 */
package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EquipesActivityTest {

	private Context context;
	private LocallyFiles files;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		context = RuntimeEnvironment.getApplication();
		files = new LocallyFiles(context);
		files.saveLocallyFile("equipes.json", TestSupport.feed("json/equipe.json"));
		files.saveLocallyFile("detail_equipe1", TestSupport.feed("json/detailequipe1.json"));
		// The static HandlerManager is replaced in each test with one built on the test
		// application.
		SplashScreenActivity.mHandlerManager = new HandlerManager(context);
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	private <T extends Activity> T open(Class<T> cls, int equipeId) {
		// Opens a screen directly with the team id as "equipe_id", skipping the screens before it.
		return Robolectric.buildActivity(cls, new Intent(context, cls).putExtra("equipe_id", equipeId)).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean requested(int before, String path) throws Exception {
		// Only requests after the given count are searched, so earlier image loads do not count.
		return String.join("\n", TestSupport.requestsSince(before)).contains(path);
	}

	/** Opens the team page, taps one of its buttons and opens the screen it starts, as the app does. */
	private <T extends Activity> T fromTeam(Class<T> cls, int equipeId, int button) {
		EquipeDetailActivity detail = open(EquipeDetailActivity.class, equipeId);
		detail.findViewById(button).performClick();
		// Robolectric removes the started intent from its queue when it is read here, so a second
		// read would not return it.
		return Robolectric.buildActivity(cls, shadowOf(detail).getNextStartedActivity()).setup().get();
	}

	/** Taps a cell of team 1's players grid and opens the player screen it starts. */
	private DetailJoueurActivity openPlayer(int cell) {
		JoueursActivity players = fromTeam(JoueursActivity.class, 1, R.id.btn_joueurs);
		((GridView) players.findViewById(R.id.grid)).performItemClick(null, cell, cell);
		return Robolectric.buildActivity(DetailJoueurActivity.class, shadowOf(players).getNextStartedActivity()).setup().get();
	}

	@Test
	public void listShowsTeamsOpensTheTappedOneAndDownloadsDetails() throws Exception {
		// Emptying team 1's details lets the check at the end prove that the list screen downloads
		// them again.
		files.saveLocallyFile("detail_equipe1", "");
		EquipesActivity equipes = Robolectric.buildActivity(EquipesActivity.class).setup().get();
		ListView list = (ListView) equipes.findViewById(android.R.id.list);

		// Algérie sits at position 2 and its id is 3.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Algérie", list.getAdapter().getItem(2));
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(equipes).getNextStartedActivity();
		assertEquals(EquipeDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("equipe_id", 0));

		// Runs main-looper work that is delayed up to 200 ms, then waits for team 4's file to
		// arrive before checking all four files.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		TestSupport.waitFor(() -> TestSupport.feed("json/detailequipe4.json").equals(files.getFileContentText("detail_equipe4")));
		for (int id = 1; id <= 4; id++) {
			assertEquals(TestSupport.feed("json/detailequipe" + id + ".json"), files.getFileContentText("detail_equipe" + id));
		}
	}

	@Test
	public void teamPageShowsTeamAndItsButtonsOpenPlayersMatchesAndJersey() throws Exception {
		int before = TestSupport.server().requests().size();
		EquipeDetailActivity detail = open(EquipeDetailActivity.class, 2);

		assertEquals("Égypte", text(detail, R.id.equipe_name));
		assertEquals("Sélectionneur : Karim Hassan", text(detail, R.id.selectionneur_name));
		// For team 2, the flag is requested as "/img/flag_2.png".
		TestSupport.waitFor(() -> requested(before, "/img/flag_2.png"));
		int[] buttons = {R.id.btn_joueurs, R.id.btn_matchs, R.id.btn_maillot};
		Class<?>[] screens = {JoueursActivity.class, MatchForEquipeActivity.class, MaillotActivity.class};
		for (int i = 0; i < 3; i++) {
			detail.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(detail).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(2, next.getIntExtra("equipe_id", 0));
		}
		// The loop already consumed the matches intent, so the button is clicked again to read its
		// "match_for_equipe" extra.
		detail.findViewById(R.id.btn_matchs).performClick();
		assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("match_for_equipe", 0));
	}

	@Test
	public void playersShowTeamHeaderAndPositionHeadersAndATapOpensThePlayer() throws Exception {
		JoueursActivity players = fromTeam(JoueursActivity.class, 1, R.id.btn_joueurs);
		GridView grid = (GridView) players.findViewById(R.id.grid);

		assertEquals("Tunisie", text(players, R.id.equipe_name));
		assertEquals("Sélectionneur : Sami Ben Amor", text(players, R.id.selectionneur_name));
		// Rows are drawn straight from the adapter: positions 0 and 2 carry position headers, and
		// position 3 is the player tapped below.
		TextView header = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.textSeparator);
		assertEquals("Gardien de but", header.getText().toString());
		TextView second = (TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.textSeparator);
		assertEquals("Arrière", second.getText().toString());
		TextView name = (TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.joueur_name);
		// The expected name keeps its trailing space exactly as displayed.
		assertEquals("Amine Trabelsi ", name.getText().toString());

		grid.performItemClick(null, 3, 3);
		Intent next = shadowOf(players).getNextStartedActivity();
		assertEquals(DetailJoueurActivity.class.getName(), next.getComponent().getClassName());
		// The tap stores the player in DetailJoueurActivity's static field; row 3 holds player
		// 102.
		assertEquals("102", DetailJoueurActivity.joueur.getId());
	}

	@Test
	public void playerPageShowsThePlayer() throws Exception {
		int before = TestSupport.server().requests().size();
		DetailJoueurActivity player = openPlayer(3);

		assertEquals("Amine Trabelsi ", text(player, R.id.player_name));
		assertEquals("Arrière", text(player, R.id.player_position));
		assertEquals("7", text(player, R.id.numero_maillot));
		assertEquals("1,90 m", text(player, R.id.taille));
		assertEquals("90 kg", text(player, R.id.poids));
		assertEquals("26 ans", text(player, R.id.age));
		assertTrue(shadowOf((WebView) player.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("Amine Trabelsi, arrière"));
		// Both the player's photo and the team's flag must have been requested.
		TestSupport.waitFor(() -> requested(before, "/img/joueur_102.png") && requested(before, "/img/flag_1.png"));
	}

	@Test
	public void jerseyPageShowsTeamAndJersey() throws Exception {
		int before = TestSupport.server().requests().size();
		MaillotActivity maillot = fromTeam(MaillotActivity.class, 3, R.id.btn_maillot);

		assertEquals("Algérie", text(maillot, R.id.equipe_name));
		TestSupport.waitFor(() -> requested(before, "/img/maillot_3.png") && requested(before, "/img/flag_3.png"));
	}

	@Test
	public void playersAndJerseyHeadersAreFilledAgainWhenTheScreenIsRecreated() {
		for (Class<? extends Activity> cls : Arrays.asList(JoueursActivity.class, MaillotActivity.class)) {
			Intent intent = new Intent(context, cls).putExtra("equipe_id", 3);
			// recreate() builds the activity again, which checks that the team name is filled on
			// every creation and not only the first.
			assertEquals("Algérie", text(Robolectric.buildActivity(cls, intent).setup().recreate().get(), R.id.equipe_name));
		}
	}

	@Test
	public void playerPageWithoutItsPlayerCloses() {
		// The static player is cleared so that the screen starts with nothing to show.
		DetailJoueurActivity.joueur = null;
		assertTrue(Robolectric.buildActivity(DetailJoueurActivity.class).setup().get().isFinishing());
	}

	@Test
	public void arabicShowsArabicNamesPositionsAndTexts() throws Exception {
		Languages.myLocale = "ar";
		// The language is set both in memory and in the stored lng.txt file.
		files.saveLocallyFile("lng.txt", "ar");
		EquipesActivity equipes = Robolectric.buildActivity(EquipesActivity.class).setup().get();
		assertEquals("تونس", ((ListView) equipes.findViewById(android.R.id.list)).getAdapter().getItem(0));
		// The Arabic coach prefix replaces the French one.
		assertEquals("المدرب : سامي بن عمر", text(open(EquipeDetailActivity.class, 1), R.id.selectionneur_name));

		DetailJoueurActivity player = openPlayer(1);
		assertEquals("محمد بن علي", text(player, R.id.player_name));
		assertEquals("حارس المرمى", text(player, R.id.position));
		assertEquals("95 كغ", text(player, R.id.poids));
		// Arabic player text is wrapped with a right-to-left direction.
		assertTrue(shadowOf((WebView) player.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("dir=\"rtl\""));
	}
}
