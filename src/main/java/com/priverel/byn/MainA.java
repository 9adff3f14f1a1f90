/*
 * Main screen whose sections SortView switches between: nearby people, letters, the user's own
 * page and settings. On start it loads the saved user and requests the first page of the search
 * list; the message tabs later request the letter or follow lists. Each request's callback parses
 * the rows and posts them to mHandler, which hands them to the people adapter or the message
 * adapter. msgurl remembers which message list was requested last, so a row tap knows whether to
 * open a letter or a profile.
 */
package com.priverel.byn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;
import com.priverel.byn.api.ConstantS;
import com.priverel.byn.util.MyUtil;
import com.priverel.byn.widget.MyListAdapter;
import com.priverel.byn.widget.MyListAdapter.MyListItem;
import com.priverel.byn.widget.MyMsgLiuyiListAdapter;
import com.priverel.byn.widget.MyMsgLiuyiListAdapter.MyMsgLiuyiItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 主界面：身边的人、信件、我的、设置 */
public class MainA extends Activity implements bynInterface.byndefalut, View.OnClickListener {
	/** 私信、我关注的、关注我的 */
	static final String LETTER_URL = "/webservice/2.1/apiletterlist?";
	static final String LOOKOUT_URL = "/webservice/2.1/apilookoutlist?";
	static final String BELOOKOUT_URL = "/webservice/2.1/apibelookoutlist?";

	/**
	 * GetUserinfor fills this in onCreate before any request, because getlistdata reads mpassword
	 * from it directly.
	 */
	MyUtil mUtil;
	private File cache;
	GridView gridview;
	ListView lvpeo;
	ListView lvmsg;
	MyListAdapter peoAdapter;
	MyMsgLiuyiListAdapter msgAdapter;
	/**
	 * Holds one of the two dePositionStatus values; showPosition picks the grid layout when it is
	 * "grid" and the list layout otherwise.
	 */
	String positionStatus;
	/**
	 * The message row listener compares this with LETTER_URL to choose the screen a row opens.
	 */
	String msgurl = LETTER_URL;
	/**
	 * Created along with the activity, so it handles messages on the main looper, where the
	 * adapters may be changed.
	 */
	public MyHandler mHandler = new MyHandler();
	/** 修改资料、修改密码、意见反馈、关于：点击后打开的界面 */
	int[] openids = new int[] { R.id.btn_t_change, R.id.tv_modifypw, R.id.tv_reportmsg, R.id.tv_byn };
	/**
	 * Paired by index with openids: a click on openids[i] starts openscreens[i], so both arrays
	 * must keep the same order and length.
	 */
	Class<?>[] openscreens = new Class<?>[] { EditA.class, ModifyPWA.class, ReportMsgA.class, a_byn.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
		mUtil = new MyUtil(this);
		mUtil.GetUserinfor();
		// This folder is passed to both adapters for downloaded photos.
		cache = new File(Environment.getExternalStorageDirectory(), "cache");
		if (!cache.exists())
			cache.mkdirs();

		gridview = (GridView) findViewById(R.id.grid);
		lvpeo = (ListView) findViewById(R.id.lv_peo);
		lvmsg = (ListView) findViewById(R.id.lv_msg);
		peoAdapter = new MyListAdapter(this, cache);
		// The grid and the people list share one adapter, so switching between them shows the same
		// rows without a new request.
		gridview.setAdapter(peoAdapter);
		lvpeo.setAdapter(peoAdapter);
		msgAdapter = new MyMsgLiuyiListAdapter(this, cache);
		lvmsg.setAdapter(msgAdapter);

		AdapterView.OnItemClickListener openpeo = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(MainA.this, PeoA.class);
				// position indexes the adapter's item list directly, which holds because both
				// views show peoAdapter.
				intent.putExtra("pid", peoAdapter.mItems.get(position).pid);
				startActivity(intent);
			}
		};
		gridview.setOnItemClickListener(openpeo);
		lvpeo.setOnItemClickListener(openpeo);
		lvmsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				String pid = msgAdapter.mItems.get(position).pid;
				// Letter rows open a conversation with that person; rows of either follow list
				// open the person's profile.
				if (msgurl.equals(LETTER_URL)) {
					intent.setClass(MainA.this, MsgA.class);
					intent.putExtra("toid", pid);
				} else {
					intent.setClass(MainA.this, PeoA.class);
					intent.putExtra("pid", pid);
				}
				startActivity(intent);
			}
		});

		int[] ids = new int[] { R.id.btn_b_postion, R.id.btn_b_msg, R.id.btn_b_peo, R.id.btn_b_setting,
				R.id.btn_t_sixin, R.id.btn_t_liuyi, R.id.btn_t_beiliuyi, R.id.btn_t_change,
				R.id.tv_modifypw, R.id.tv_reportmsg, R.id.tv_byn, R.id.tv_exit };
		// Every id here must exist in a_main, since a null from findViewById would throw on
		// setOnClickListener.
		for (int i = 0; i < ids.length; i++) {
			findViewById(ids[i]).setOnClickListener(this);
		}
		// Both position layouts contain a button with the same id, so each one is looked up inside
		// its own layout; onClick handles both through a single case.
		findViewById(R.id.i_main_position_g).findViewById(R.id.btn_t_listchange).setOnClickListener(this);
		findViewById(R.id.i_main_position_list).findViewById(R.id.btn_t_listchange).setOnClickListener(this);

		positionStatus = GetDefalutPositionStatus();
		showPosition();
		// what 1 makes the callback fill the people adapter.
		getlistdata(ConstantS.SEARCH_URL, 1);
	}

	/**
	 * Shows the grid or list layout according to positionStatus and hides every other section.
	 */
	private void showPosition() {
		SortView(findViewById(positionStatus.equals("grid") ? R.id.i_main_position_g : R.id.i_main_position_list));
	}

	/**
	 * Turns each section name in deViewStatus into a view id through getIdentifier and shows only
	 * the view that is v; a v outside that set hides them all.
	 */
	@Override
	public void SortView(View v) {
		for (int i = 0; i < deViewStatus.length; i++) {
			View view = findViewById(getResources().getIdentifier(deViewStatus[i], "id", getPackageName()));
			view.setVisibility(view == v ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public String GetDefalutPositionStatus() {
		return dePositionStatus[0];
	}

	/** what为1时填充身边的人，为2时填充信件列表 */
	private void getlistdata(String url, final int what) {
		// Example: userid 7, username "a b" and password "p&w" give
		// ...userid=7&username=a%20b&password=p%26w&page=1&pagesize=20, so only the first 20 rows
		// are ever fetched.
		String rurl = url + mUtil.GetUserString() + "&password=" + Uri.encode(mUtil.mpassword) + "&page=1&pagesize=20";
		AsynRequestTask art = AsynRequestTask.CreatePostTask(rurl);
		art.setOnReturnListener(new BaseReturnJsonObject() {
			@Override
			public void returnJsonObject(Object jsonobject) {
				JSONObject jo = (JSONObject) jsonobject;
				// A null object means no parsed answer arrived, so this shows a network error
				// toast and leaves both lists as they were.
				if (jo == null) {
					Toast.makeText(MainA.this, "网络异常！", Toast.LENGTH_LONG).show();
					return;
				}
				try {
					// A missing pageData, resultList or row field throws JSONException, which
					// drops the whole page and leaves the adapter unchanged.
					JSONArray jr = jo.getJSONObject("pageData").getJSONArray("resultList");
					List<MyListItem> peoitems = new ArrayList<MyListItem>();
					List<MyMsgLiuyiItem> msgitems = new ArrayList<MyMsgLiuyiItem>();
					for (int i = 0; i < jr.length(); i++) {
						JSONObject tmpjo = jr.getJSONObject(i);
						if (what == 1) {
							MyListItem item = new MyListItem();
							item.pid = tmpjo.getString("id");
							// headimg is appended to, not replaced, so the item's starting value
							// is the base the photo name goes after; an elephant value of 42 ends
							// it in 42_small.jpg.
							item.headimg += tmpjo.getString("elephant") + "_small.jpg";
							item.nickname = tmpjo.getString("nickname");
							item.age = tmpjo.getString("age");
							item.pa = tmpjo.getString("residential_province_name");
							item.ca = tmpjo.getString("residential_city_name");
							peoitems.add(item);
						} else {
							MyMsgLiuyiItem item = new MyMsgLiuyiItem();
							item.pid = tmpjo.getString("id");
							item.headimg += tmpjo.getString("elephant") + "_small.jpg";
							item.nickname = tmpjo.getString("nickname");
							item.age = tmpjo.getString("age");
							item.pa = tmpjo.getString("residential_province_name");
							item.ca = tmpjo.getString("residential_city_name");
							msgitems.add(item);
						}
					}
					// The lists travel through mHandler so the adapters are set and notified on
					// the main thread; what tells the handler which adapter receives m.obj.
					Message m = mHandler.obtainMessage();
					m.what = what;
					m.obj = what == 1 ? peoitems : msgitems;
					m.sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		art.AsynRequestUrl();
	}

	private void getmsglist(String url) {
		// Set before the request, so the row listener chooses letters or profiles by the list now
		// being loaded.
		msgurl = url;
		getlistdata(url, 2);
	}

	@Override
	public void onClick(View v) {
		// This runs before the switch and does not stop it; btn_t_change is handled only here.
		for (int i = 0; i < openids.length; i++) {
			if (v.getId() == openids[i]) {
				Intent intent = new Intent();
				intent.setClass(this, openscreens[i]);
				startActivity(intent);
			}
		}
		switch (v.getId()) {
		case R.id.btn_b_postion:
			showPosition();
			break;
		case R.id.btn_t_listchange:
			// Flips between the two dePositionStatus values; one case serves the buttons in both
			// layouts because they share an id.
			positionStatus = positionStatus.equals(dePositionStatus[0]) ? dePositionStatus[1] : dePositionStatus[0];
			showPosition();
			break;
		case R.id.btn_b_msg:
			// Opening the letters tab also reloads the private letter list.
			SortView(findViewById(R.id.i_main_msg));
			getmsglist(LETTER_URL);
			break;
		case R.id.btn_t_sixin:
			getmsglist(LETTER_URL);
			break;
		case R.id.btn_t_liuyi:
			getmsglist(LOOKOUT_URL);
			break;
		case R.id.btn_t_beiliuyi:
			getmsglist(BELOOKOUT_URL);
			break;
		case R.id.btn_b_peo:
			SortView(findViewById(R.id.i_main_peo));
			break;
		case R.id.btn_b_setting:
			SortView(findViewById(R.id.i_main_setting));
			break;
		case R.id.tv_exit:
			// Saves the logged-out status through MyUtil before closing the screen.
			mUtil.inLoginStatus("no");
			finish();
			break;
		}
	}

	/**
	 * Receives the parsed lists on the main thread: what 1 replaces the people rows, what 2
	 * replaces the message rows, and any other value is ignored.
	 */
	class MyHandler extends Handler {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				peoAdapter.setItems((List<MyListItem>) msg.obj);
				peoAdapter.notifyDataSetChanged();
				break;
			case 2:
				msgAdapter.setItems((List<MyMsgLiuyiItem>) msg.obj);
				msgAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	}

}
