/*
 * Stores id, name and password under fixed keys and the status as "yes" or "no". GetUserinfor
 * copies the stored values into the public fields, which other code then reads directly, so it
 * must run before those fields are used.
 */
package com.priverel.byn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the signed-in user and the login status in the preferences "bynusername", where RegA
 * also saves a newly registered user.
 */
public class MyUtil {
	public String muserid;
	public String musername;
	public String mpassword;
	SharedPreferences sharedPre;

	public MyUtil(Context context) {
		sharedPre = context.getSharedPreferences("bynusername", Context.MODE_PRIVATE);
	}

	public void inUserName(String userid, String username, String password) {
		// commit writes synchronously, so a MyUtil created right afterwards sees the new values.
		sharedPre.edit().putString("userid", userid).putString("username", username)
				.putString("password", password).commit();
	}

	/** 返回用户id、用户名、密码 */
	public ArrayList<String> GetUserinfor() {
		// Missing values read as empty strings.
		muserid = sharedPre.getString("userid", "");
		musername = sharedPre.getString("username", "");
		mpassword = sharedPre.getString("password", "");
		ArrayList<String> al = new ArrayList<String>();
		al.add(muserid);
		al.add(musername);
		al.add(mpassword);
		return al;
	}

	/** 请求参数里的用户部分，不含密码 */
	public String GetUserString() {
		// Re-reads the preferences on every call, so values saved by another MyUtil are used; the
		// username is URI-encoded but the id is not.
		GetUserinfor();
		return "userid=" + muserid + "&username=" + Uri.encode(musername);
	}

	public void inLoginStatus(String status) {
		sharedPre.edit().putString("loginstatus", status).commit();
	}

	public String getLoginStatus() {
		// With nothing saved, the user counts as logged out.
		return sharedPre.getString("loginstatus", "no");
	}

	/** 当前时间，withTime为false时只有日期 */
	public static String GetCurrentTime(boolean withTime) {
		// Formatted in the default locale and time zone.
		return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(new Date());
	}
}
