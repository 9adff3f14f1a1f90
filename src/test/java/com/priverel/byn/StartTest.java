/*
 * Deleting the database first makes the start copy the base data out again, so the lookups below
 * test that fresh copy rather than one left behind by an earlier run.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.priverel.byn.util.DBHelper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the login screen shows, the base data is copied out and answers; the screen is saved as target/start.png. */
public class StartTest extends AppCase {

	@Test
	public void loginScreenShowsAndBaseDataAnswers() throws Exception {
		new DBHelper(RuntimeEnvironment.getApplication()).DelDatebase();
		BynMainActivity a = start(BynMainActivity.class, null);
		for (int id : new int[] { R.id.et_username, R.id.et_password, R.id.btn_login, R.id.txt_reg }) {
			assertTrue(a.findViewById(id).isShown());
		}
		DBHelper db = new DBHelper(a);
		assertTrue(db.IsExistsDB());
		Cursor c = db.GetPropertyList("性别");
		// A new cursor sits before the first row, so it has to be moved before any column is read.
		c.moveToFirst();
		assertEquals("201 男", c.getString(0) + " " + c.getString(1));
		assertEquals(2, c.getCount());
		assertEquals("3,302", db.GetIDfromDistrict("深圳", 0));
		assertEquals("深圳", db.GetDistrictNameByID("302"));

		View root = a.getWindow().getDecorView();
		// The decor view must already be laid out here, because createBitmap refuses a width or
		// height of zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
