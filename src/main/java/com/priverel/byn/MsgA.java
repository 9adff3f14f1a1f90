/*
 * Shows one conversation, either a group's news list or a private letter thread chosen by the
 * intent. It loads a first page of 20 messages, fetches further pages when the list is scrolled to
 * the bottom, and sends new letters. Each network callback appends items to the adapter's list and
 * then posts message 1 to mHandler, whose handler clears the input box, sets the title and
 * refreshes the list. Every query carries the stored credentials, and logged URLs have the
 * password masked.
 */
package com.priverel.byn;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;
import com.priverel.byn.util.MyUtil;
import com.priverel.byn.widget.MyMsgListContentAdapter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgA extends Activity {
	Button btnreturn;
	Button btnfinish;
	ListView listmsgview;
	private Button btnsend;
	private EditText etsend;
	private File cache;
	MyMsgListContentAdapter msglistAdapter;
	/**
	 * Created while the activity is being constructed, so it is bound to that thread's looper;
	 * callbacks post what=1 here instead of touching views directly.
	 */
	public MyHandler mHandler = new MyHandler();
	/**
	 * Default group id used when no "groupid" extra arrives; in letter mode it is still copied
	 * into the groupid of sent items.
	 */
	String groupId = "9db3850f1ebb9d003887d465a7f503b5";
	String strtitle = "";
	/**
	 * The other party in a letter thread; it starts from the "toid" extra and is overwritten while
	 * each loaded page is parsed.
	 */
	String toID = "";
	String fromheadimg;
	String toheadimg;
	String toname;
	/**
	 * 0 selects the group list endpoint and 1 the letter list endpoint.
	 */
	int fromtype = 0;
	TextView tvtile;
	MyUtil myUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_msg);
		myUtil = new MyUtil(MsgA.this);
		// The return value is discarded; the request URLs below read muserid, musername and
		// mpassword from myUtil.
		myUtil.GetUserinfor();

		// A non-null "groupid" extra chooses group mode; anything else means letter mode.
		if (getIntent().getStringExtra("groupid") != null) {

			fromtype = 0;
			groupId = getIntent().getStringExtra("groupid");
		} else {
			fromtype = 1;
			toID = getIntent().getStringExtra("toid");
		}
		etsend = (EditText) findViewById(R.id.et_send);
		btnreturn = (Button) findViewById(R.id.btn_t_return);
		btnfinish = (Button) findViewById(R.id.btn_t_finish);
		btnsend = (Button) findViewById(R.id.btn_send);
		btnreturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MsgA.this.finish();
			}
		});
		btnfinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MsgA.this.finish();
			}
		});

		btnsend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (etsend.getText().toString().trim().length() == 0) {
					Toast.makeText(MsgA.this, "请输入发送内容！",
							Toast.LENGTH_LONG).show();

				} else {
					String strsends = "";
					try {
						// URLEncoder turns spaces into plus signs and other bytes into percent
						// escapes, so "hi there" becomes "hi+there". If encoding fails, the
						// message is sent empty.
						strsends = URLEncoder.encode(etsend
								.getText().toString().trim(),
								"UTF-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					final String strsend = strsends;
					String rurl = "/webservice/2.1/apisendletter?userid="
							+ myUtil.muserid + "&username="
							+ Uri.encode(myUtil.musername) + "&password="
							+ Uri.encode(myUtil.mpassword) + "&fromId="
							+ myUtil.muserid
							+ "&toId=" + Uri.encode(toID)
							+ "&msg=" + strsend;
					// The password is replaced with *** only in the printed copy; rurl itself
					// keeps the real value.
					System.out.println("url:" + rurl.replace("&password=" + Uri.encode(myUtil.mpassword), "&password=***"));
					AsynRequestTask art = AsynRequestTask.CreatePostTask(rurl);
					art.setOnReturnListener(new BaseReturnJsonObject() {

						@Override
						public void returnJsonObject(Object jsonobject) {
							JSONObject jo = (JSONObject) jsonobject;

							try {
								Boolean b = jo.getBoolean("status");
								if (b) {
									// On success a local item is built so the sent text shows up
									// without reloading. Its content is the decoded form of what
									// was sent and its time is the device's current time.
									MyMsgListContentAdapter.MyMsgListContentItem object=new MyMsgListContentAdapter.MyMsgListContentItem();
									object.headimg+=toheadimg;
									try {
										object.content = URLDecoder.decode(strsend,	"UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									object.time = MyUtil.GetCurrentTime(true);
									object.groupid = groupId;
									// Appended to the adapter's backing list directly; the view
									// changes only when the handler calls notifyDataSetChanged.
									msglistAdapter.mItems.add(object);
									Toast.makeText(MsgA.this,
											jo.getString("msg"),
											Toast.LENGTH_LONG)
											.show();

									Message m = mHandler.obtainMessage();
									m.what = 1;
									m.sendToTarget();
								} else {
									Toast.makeText(MsgA.this,
											jo.getString("msg"),
											Toast.LENGTH_LONG)
											.show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
					art.AsynRequestUrl();
				}
			}
		});
		tvtile = (TextView) findViewById(R.id.tv_t_title);
		// Image cache directory on external storage, created if missing and handed to the adapter.
		cache = new File(Environment.getExternalStorageDirectory(), "cache");
		if (!cache.exists()) {
			cache.mkdirs();
		}

		getlistdata();
	}

	private void getlistdata() {
		// Starts from a new empty list, so the adapter holds only what the requests below append.
		msglistAdapter = new MyMsgListContentAdapter(getBaseContext(), cache);
		listmsgview = (ListView) findViewById(R.id.lv_msg);
		List<MyMsgListContentAdapter.MyMsgListContentItem> mItems = new ArrayList<MyMsgListContentAdapter.MyMsgListContentItem>();
		msglistAdapter.setItems(mItems);
		listmsgview.setAdapter(msglistAdapter);
		String rurl;
		if (fromtype == 0) {
			rurl = "/webservice/2.1/apinewslist?userid="
					+ myUtil.muserid + "&username="
					+ Uri.encode(myUtil.musername) + "&password="
					+ Uri.encode(myUtil.mpassword) + "&groupId="
					+ Uri.encode(groupId) + "&page=1&pagesize=20";
		} else {

			rurl = "/webservice/2.1/apiviewletterlist?userid="
					+ myUtil.muserid + "&username="
					+ Uri.encode(myUtil.musername) + "&password="
					+ Uri.encode(myUtil.mpassword) + "&toid="
					+ Uri.encode(toID) + "&page=1&pagesize=20";
		}
		System.out.println("msga:url:" + rurl.replace("&password=" + Uri.encode(myUtil.mpassword), "&password=***"));
		AsynRequestTask art = AsynRequestTask.CreatePostTask(rurl);
		art.setOnReturnListener(new BaseReturnJsonObject() {

			@Override
			public void returnJsonObject(Object jsonobject) {
				JSONObject object = (JSONObject) jsonobject;
				try {
					JSONObject jo = object.getJSONObject("pageData");
					JSONArray jr = jo.getJSONArray("resultList");
					// For each row, fromUser supplies the own avatar and the title nickname, so
					// the title ends up as the last row's sender. When toId differs from the
					// current user, the row gets type 1 and toID takes toId; otherwise it gets
					// type 2 and toID takes fromId. muserid must parse as an int.
					for (int i = 0; i < jr.length(); i++) {
						JSONObject tmpjo = jr.optJSONObject(i);
						JSONObject tmpsubjo = tmpjo
								.getJSONObject("toUser");
						MyMsgListContentAdapter.MyMsgListContentItem object1 = new MyMsgListContentAdapter.MyMsgListContentItem();
						JSONObject tmpsubjome = tmpjo
								.getJSONObject("fromUser");
						// The "elephant" value plus "_small.jpg" forms the image name, appended to
						// whatever headimgme already holds.
						object1.headimgme += tmpsubjome
								.getString("elephant") + "_small.jpg";
						strtitle = tmpsubjome
								.getString("nickname");
						int tmptoID =  tmpjo.getInt("toId");
						int tmpuid = Integer.parseInt(myUtil.muserid);
						if(tmptoID!=tmpuid){
							toID = tmpjo.getString("toId");
							object1.type = 1;
						}else{
							toID = tmpjo.getString("fromId");
							object1.type = 2;
						}
						object1.headimg += tmpsubjo
								.getString("elephant") + "_small.jpg";
						object1.content = tmpjo.getString("msg");
						object1.time = tmpjo.getString("addTime");
						object1.groupid = tmpjo
								.getString("groupId");
						msglistAdapter.mItems.add(object1);
						
					}
					// Posted once after the whole page is parsed, so the list refreshes a single
					// time. A JSONException on any row skips this post, and rows added before it
					// stay undrawn until the next refresh.
					Message m = mHandler.obtainMessage();
					m.what = 1;
					m.sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
		art.AsynRequestUrl();

		listmsgview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling stops with the last row visible, so each stop at the
				// bottom requests one more page.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					System.out
							.println("OnScrollListener.SCROLL_STATE_IDLE:");
					System.out.println("listmsgview");
					int pagesize = 20;
					// The next page comes from the item count: 20 items give page 2 and 40 give
					// page 3, while 25 items ask for page 2 again.
					int requestpage = msglistAdapter.getCount()
							/ pagesize
							+ 1;

					String rurl;
					if (fromtype == 0) {
						rurl = "/webservice/2.1/apinewslist?userid="
								+ myUtil.muserid
								+ "&username="
								+ Uri.encode(myUtil.musername)
								+ "&password="
								+ Uri.encode(myUtil.mpassword)
								+ "&groupId="
								+ Uri.encode(groupId)
								+ "&page="
								+ requestpage
								+ "&pagesize=" + pagesize;
					} else {

						rurl = "/webservice/2.1/apiviewletterlist?userid="
								+ myUtil.muserid + "&username="
								+ Uri.encode(myUtil.musername) + "&password="
								+ Uri.encode(myUtil.mpassword) + "&toid="
								+ Uri.encode(toID) + "&page=" + requestpage
								+ "&pagesize=" + pagesize;
					}
					System.out.println("SCROLL_STATE_IDLE" + rurl.replace("&password=" + Uri.encode(myUtil.mpassword), "&password=***"));
					AsynRequestTask art = AsynRequestTask.CreatePostTask(rurl);
					art.setOnReturnListener(new BaseReturnJsonObject() {

						@Override
						public void returnJsonObject(Object jsonobject) {
							JSONObject object = (JSONObject) jsonobject;
							try {
								JSONObject jo = object.getJSONObject("pageData");
								JSONArray jr = jo.getJSONArray("resultList");
								// An empty page returns without posting, so nothing is added or
								// redrawn.
								if (jr.length() == 0) {
									return;
								}
								System.out
										.println("OnScrollListener.SCROLL_STATE_IDLE:jr"
												+ jr + "" + jr.length());
								for (int i = 0; i < jr.length(); i++) {
									MyMsgListContentAdapter.MyMsgListContentItem object1 = new MyMsgListContentAdapter.MyMsgListContentItem();
									JSONObject tmpjo = jr.optJSONObject(i);
									JSONObject tmpsubjome = tmpjo
											.getJSONObject("fromUser");
									object1.headimgme += tmpsubjome
											.getString("elephant") + "_small.jpg";
									JSONObject tmpsubjo = tmpjo
											.getJSONObject("toUser");
									strtitle = tmpsubjome
											.getString("nickname");
									// The same rule as the first page: rows whose toId is not the
									// current user get type 1, the rest type 2.
									int tmptoID = tmpjo.getInt("toId");
									int tmpuid = Integer.parseInt(myUtil.muserid);
									if (tmptoID != tmpuid) {
										toID = tmpjo.getString("toId");
										object1.type = 1;
									} else {
										toID = tmpjo.getString("fromId");
										object1.type = 2;
									}
									object1.headimg += tmpsubjo
											.getString("elephant") + "_small.jpg";
									object1.content = tmpjo.getString("msg");
									object1.time = tmpjo.getString("addTime");
									object1.groupid = tmpjo
											.getString("groupId");
									msglistAdapter.mItems.add(object1);
								}

								Message m = mHandler.obtainMessage();
								m.what = 1;
								m.sendToTarget();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
					art.AsynRequestUrl();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is acted on: it clears the input box, shows strtitle and redraws the
			// list from mItems. Other codes are only logged.
			switch (msg.what) {
			case 1:
				etsend.setText("");
				tvtile.setText(strtitle);
				msglistAdapter.notifyDataSetChanged();

				break;
			}
			System.out.println("handleMessage:" + msg.what);
			super.handleMessage(msg);
		}
	}

}
