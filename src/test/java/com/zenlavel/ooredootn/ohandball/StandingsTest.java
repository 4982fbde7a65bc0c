package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.model.Buteur;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

	private LocallyFiles files;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		files = new LocallyFiles(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until any request logged after the first before ones contains path.
	 */
	private static void waitForRequest(int before, String path) throws Exception {
		TestSupport.waitFor(() -> String.join("\n", TestSupport.requestsSince(before)).contains(path));
	}

	@Test
	public void classementShowsOneHeaderPerGroupAndEachTeamsFigures() throws Exception {
		files.saveLocallyFile("classement.json", TestSupport.feed("json/classement.json"));
		files.saveLocallyFile("equipes.json", TestSupport.feed("json/equipe.json"));
		int before = TestSupport.server().requests().size();
		ClassementActivity activity = Robolectric.buildActivity(ClassementActivity.class).setup().get();
		ViewGroup grid = (ViewGroup) activity.findViewById(R.id.grid_classement);

		// The grid holds six children: a header at 0 and another at 3, each followed by two team
		// rows.
		assertEquals(6, grid.getChildCount());
		assertEquals("Groupe A", text(grid.getChildAt(0), R.id.groupe_name));
		assertEquals("Groupe B", text(grid.getChildAt(3), R.id.groupe_name));
		View row = grid.getChildAt(1);
		assertEquals("Tunisie", text(row, R.id.equipe_name));
		int[] ids = {R.id.tv_jj, R.id.tv_g, R.id.tv_n, R.id.tv_p, R.id.tv_bp, R.id.tv_bc, R.id.tv_plus_s, R.id.tv_pts};
		// The expected texts follow the order of ids, and the goal difference 27 - 24 is shown
		// with its sign as "+3".
		String[] figures = {"1", "1", "0", "0", "27", "24", "+3", "2"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(figures[i], text(row, ids[i]));
		}
		assertEquals("Maroc", text(grid.getChildAt(5), R.id.equipe_name));
		waitForRequest(before, "img/flag_4.png");
	}

	@Test
	public void classementLeavesOutTeamsWithoutId() throws Exception {
		JSONObject feed = new JSONObject(TestSupport.feed("json/classement.json"));
		// A team with a null id is added to group A, and the count below must stay at six.
		feed.getJSONArray("groupe").getJSONObject(0).getJSONArray("equipe").put(new JSONObject("{\"id\":null,\"namefr\":\"?\"}"));
		files.saveLocallyFile("classement.json", feed.toString());
		ClassementActivity activity = Robolectric.buildActivity(ClassementActivity.class).setup().get();
		assertEquals(6, ((ViewGroup) activity.findViewById(R.id.grid_classement)).getChildCount());
	}

	@Test
	public void buteursShowsScorersOnlyMostGoalsFirstWithShadedRows() throws Exception {
		files.saveLocallyFile("butteurs.json", TestSupport.feed("json/butteur.json"));
		int before = TestSupport.server().requests().size();
		ButeurActivity activity = Robolectric.buildActivity(ButeurActivity.class).setup().get();
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.list_buteurs);

		// Only four rows are shown because players without goals are left out, as the last test
		// checks on Buteur directly.
		assertEquals(4, list.getChildCount());
		String[] names = {"Amine Trabelsi ", "Messaoud Haddad ", "Omar Fathy ", "Adil Tazi "};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(list.getChildAt(i), R.id.player_name));
		}
		View first = list.getChildAt(0);
		// The first row shows rank #1 although its row number, as the last test shows, counts from
		// 0.
		assertEquals("#1", text(first, R.id.player_rank));
		assertEquals("Nombre de buts : 9", text(first, R.id.player_buts));
		// Rows alternate between two shades: #cce4e4e4 on the first and #ccf5f5f5 on the second.
		assertEquals(Color.parseColor("#cce4e4e4"), ((ColorDrawable) first.findViewById(R.id.support).getBackground()).getColor());
		assertEquals(Color.parseColor("#ccf5f5f5"), ((ColorDrawable) list.getChildAt(1).findViewById(R.id.support).getBackground()).getColor());
		waitForRequest(before, "img/joueur_102.png");
		waitForRequest(before, "img/flag_4.png");
	}

	@Test
	public void buteurSortsByGoalsDescendingAndDropsZeroGoals() throws Exception {
		JSONObject feed = new JSONObject("{\"butteurs\":[{\"namefr\":\"a\",\"nbrbut\":\"0\"},{\"namefr\":\"b\",\"nbrbut\":\"3\"},"
				+ "{\"namefr\":\"c\",\"nbrbut\":\"12\"},{\"namefr\":\"d\",\"nbrbut\":\"0\"},{\"namefr\":\"e\",\"nbrbut\":\"3\"}]}");
		// The players are sorted by goals, highest first, and ties keep feed order: 12 (c), then 3
		// (b, e), then 0 (a, d). The feed's "c" comes back from getNamefr as "C ".
		ArrayList<Buteur> all = Buteur.getListJoueurs(feed);
		assertEquals("C B E A D ", names(all));

		// The players with 0 goals, a and d, are dropped.
		ArrayList<Buteur> scorers = Buteur.getListButeurs(all);
		assertEquals("C B E ", names(scorers));
		// E ties B on 3 goals yet gets row number 2, its zero-based position, rather than a shared
		// rank.
		assertEquals(2, scorers.get(2).getRowNbr());
	}

	/**
	 * Names are joined with nothing between them because each one already ends in a space.
	 */
	private static String names(ArrayList<Buteur> list) {
		String names = "";
		for (Buteur buteur : list) {
			names += buteur.getNamefr();
		}
		return names;
	}
}
