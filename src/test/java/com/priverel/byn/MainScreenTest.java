/*
 * Tests the main screen's lists and navigation against the test service, and checks that a
 * recycled message row never keeps the photo of the item it showed before.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priverel.byn.util.MyUtil;
import com.priverel.byn.widget.MyListAdapter;
import com.priverel.byn.widget.MyMsgLiuyiListAdapter;
import com.priverel.byn.widget.MyMsgLiuyiListAdapter.MyMsgLiuyiItem;

import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class MainScreenTest extends AppCase {

	/**
	 * The listeners read only position, so no row view is needed.
	 */
	static void openRow(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	@Test
	public void recycledRowDropsTheEarlierItemsPhoto() throws Exception {
		// Only 1_small.jpg is placed in the service's photo folder, so the load for the second row
		// finds no photo.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photos.resolve("1_small.jpg").toFile());
		// Async tasks run immediately on the calling thread, and idling the main looper below
		// delivers their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context = RuntimeEnvironment.getApplication();
		MyMsgLiuyiListAdapter rows = new MyMsgLiuyiListAdapter(context, Files.createTempDirectory("cache").toFile());
		for (String photo : new String[] { "1_small.jpg", "2_small.jpg" }) {
			MyMsgLiuyiItem item = new MyMsgLiuyiItem();
			item.headimg += photo;
			item.pa = item.ca = "";
			rows.mItems.add(item);
		}
		View row = rows.getView(0, null, null);
		// Row 1 reuses row 0's view, so the loads for both items target the same ImageView.
		assertSame(row, rows.getView(1, row, null));
		shadowOf(Looper.getMainLooper()).idle();
		ImageView image = row.findViewById(R.id.iv_head);
		// The image must still be the icon placeholder, not the 8-pixel photo of the earlier item.
		assertEquals(context.getDrawable(R.drawable.icon).getIntrinsicWidth(), image.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void searchListsSettingsAndLogout() throws Exception {
		// me sends a letter to he, follows she, and is followed by he; each of the three message
		// lists below expects one of these people.
		String[] me = newUser("我"), he = newUser("小李"), she = newUser("小芳");
		api("/webservice/2.1/apisendletter?" + me[3] + "&fromId=" + me[0] + "&toId=" + he[0] + "&msg=hi");
		api("/webservice/2.1/apilookout?" + me[3] + "&toid=" + she[0]);
		api("/webservice/2.1/apilookout?" + he[3] + "&toid=" + me[0]);
		signIn(me);
		MainA a = start(MainA.class, null);
		AdapterView<?> grid = a.findViewById(R.id.grid), list = a.findViewById(R.id.lv_peo);
		MyListAdapter people = (MyListAdapter) grid.getAdapter();
		// The search returns the other two users, not the signed-in one.
		waitFor(() -> people.getCount() == 2);
		assertEquals("小李 小芳", people.mItems.get(0).nickname + " " + people.mItems.get(1).nickname);
		// The row carries place names, not the codes used at registration.
		assertEquals("上海 徐汇区", people.mItems.get(1).pa + " " + people.mItems.get(1).ca);
		assertTrue(grid.isShown());
		// The toggle inside the grid layout switches to the list layout, which shows the same
		// adapter.
		a.findViewById(R.id.i_main_position_g).findViewById(R.id.btn_t_listchange).performClick();
		assertTrue(list.isShown());
		assertFalse(grid.isShown());
		assertSame(people, list.getAdapter());
		// Row 1 is she, so her profile opens with her id.
		openRow(list, 1);
		Intent intent = next(a);
		assertEquals(PeoA.class.getName() + " " + she[0], intent.getComponent().getClassName() + " " + intent.getStringExtra("pid"));

		AdapterView<?> msgs = a.findViewById(R.id.lv_msg);
		MyMsgLiuyiListAdapter rows = (MyMsgLiuyiListAdapter) msgs.getAdapter();
		a.findViewById(R.id.btn_b_msg).performClick();
		assertTrue(msgs.isShown());
		// Each list has one row, so the nickname check is what tells a fresh load apart from rows
		// that were already there.
		waitFor(() -> rows.getCount() == 1 && rows.mItems.get(0).nickname.equals("小李"));
		openRow(msgs, 0);
		intent = next(a);
		// A letter row opens a conversation and passes the id as toid.
		assertEquals(MsgA.class.getName() + " " + he[0], intent.getComponent().getClassName() + " " + intent.getStringExtra("toid"));
		a.findViewById(R.id.btn_t_liuyi).performClick();
		// The lookout list shows whom me follows, and its rows open profiles by pid.
		waitFor(() -> rows.getCount() == 1 && rows.mItems.get(0).nickname.equals("小芳"));
		openRow(msgs, 0);
		assertEquals(she[0], next(a).getStringExtra("pid"));
		a.findViewById(R.id.btn_t_beiliuyi).performClick();
		// The belookout list shows who follows me.
		waitFor(() -> rows.getCount() == 1 && rows.mItems.get(0).nickname.equals("小李"));

		a.findViewById(R.id.btn_b_peo).performClick();
		// btn_t_change is handled through openids and opens EditA.
		a.findViewById(R.id.btn_t_change).performClick();
		assertEquals(EditA.class.getName(), started(a));
		a.findViewById(R.id.btn_b_setting).performClick();
		int[] items = { R.id.tv_modifypw, R.id.tv_reportmsg, R.id.tv_byn };
		Class<?>[] screens = { ModifyPWA.class, ReportMsgA.class, a_byn.class };
		// Each settings item starts the screen at the same index in openscreens.
		for (int i = 0; i < items.length; i++) {
			a.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), started(a));
		}
		a.findViewById(R.id.tv_exit).performClick();
		assertTrue(a.isFinishing());
		// Exit saves the logged-out status and closes the screen.
		assertEquals("no", new MyUtil(a).getLoginStatus());
	}
}
