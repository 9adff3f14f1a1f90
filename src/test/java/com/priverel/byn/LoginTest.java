/*
 * Drives the login screen against the test service: an empty password is refused on the device, a
 * wrong one shows the server's message, and the right one opens the main screen and saves the
 * user.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.priverel.byn.util.MyUtil;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppCase {

	@Test
	public void emptyFieldIsRefused() {
		BynMainActivity a = start(BynMainActivity.class, null);
		// Only the user name is filled in, so the check fails before any request is made and no
		// screen starts.
		type(a, R.id.et_username, "13800000001");
		a.findViewById(R.id.btn_login).performClick();
		assertEquals("用户名和密码不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(next(a));
	}

	@Test
	public void wrongPasswordShowsServerMsgAndRightOneOpensMainAndIsRemembered() throws Exception {
		String[] user = newUser("小王");
		BynMainActivity a = start(BynMainActivity.class, null);
		type(a, R.id.et_username, user[1]);
		type(a, R.id.et_password, "wrong");
		a.findViewById(R.id.btn_login).performClick();
		waitToast("用户名或密码错误");
		// The progress dialog must close before the test checks that no screen was started.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(next(a));

		type(a, R.id.et_password, user[2]);
		a.findViewById(R.id.btn_login).performClick();
		assertEquals(MainA.class.getName(), waitNext(a).getComponent().getClassName());
		MyUtil util = new MyUtil(a);
		// The saved values come back in the order id, name, password.
		assertEquals(Arrays.asList(user[0], user[1], user[2]), util.GetUserinfor());
		// A fresh login screen goes straight to MainA because the login is remembered.
		assertEquals(MainA.class.getName(), started(start(BynMainActivity.class, null)));
	}
}
