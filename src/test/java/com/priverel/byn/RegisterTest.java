/*
 * Walks registration through its three screens. RegA checks the phone, gets a code and creates the
 * account. RegA1 needs every field and saves them. RegA2 leads into MainA and marks the user as
 * logged in. Direct calls to the service stub then check the stored account.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.priverel.byn.util.MyUtil;

import java.time.LocalDate;
import java.time.Period;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppCase {

	@Test
	public void stepOneChecksPhoneThenGetsCodeAndAccount() throws Exception {
		RegA a = start(RegA.class, null);
		type(a, R.id.et_tel, "1380000000");
		a.findViewById(R.id.btn_getcode).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		// A fresh number is needed because the stub refuses a phone that is already registered.
		String phone = String.valueOf(++phones);
		type(a, R.id.et_tel, phone);
		a.findViewById(R.id.btn_getcode).performClick();
		waitFor(() -> !a.findViewById(R.id.btn_getcode).isEnabled());
		// The code the screen received from the stub is read from the activity and typed back, as
		// a user would.
		type(a, R.id.et_code, a.getcode);
		type(a, R.id.et_pw, "s&c #1");
		a.findViewById(R.id.btn_t_next).performClick();
		Intent intent = waitNext(a);
		assertEquals(RegA1.class.getName(), intent.getComponent().getClassName());
		Bundle extras = intent.getExtras();
		assertEquals(new MyUtil(a).GetUserinfor().get(0), extras.getString("userid"));
		assertEquals(phone + " s&c #1", extras.getString("username") + " " + extras.getString("password"));
		// Encoded by hand: & becomes %26, # becomes %23 and the space becomes +.
		assertTrue(api("/webservice/apilogin?lat=0&lng=0&username=" + phone + "&password=s%26c+%231").getBoolean("status"));
	}

	@Test
	public void stepTwoNeedsEveryFieldThenStoresAndLeadsIntoMain() throws Exception {
		String[] user = newUser("临时");
		RegA1 a = start(RegA1.class, new Intent().putExtra("userid", user[0]).putExtra("username", user[1])
				.putExtra("password", user[2]));
		type(a, R.id.et_nikename, "小红");
		type(a, R.id.et_birthdate, "1990-06-01");
		a.findViewById(R.id.btn_t_next).performClick();
		assertEquals("所有项都为必填项！", ShadowToast.getTextOfLatestToast());

		choose(a, R.id.et_sex, 1);
		assertEquals("女", text(a, R.id.et_sex));
		choose(a, R.id.et_adress, 0);
		assertEquals("上海 徐汇区", text(a, R.id.et_adress));
		// Choosing the address again replaces the first choice, so only the second one reaches the
		// server.
		choose(a, R.id.et_adress, 1);
		assertEquals("广东 深圳", text(a, R.id.et_adress));
		choose(a, R.id.et_currentstatus, 0);
		assertEquals("未婚", text(a, R.id.et_currentstatus));
		a.findViewById(R.id.btn_t_next).performClick();
		Intent intent = waitNext(a);
		assertEquals(RegA2.class.getName(), intent.getComponent().getClassName());

		JSONObject info = api("/webservice/2.1/apiuserpage?id=" + user[0] + "&" + user[3]).getJSONObject("userInfo");
		assertEquals("小红 广东 深圳 501", info.getString("nickname") + " " + info.getString("residential_province_name")
				+ " " + info.getString("residential_city_name") + " " + info.getString("marital_status"));
		// The stub derives age from the birthday in whole years, the same way Period.getYears does
		// here.
		assertEquals(Period.between(LocalDate.of(1990, 6, 1), LocalDate.now()).getYears(), info.getInt("age"));

		RegA2 done = start(RegA2.class, intent);
		// RegA2 starts nothing by itself; MainA comes only after the button is pressed.
		assertNull(next(done));
		done.findViewById(R.id.btn_t_next).performClick();
		assertEquals(MainA.class.getName(), started(done));
		assertEquals("yes", new MyUtil(done).getLoginStatus());
	}
}
