/*
 * Final registration step: the next button marks the user logged in, opens the main screen and
 * finishes itself, so pressing back does not return here.
 */
package com.priverel.byn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.priverel.byn.util.MyUtil;

/** 注册完成：RegA已保存新用户，进入主界面 */
public class RegA2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reg2);

		findViewById(R.id.btn_t_next).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving "yes" first lets a later start of the login screen go straight to MainA.
				new MyUtil(RegA2.this).inLoginStatus("yes");
				Intent intent = new Intent();
				intent.setClass(RegA2.this, MainA.class);
				startActivity(intent);
				finish();
			}
		});
	}

}
