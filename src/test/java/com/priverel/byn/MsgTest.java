/*
 * Drives the letter screen MsgA against the service stub through AppCase's helpers. One test sends
 * a letter from one account and then reopens the conversation as the other account. The other test
 * seeds 25 letters through the API and checks that scrolling to the bottom fetches the rest.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MsgTest extends AppCase {

	@Test
	public void emptyIsRefusedAndALetterShowsOnBothSides() throws Exception {
		String[] me = newUser("我"), he = newUser("小李");
		signIn(me);
		MsgA a = start(MsgA.class, new Intent().putExtra("toid", he[0]));
		a.findViewById(R.id.btn_send).performClick();
		// The refusal is read straight after the click, with no wait, so it must come before any
		// answer from the server.
		assertEquals("请输入发送内容！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_send, "你好");
		a.findViewById(R.id.btn_send).performClick();
		waitToast("发送成功");
		waitFor(() -> a.msglistAdapter.getCount() == 1);
		assertEquals("你好", a.msglistAdapter.mItems.get(0).content);

		signIn(he);
		MsgA b = start(MsgA.class, new Intent().putExtra("toid", me[0]));
		waitFor(() -> b.msglistAdapter.getCount() == 1);
		// Seen from the receiving side, the same letter arrives with type 2.
		assertEquals("你好 2", b.msglistAdapter.mItems.get(0).content + " " + b.msglistAdapter.mItems.get(0).type);
		assertEquals("我", text(b, R.id.tv_t_title));
	}

	@Test
	public void longConversationLoadsEveryLetterOnScrolling() throws Exception {
		String[] me = newUser("我"), he = newUser("小李");
		for (int i = 1; i <= 25; i++) {
			api("/webservice/2.1/apisendletter?" + he[3] + "&fromId=" + he[0] + "&toId=" + me[0] + "&msg=" + i);
		}
		signIn(me);
		MsgA a = start(MsgA.class, new Intent().putExtra("toid", he[0]));
		// Only 20 of the 25 letters come with the first page; the stub's page() then answers page
		// 2 with entries 20 to 24, the five still missing.
		waitFor(() -> a.msglistAdapter.getCount() == 20);
		ListView list = a.findViewById(R.id.lv_msg);
		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(19, list.getLastVisiblePosition());
		// setSelection moves the list without any scroll-state change, so the list's own listener
		// is fetched by reflection and told that scrolling went idle at the last row.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> a.msglistAdapter.getCount() == 25);
		assertEquals("25", a.msglistAdapter.mItems.get(24).content);
	}
}
