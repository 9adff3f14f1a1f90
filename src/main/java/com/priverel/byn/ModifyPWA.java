/*
 * Lets the signed-in user change the password. The new value must match its retyped copy; a change
 * request then goes out carrying the stored credentials, the old password and the new one. The
 * server's "msg" is shown whatever the outcome, and on success the locally stored password is
 * replaced so later requests keep authenticating.
 */
package com.priverel.byn;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;
import com.priverel.byn.util.MyUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPWA extends Activity {
	Button btnreturn;
	Button btnfinish;
	EditText etoldpw;
	EditText etnewpw;
	EditText etrenewpw;
	TextView tvtile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_modifypw);
		btnreturn = (Button) findViewById(R.id.btn_t_return);
		btnfinish = (Button) findViewById(R.id.btn_t_finish);

		etoldpw = (EditText) findViewById(R.id.et_oldpw);
		etnewpw = (EditText) findViewById(R.id.et_newpw);
		etrenewpw = (EditText) findViewById(R.id.et_renewpw);

		tvtile = (TextView) findViewById(R.id.tv_t_title);
		tvtile.setText("修改密码");

		btnreturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ModifyPWA.this.finish();
			}
		});

		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String opw = etoldpw.getText().toString().trim();
				String npw = etnewpw.getText().toString().trim();
				String rpw = etrenewpw.getText().toString().trim();

				// Only a mismatch is rejected here; two equal empty strings pass and are sent.
				if (!npw.equals(rpw)) {
					Toast.makeText(ModifyPWA.this, "两次输入的新密码不一致！",
							Toast.LENGTH_LONG).show();
				} else {
					final MyUtil myUtil = new MyUtil(ModifyPWA.this);
					String userstr = myUtil.GetUserString();
					System.out.println("ModifyPWA:userstr:" + userstr);
					// The list is read by position: 0 is the user id, 1 the user name and 2 the
					// password, the same order later passed back to inUserName.
					final ArrayList<String> al = myUtil.GetUserinfor();
					AsynRequestTask art;
					// The log line masks both password values.
					System.out
							.println("/webservice/2.1/changepassword?userid="
									+ al.get(0).trim()
									+ "&srcpwd=***&newpwd=***");

					// Values that can hold arbitrary text go through Uri.encode; the user id is
					// appended as is.
					art = AsynRequestTask.CreatePostTask(
							"/webservice/2.1/changepassword?username="
									+ Uri.encode(al.get(1).trim())
									+ "&password="
									+ Uri.encode(al.get(2).trim()) + "&userid="
									+ al.get(0).trim() + "&srcpwd="
									+ Uri.encode(opw) + "&newpwd=" + Uri.encode(npw));
					art.setOnReturnListener(new BaseReturnJsonObject() {
						@Override
						public void returnJsonObject(Object jsonobject) {
							JSONObject jo = (JSONObject) jsonobject;
							try {
								Boolean b = jo.getBoolean("status");
								if (b) {
									String msg = jo.getString("msg");
									Toast.makeText(ModifyPWA.this, msg,
											Toast.LENGTH_LONG).show();
									// Keeps the id and name but swaps in the new password, so the
									// next request built from stored credentials uses it.
									myUtil.inUserName(al.get(0), al.get(1), npw);
								} else {
									String msg = jo.getString("msg");
									Toast.makeText(ModifyPWA.this, msg,
											Toast.LENGTH_LONG).show();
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
	}

}
