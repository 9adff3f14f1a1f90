/*
 * Edits the user's own profile on EditA and checks the saved values on PeoA. It then walks
 * ModifyPWA through a mismatch, a wrong old password and a good change. The result is confirmed in
 * local storage and by logging in with both the old and the new password.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.priverel.byn.util.MyUtil;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppCase {

	@Test
	public void wheelChoiceAndContactAreSavedAndShownOnPage() throws Exception {
		String[] me = newUser("我");
		signIn(me);
		EditA a = start(EditA.class, null);
		// Waiting for the residence text makes sure the stored profile has loaded before any wheel
		// is changed, so the loaded values cannot overwrite the choices made below.
		waitFor(() -> text(a, R.id.s_pa_txt).equals("上海 徐汇区"));
		assertEquals("未婚", text(a, R.id.s_status_txt));
		choose(a, R.id.s_educational, 3);
		assertEquals("硕士", text(a, R.id.s_educational_txt));
		choose(a, R.id.s_weight, 0);
		assertEquals("41", text(a, R.id.s_weight_txt));
		choose(a, R.id.s_native, 0);
		assertEquals("上海 徐汇区", text(a, R.id.s_native_txt));
		a.findViewById(R.id.s_contact).performClick();
		AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(contact).getView()).setText("微信wo");
		contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(a, R.id.s_contact_txt).equals("微信wo"));
		a.findViewById(R.id.btn_t_finish).performClick();
		waitToast("资料修改成功");
		waitFor(a::isFinishing);

		PeoA page = start(PeoA.class, new Intent().putExtra("pid", me[0]));
		waitFor(() -> page.peoAdapteruserm.getCount() == 10);
		assertEquals("硕士 微信wo", right(page.peoAdapteruserinfo, 2) + " " + right(page.peoAdapteruserm, 7));
	}

	@Test
	public void passwordChangeNeedsMatchAndOldPassword() throws Exception {
		String[] me = newUser("我");
		signIn(me);
		ModifyPWA a = start(ModifyPWA.class, null);
		// The tries run in order on one screen. The first two must fail so that me[2] is still the
		// old password for the third. The third uses &, a space and +, which tests that the new
		// password survives URL encoding.
		String[][] tries = { { me[2], "new1", "new2" }, { "bad", "new1", "new1" }, { me[2], "n&w 2+", "n&w 2+" } };
		String[] answers = { "两次输入的新密码不一致！", "原密码错误", "密码修改成功" };
		for (int i = 0; i < tries.length; i++) {
			type(a, R.id.et_oldpw, tries[i][0]);
			type(a, R.id.et_newpw, tries[i][1]);
			type(a, R.id.et_renewpw, tries[i][2]);
			a.findViewById(R.id.btn_t_finish).performClick();
			waitToast(answers[i]);
		}
		assertEquals("n&w 2+", new MyUtil(a).GetUserinfor().get(2));
		String login = "/webservice/apilogin?lat=0&lng=0&username=" + me[1] + "&password=";
		assertFalse(api(login + URLEncoder.encode(me[2], "UTF-8")).getBoolean("status"));
		assertTrue(api(login + URLEncoder.encode("n&w 2+", "UTF-8")).getBoolean("status"));
	}
}
