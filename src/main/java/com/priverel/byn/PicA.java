/*
 * Photo album screen built from a row of image views, one per address in the intent's imglist.
 * Each view is as wide as the display and is filled in the background by a PeoListAdapter that
 * uses the cache folder. The title comes from the pname extra, and the return button closes the
 * screen.
 */
package com.priverel.byn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priverel.byn.widget.PeoListAdapter;

import java.io.File;
import java.util.ArrayList;

/** 相册：横向显示用户的全部照片 */
public class PicA extends Activity {
	private File cache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_pic);
		cache = new File(Environment.getExternalStorageDirectory(), "cache");
		if (!cache.exists())
			cache.mkdirs();

		((TextView) findViewById(R.id.tv_t_title)).setText(getIntent().getStringExtra("pname"));
		findViewById(R.id.btn_t_return).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PicA.this.finish();
			}
		});

		LinearLayout limg = (LinearLayout) findViewById(R.id.ScrollLayout);
		PeoListAdapter loader = new PeoListAdapter(getBaseContext(), cache);
		// The intent must carry imglist, because size() is called on it directly.
		ArrayList<String> imglist = getIntent().getStringArrayListExtra("imglist");
		for (int i = 0; i < imglist.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// With the width fixed to the display and the height set to wrap_content,
			// adjustViewBounds keeps each photo's aspect ratio.
			iv.setAdjustViewBounds(true);
			// The app icon stays as a placeholder until asyncloadImage sets the photo.
			iv.setImageResource(R.drawable.icon);
			limg.addView(iv);
			loader.asyncloadImage(iv, imglist.get(i), cache);
		}
	}

}
