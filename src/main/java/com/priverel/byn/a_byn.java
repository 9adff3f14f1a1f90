/*
 * Shows the a_byn layout; its cancel button finishes the activity, returning to the previous
 * screen.
 */
package com.priverel.byn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class a_byn extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_byn);
		
		findViewById(R.id.btn_t_cancel).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				finish();
			}
			
		});
	}

}
