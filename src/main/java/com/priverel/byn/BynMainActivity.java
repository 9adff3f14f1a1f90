/*
 * Shows the login screen, checks that a user name and password were typed, and posts them to the
 * login endpoint through an asynchronous request. The request's callback either saves the account
 * locally and opens the main screen or shows the server's message. A progress dialog covers the
 * wait: it is shown once the request starts and dismissed at the top of the callback. A stored
 * login flag of "yes" skips the form by opening the main screen during onCreate.
 */
package com.priverel.byn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;
import com.priverel.byn.util.DBHelper;
import com.priverel.byn.util.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BynMainActivity extends Activity implements BaseReturnJsonObject {
	EditText etname;
	EditText etpw;
	DBHelper mDBHelper;
	private ProgressDialog mProgressDialog;
	MyUtil mUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		mUtil = new MyUtil(BynMainActivity.this);
		mProgressDialog = new ProgressDialog(BynMainActivity.this);
		mProgressDialog.setMessage("刷新中");
		etname = (EditText) findViewById(R.id.et_username);
		etpw = (EditText) findViewById(R.id.et_password);
		mDBHelper = new DBHelper(BynMainActivity.this);
		mDBHelper.CreateDatabase();
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String name = etname.getText().toString().trim();
				String pw = etpw.getText().toString().trim();

				// Either field being empty after trimming blocks the request; when both are empty,
				// focus goes to the user name first.
				if ((name.length() == 0) || (pw.length() == 0)) {
					Toast.makeText(BynMainActivity.this, "用户名和密码不能为空！",
							Toast.LENGTH_LONG).show();
					if (name.length() == 0) {
						etname.requestFocus();
					} else {
						etpw.requestFocus();
					}
				} else {

					// 创建http请求
					AsynRequestTask art = AsynRequestTask.CreatePostTask(
							"/webservice/apilogin?username=" + Uri.encode(name)
									+ "&password=" + Uri.encode(pw) + "&lat=0&lng=0");
					// Name and password went through Uri.encode, so a password such as a&b is sent
					// as a%26b and cannot split the query.
					art.setOnReturnListener(new BaseReturnJsonObject() {
						@Override
						public void returnJsonObject(Object jsonobject) {
							JSONObject jsonobject1 = (JSONObject) jsonobject;
							mProgressDialog.dismiss();
							// A null reply is treated as a network failure; otherwise "status"
							// chooses between saving the account and showing "msg". A reply
							// missing these keys throws JSONException, which is only printed, and
							// the user stays on this screen.
							if (jsonobject1 != null) {
								try {
									Boolean b = jsonobject1.getBoolean("status");
									if (b) {
										JSONObject jsuserinfo = jsonobject1.getJSONObject("userInfo");
										// Stores the server's id from userInfo with the typed name
										// and password, which later screens read back to sign
										// their own requests.
										mUtil.inUserName(jsuserinfo.getString("id"),name, pw);
										mUtil.inLoginStatus("yes");
										Intent intent = new Intent();
										intent.setClass(BynMainActivity.this,MainA.class);
										startActivity(intent);
									} else {
										String msg = jsonobject1
												.getString("msg");
										Toast.makeText(BynMainActivity.this,
												msg, Toast.LENGTH_LONG).show();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(BynMainActivity.this, "网络异常！",Toast.LENGTH_LONG).show();
							}
						}
					});
					art.AsynRequestUrl();
					mProgressDialog.show();
				}
			}
		});

		findViewById(R.id.txt_reg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(BynMainActivity.this, RegA.class);
				startActivity(intent);
			}
		});
		// 找回密码
		findViewById(R.id.txt_findpw).setOnClickListener(

		new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// checklogin invokes the callback at once with null, so this check runs synchronously in
		// onCreate and relies only on the locally stored flag.
		checklogin(new BaseReturnJsonObject() {

			@Override
			public void returnJsonObject(Object jsonobject) {
				if(mUtil.getLoginStatus().equals("yes")){
					Intent intent = new Intent();
					intent.setClass(BynMainActivity.this, MainA.class);
					startActivity(intent);
				}
					
			}
		});
	}

	/**
	 * Calls the given callback straight away on the caller's thread with a null argument; nothing
	 * is fetched.
	 */
	public void checklogin(BaseReturnJsonObject tmp) {
		tmp.returnJsonObject(null);
	}

	@Override
	public void returnJsonObject(Object jsonobject) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.byn_main, menu);
		return true;
	}

}
