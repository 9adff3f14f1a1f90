/*
 * Registration screen: it asks the server to text a verification code to an 11-character phone
 * number, then posts the phone, password and code to a register endpoint. Both network callbacks
 * store the reply in jsonobject1 and post a numbered message to mHandler, which changes the form's
 * widgets. Message 1 means registration succeeded, 2 that it failed, 3 that the code was sent and
 * 4 that sending failed. On success the user id, username and password are saved to the
 * "bynusername" preferences and passed on to RegA1.
 */
package com.priverel.byn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegA extends Activity {

	/**
	 * Holds the last reply from either request; case 1 of the handler reads userInfo from it, so
	 * it must still hold the register reply when message 1 is handled.
	 */
	JSONObject jsonobject1;
	EditText ettel,etcode,etpw;
	Button btncancel,btnnext,btngetcode;
	/**
	 * Filled from the "code" field of a successful SMS reply.
	 */
	String getcode="";
	/**
	 * Shared listener for every get-code request.
	 */
	BaseReturnJsonObject ro;
	SharedPreferences sharedPre;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reg);
		btncancel = (Button) findViewById(R.id.btn_t_cancel);
		btnnext = (Button) findViewById(R.id.btn_t_next);
		btngetcode = (Button) findViewById(R.id.btn_getcode);
		ettel = (EditText) findViewById(R.id.et_tel);
		etcode = (EditText) findViewById(R.id.et_code);
		etpw = (EditText) findViewById(R.id.et_pw);
		sharedPre=getSharedPreferences("bynusername", Context.MODE_PRIVATE);
		ro=new BaseReturnJsonObject(){

			@Override
			public void returnJsonObject(Object jsonobject) {
				jsonobject1=(JSONObject)jsonobject;
				System.out.println("returnJsonObject:"+jsonobject.toString());
				try {
					// getBoolean throws JSONException when "status" is missing, and the catch only
					// prints it, so no message reaches the handler in that case.
					Boolean b = jsonobject1.getBoolean("status");
					if(b){
						String msg = jsonobject1.getString("msg");
						Toast.makeText(RegA.this, msg, Toast.LENGTH_LONG).show();
						getcode=jsonobject1.getString("code");
						Message m = mHandler.obtainMessage();
						m.what=3;
						m.sendToTarget();
					}else{
						Message m = mHandler.obtainMessage();
						m.what=4;
						m.sendToTarget();
						String msg = jsonobject1.getString("msg");
						Toast.makeText(RegA.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}};
			btncancel.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					finish();
					
				}});
			btnnext.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					String tel = ettel.getText().toString().trim();
					String code = etcode.getText().toString().trim();
					String pw = etpw.getText().toString().trim();
					// Only emptiness of the trimmed values is checked here; for example, a
					// password of "   " trims to "" and is rejected.
					if(tel.length()==0||code.length()==0||pw.length()==0){
						Toast.makeText(RegA.this, "请完成所有输入项！", Toast.LENGTH_LONG).show();
					}else{
						// The logged URL masks the password, while the real request below carries
						// it.
						System.out.println("/webservice/2.1/apiregister?username="
								+ tel + "&password="
								+ "***" + "&randomcode=" + code);
						// Each value is Uri-encoded so characters such as & or = in the password
						// cannot break the query string.
						AsynRequestTask art=AsynRequestTask.CreatePostTask("/webservice/2.1/apiregister?username="
								+ Uri.encode(tel) + "&password="
								+ Uri.encode(pw) + "&randomcode="+ Uri.encode(code));
						art.setOnReturnListener(new BaseReturnJsonObject(){

							@Override
							public void returnJsonObject(Object jsonobject) {
								jsonobject1=(JSONObject)jsonobject;
								try {
									Boolean b = jsonobject1.getBoolean("status");
									if(b){
										String msg = jsonobject1.getString("msg");
										Toast.makeText(RegA.this, msg, Toast.LENGTH_LONG).show();
										Message m = mHandler.obtainMessage();
										m.what=1;
										m.sendToTarget();
									}else{
										Message m = mHandler.obtainMessage();
										m.what=2;
										m.sendToTarget();
										String msg = jsonobject1.getString("msg");
										Toast.makeText(RegA.this, msg, Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}});
						art.AsynRequestUrl();
					}
					
					
				}});
			btngetcode.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					String tel = ettel.getText().toString().trim();
					// Only the length is checked, so "1380013800" (10 characters) is rejected,
					// while any 11 characters pass.
					if(tel.length()!=11){
						Toast.makeText(RegA.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
					}else{
						// A GET request whose reply goes to the shared listener ro.
						AsynRequestTask art=AsynRequestTask.CreateRequestTask(null, "/webservice/apisendMsg?phone="
								+ tel, null, null, "get");
						art.setOnReturnListener(ro);
						art.AsynRequestUrl();
					}
					
					
				}});
	}
	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper.
	 */
	public MyHandler mHandler = new MyHandler();
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			/*
			 * 动态的对 控件属性进行修改
			 */
			switch(msg.what){
			
			case 1:
				try {
					// optJSONObject returns null when userInfo is absent, and only JSONException
					// from the getString calls is caught here.
					JSONObject jsuser = jsonobject1.optJSONObject("userInfo");
					Editor editor = sharedPre.edit();
					editor.putString("userid", jsuser.getString("id").trim());
					editor.putString("username", jsuser.getString("username").trim());
					// The password is read from the field at handling time, not from the reply.
					editor.putString("password", etpw.getText().toString().trim());
					// commit writes synchronously, so the saved login exists before RegA1 starts.
					editor.commit();
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("userid", jsuser.getString("id").trim());
					bundle.putString("username", jsuser.getString("username"));
					bundle.putString("password", etpw.getText().toString()
							.trim());
					intent.putExtras(bundle);
					intent.setClass(RegA.this, RegA1.class);
					startActivity(intent);
					// Finishing removes the registration form from the back stack.
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				ettel.setFocusable(true);
				break;
			case 3:
				// Locking the phone field after a code is sent keeps the number tied to that code.
				ettel.setEnabled(false);
				etcode.setFocusable(true);
				btngetcode.setEnabled(false);
				break;
			case 4:
				ettel.setFocusable(true);
				break;
				default:
					break;
			}
			System.out.println("handleMessage:" + msg.what);
			super.handleMessage(msg);
		}
	}

}
