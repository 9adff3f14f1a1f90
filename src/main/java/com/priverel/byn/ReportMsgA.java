/*
 * Feedback screen that keeps a running log of the user's messages in the private "reportmsg"
 * preferences under key "msg". The stored log is shown on open, and each send appends the input as
 * a new line and saves the whole log again.
 */
package com.priverel.byn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ReportMsgA extends Activity{
	Context mContext ;
	
	/** 返回按钮 */
	Button btnreturn;
	/** 完成按钮*/
	Button btnfinish;
	/** 返回内容文本*/
	EditText etcontent;
	/** 输入框*/
	EditText etsend;
	
	Button btnsend;
	
   TextView tvtile;
   
   SharedPreferences sharedPre ;
   
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_reportmessage);
		mContext =this;
		// The first open finds no entry, so the log starts as the empty string.
		sharedPre =mContext.getSharedPreferences("reportmsg", Context.MODE_PRIVATE);
		String reportmsg =sharedPre.getString("msg", "");
		

		/** 返回按钮 */
		btnreturn =(Button)findViewById(R.id.btn_t_return);
		/** 完成按钮*/
		btnfinish =(Button)findViewById(R.id.btn_t_finish);
		btnsend   =(Button)findViewById(R.id.btn_send);
		/** 返回内容文本*/
		etcontent =(EditText)findViewById(R.id.et_content);
		/** 输入框*/
		etsend    =(EditText)findViewById(R.id.et_send);
		
		tvtile   =(TextView)findViewById(R.id.tv_t_title);
		tvtile.setText("意见反馈");
		
		etcontent.setText(reportmsg);
		
		btnreturn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				ReportMsgA.this.finish();
			}
			
		});
		
		btnfinish.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
			}
		});
		
		btnsend.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				if(etsend.getText().toString().trim().length() ==0)
				{
					Toast.makeText(ReportMsgA.this, "请输入反馈内容", Toast.LENGTH_LONG).show();
				}
				else
				{
					String tmpstr =etcontent.getText().toString();
					// Joins with "\r\n". The stored copy is trimmed, so the first send on an empty
					// log saves "hi" rather than "\r\nhi".
					tmpstr +="\r\n"+etsend.getText().toString().trim();
					etcontent.setText(tmpstr);
					
					
					
					SharedPreferences.Editor e=sharedPre.edit();
					e.putString("msg", tmpstr.trim());
					// commit writes synchronously, so the log is saved before the handler returns.
					e.commit();
				}
			}
		});
		
		
	}

	
}
