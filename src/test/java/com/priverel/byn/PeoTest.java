/*
 * Checks the profile screen PeoA against the service stub. Fields set through the API, or straight
 * in the stub's requirement map, show in its three adapters. The follow and report buttons change
 * the lists the stub answers with. An unknown user still gets the requirement rows, and an album
 * written as JPEG files opens in PicA.
 */
package com.priverel.byn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class PeoTest extends AppCase {

	/**
	 * True only when there are exactly count children and each one already holds a bitmap, so it
	 * passes once every image has loaded; zero children with count 0 also passes.
	 */
	static boolean allLoaded(LinearLayout images, int count) {
		for (int i = 0; i < images.getChildCount(); i++) {
			if (!(((ImageView) images.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) {
				return false;
			}
		}
		return images.getChildCount() == count;
	}

	/**
	 * Fetches the first page of up to 20 entries of a 2.1 list call for the user. A failing call
	 * carries no pageData, so this throws NullPointerException instead of returning an empty list.
	 */
	JSONArray list(String api, String[] user) {
		return api("/webservice/2.1/" + api + "?" + user[3] + "&page=1&pagesize=20").optJSONObject("pageData")
				.optJSONArray("resultList");
	}

	@Test
	public void pageShowsFieldsAndFollowAndReportWork() throws Exception {
		String[] me = newUser("我"), he = newUser("小李");
		api("/webservice/2.1/apieditUser?" + he[3] + "&educational=103&constellation=605&contact="
				+ URLEncoder.encode("微信xl", "UTF-8"));
		// Requirements are set through no API call, so they go straight into the stub's map that
		// apiuserpage answers with.
		stub.requirements.put(he[0], new JSONObject("{fromAge:25,endAge:30,residential_province_name:北京,"
				+ "residential_city_name:朝阳区,fromHeight:160,endHeight:175,educational:103,monthly_income:303}"));
		signIn(me);
		PeoA a = start(PeoA.class, new Intent().putExtra("pid", he[0]));
		waitFor(() -> a.peoAdapteruserr.getCount() == 5);
		assertEquals("小李", text(a, R.id.tv_t_title));
		assertEquals("本科 上海 徐汇区 未婚", right(a.peoAdapteruserinfo, 2) + " " + right(a.peoAdapteruserinfo, 4)
				+ " " + right(a.peoAdapteruserinfo, 6));
		assertEquals("狮子座 微信xl 未填", right(a.peoAdapteruserm, 1) + " " + right(a.peoAdapteruserm, 7)
				+ " " + right(a.peoAdapteruserm, 2));
		assertEquals("北京 朝阳区 5000至10000", right(a.peoAdapteruserr, 1) + " " + right(a.peoAdapteruserr, 4));

		a.findViewById(R.id.btn_liuyi).performClick();
		waitToast("关注成功");
		assertEquals(he[0], list("apilookoutlist", me).getJSONObject(0).getString("id"));
		assertEquals(me[0], list("apibelookoutlist", he).getJSONObject(0).getString("id"));
		a.findViewById(R.id.btn_jubao).performClick();
		waitToast("举报成功，已不再显示此人");
		// The stub's search leaves out every user this account reported, so after the report it
		// returns nothing here.
		assertEquals(0, list("apisearch", me).length());
	}

	@Test
	public void pageOfMissingUserStillShowsWithoutFields() throws Exception {
		signIn(newUser("我"));
		PeoA a = start(PeoA.class, new Intent().putExtra("pid", "9999"));
		// The stub fails the page call for an unknown id, yet five requirement rows still appear
		// while the info adapter stays empty.
		waitFor(() -> a.peoAdapteruserr.getCount() == 5);
		assertEquals(0, a.peoAdapteruserinfo.getCount());
	}

	@Test
	public void albumOpensWithEveryImage() throws Exception {
		String[] me = newUser("我"), he = newUser("小李");
		File album = photos.resolve(he[0]).toFile();
		album.mkdirs();
		// Two album images go in the user's folder and a file named id_big.jpg goes beside it. The
		// stub serves any of them under /photos/ and falls back to the full file when a .thumb.jpg
		// is asked for.
		for (File f : new File[] { new File(album, "a.jpg"), new File(album, "b.jpg"), photos.resolve(he[0] + "_big.jpg").toFile() }) {
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
		}
		signIn(me);
		PeoA a = start(PeoA.class, new Intent().putExtra("pid", he[0]));
		LinearLayout thumbs = a.findViewById(R.id.img_list);
		waitFor(() -> allLoaded(thumbs, 2) && ((ImageView) a.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable);
		thumbs.performClick();
		Intent intent = next(a);
		assertEquals(PicA.class.getName(), intent.getComponent().getClassName());
		PicA pic = start(PicA.class, intent);
		assertEquals("小李", text(pic, R.id.tv_t_title));
		waitFor(() -> allLoaded(pic.findViewById(R.id.ScrollLayout), 2));
		// The folder still holds just the two images, so loading them wrote nothing there.
		assertEquals(2, Files.list(album.toPath()).count());
	}
}
