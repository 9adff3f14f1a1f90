package com.priverel.byn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priverel.byn.util.DBHelper;
import com.priverel.byn.util.HttpHelp;
import com.priverel.byn.util.MyUtil;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStub;

/**
 * Starts a new service stand-in for each test, points the app's fixed hosts at it, copies the base
 * data out as the app's start does, and holds the tests' helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	ServiceStub stub;
	Path photos;
	static long phones = 13800000000L;

	@Before
	public void pointAppAtStub() throws Exception {
		photos = Files.createTempDirectory("photos");
		stub = new ServiceStub(photos, Path.of("src/main/sql/basedata.sql"));
		// The app's addresses name fixed hosts. Setting the plain-http proxy sends all of them to
		// the stub.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.port()));
		new DBHelper(RuntimeEnvironment.getApplication()).CreateDatabase();
	}

	/** Each request's password went in a form body, never in an address that logs and proxies keep. */
	@After
	public void stopStub() {
		stub.stop();
		// Every address the stub received is checked, including those of the setup requests.
		for (String address : stub.addresses) {
			assertFalse(address, address.contains("password="));
		}
	}

	/** Waits, bounded, for what the app's worker threads bring about, running the main looper meanwhile. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Gives up after about 500 × 20 ms, roughly ten seconds.
		for (int i = 0; i < 500; i++) {
			// Runs what the worker threads posted to the main thread, such as handler messages and
			// toasts.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	static void waitToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static JSONObject api(String path) {
		int i = path.indexOf('?');
		// Splits at the first '?'. The rest goes as the form body, so a path without '?' is not
		// accepted.
		return HttpHelp.HttpPostConnHelp(path.substring(0, i), path.substring(i + 1), null);
	}

	/**
	 * A user registered through the service, with both steps: {id, phone, password, auth query}.
	 * The password holds characters that a form or query reserves.
	 */
	static String[] newUser(String nickname) throws Exception {
		String phone = String.valueOf(++phones);
		// Encoded once for the form body. The caller receives the raw password at index 2.
		String pw = URLEncoder.encode("p&w #1+", "UTF-8");
		// The stub returns the code that the registration needs.
		String code = api("/webservice/apisendMsg?phone=" + phone).getString("code");
		String id = api("/webservice/2.1/apiregister?username=" + phone + "&password=" + pw + "&randomcode=" + code)
				.getJSONObject("userInfo").getString("id");
		// Carries the encoded password, for form bodies only.
		String auth = "userid=" + id + "&username=" + phone + "&password=" + pw;
		api("/webservice/2.1/apiregisterStepTwo?" + auth + "&nickname=" + URLEncoder.encode(nickname, "UTF-8")
				+ "&sex=201&birthday=1990-01-01&residential_province=2&residential_city=202"
				+ "&residential_country=567&marital_status=501&phone=" + phone);
		return new String[] { id, phone, "p&w #1+", auth };
	}

	static void signIn(String[] user) {
		MyUtil util = new MyUtil(RuntimeEnvironment.getApplication());
		util.inUserName(user[0], user[1], user[2]);
		util.inLoginStatus("yes");
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the activity to start the next screen and gives its intent. */
	static Intent waitNext(Activity activity) throws Exception {
		// One-element array, so the lambda can hand back the intent it saw.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next(activity)) != null);
		return started[0];
	}

	static String started(Activity activity) {
		return next(activity).getComponent().getClassName();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Opens a field's wheel dialog, drags its first wheel up by the given number of items (an item
	 * is twice its 18sp text) and confirms the choice.
	 */
	static void choose(Activity activity, int field, int items) {
		activity.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View wheel = dialog.findViewById(R.id.wheelempty);
		// Starts at y 200 and moves up by items rows of 36sp, plus one pixel so the truncation in
		// the wheel gives exactly items steps. Two items at density 1 gives y 127, a 73px move and
		// 2 steps.
		float y = 200 - items * 36 * wheel.getResources().getDisplayMetrics().scaledDensity - 1;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
		dialog.findViewById(R.id.btn_t_finish).performClick();
	}

	/** The value text that a PeoListAdapter row shows. */
	static String right(BaseAdapter adapter, int row) {
		return ((TextView) adapter.getView(row, null, null).findViewById(R.id.tv_right)).getText().toString();
	}
}
