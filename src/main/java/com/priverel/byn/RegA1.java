/*
 * Collects the second registration step's profile (nickname, sex, birth date, residence and
 * current status) and submits it. Sex, status and residence are picked from local database lists
 * shown in wheel dialogs. The shared fields mWheelView, mWheelView1, dialogview and mDialog are
 * replaced each time a picker opens, so a dialog's buttons always act on the latest one. On
 * "next", every field must be filled. Labels are then turned into IDs through DBHelper, a query
 * URL is built with credentials from the launching intent, and it is posted asynchronously. A true
 * "status" reply opens RegA2 and closes this screen.
 */
package com.priverel.byn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;
import com.priverel.byn.util.DBHelper;
import com.priverel.byn.util.MyUtil;
import com.priverel.byn.widget.ArrayWheelAdapter;
import com.priverel.byn.widget.OnWheelChangedListener;
import com.priverel.byn.widget.WheelView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegA1 extends Activity{
	
	/** 下一步按钮*/
	Button btnnext;
	/** 昵称输入框 */
	EditText etnikename;
	/** 性别输入框*/
	TextView etsex;
	/** 出生日期输入框*/
	EditText etbirthdate;
	/** 居住地输入框*/
	TextView etadress;
	/** 当前状态输入框*/
	TextView etcurrentstatus;
	
	/**
	 * Wheel of the most recently opened picker; the address picker also sets mWheelView1 for its
	 * city column.
	 */
	WheelView mWheelView;
	WheelView mWheelView1;
	/**
	 * Dialog of the latest picker; its return and finish handlers dismiss it only while it is
	 * showing.
	 */
	Dialog mDialog;
	View dialogview;
	
	MyUtil mUtil;
	
	DBHelper mDBHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or the lookups find nothing.
		setContentView(R.layout.a_reg1);
		/** 工具类*/
		mUtil =new MyUtil(this);
		/** 获取用户信息*/
		mUtil.GetUserinfor();
		
		// Supplies the option cursors for the pickers and the label-to-ID lookups done on submit.
		mDBHelper =new DBHelper(this);
		
		/** 下一步按钮*/
		btnnext =(Button)findViewById(R.id.btn_t_next);
		/** 昵称输入框 */
		etnikename =(EditText)findViewById(R.id.et_nikename);
		/** 性别输入框*/
		etsex    =(TextView)findViewById(R.id.et_sex);
		/** 出生日期输入框*/
		etbirthdate =(EditText)findViewById(R.id.et_birthdate);
		/** 居住地输入框*/
		etadress  =(TextView)findViewById(R.id.et_adress);
		/** 当前状态输入框*/
		etcurrentstatus =(TextView)findViewById(R.id.et_currentstatus);
		
		// Status picker: options come from the property rows named "目前状态", and the chosen label is
		// written into this view.
		etcurrentstatus.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(final View sexview) {
				LayoutInflater inflater=LayoutInflater.from(RegA1.this);
				dialogview =inflater.inflate(R.layout.item_wheel, null);
				mWheelView =(WheelView)dialogview.findViewById(R.id.wheelempty);
				Cursor c =mDBHelper.GetPropertyList("目前状态");
				// With a null cursor no dialog is built, and the click does nothing.
				if(c !=null)
				{
					// Parallel arrays indexed by wheel position: countries holds column 1 (the
					// label) and arrkey holds column 0 (the key). For example, wheel item 2 reads
					// the third cursor row.
					final String[] countries =new String[c.getCount()];
					final String[] arrkey     =new String[c.getCount()];
					// Moves to the first row before reading; an empty cursor gives zero-length
					// arrays and the loop never runs.
					c.moveToFirst();
					for(int i=0;i<c.getCount();i++)
					{
						countries[i]=c.getString(1);
						arrkey[i]=c.getString(0);
						c.moveToNext();
					}
					c.close();

					Button btnreturn =(Button)dialogview.findViewById(R.id.btn_t_return);
					btnreturn.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v) {
							if(mDialog.isShowing())
							{
								mDialog.dismiss();
							}
						}
					});


					Button btnfinish =(Button)dialogview.findViewById(R.id.btn_t_finish);
					btnfinish.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v) {

							((TextView)sexview).setText(countries[mWheelView.getCurrentItem()]);
							// Only the label is kept in the view; the key is printed, and on
							// submit the ID is looked up again from this label text.
							System.out.println("mWheelView.getCurrentItem():"+arrkey[mWheelView.getCurrentItem()]);

							if(mDialog.isShowing())
							{
								mDialog.dismiss();
							}
						}
					});



					mWheelView.setVisibleItems(5);
					mWheelView.setAdapter(new ArrayWheelAdapter<String>(countries));

					// Wraps the inflated view in a dialog and stores it in mDialog before showing
					// it, because the button handlers above read mDialog.
					DiaglogView mDiaglogView =new DiaglogView(RegA1.this);
					mDialog =mDiaglogView.CreateDialog(dialogview);
					mDialog.show();
				}

			}
			});



		// Sex picker, built the same way from the "性别" rows. On submit its label is mapped to a
		// code rather than looked up.
		etsex.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(final View sexview) {
				LayoutInflater inflater=LayoutInflater.from(RegA1.this);
				dialogview =inflater.inflate(R.layout.item_wheel, null);
				mWheelView =(WheelView)dialogview.findViewById(R.id.wheelempty);
				Cursor c =mDBHelper.GetPropertyList("性别");
				if(c !=null)
				{
					final String[] countries =new String[c.getCount()];
					final String[] arrkey     =new String[c.getCount()];
					c.moveToFirst();
					for(int i=0;i<c.getCount();i++)
					{
						countries[i]=c.getString(1);
						arrkey[i]=c.getString(0);
						c.moveToNext();
					}
					c.close();

					Button btnreturn =(Button)dialogview.findViewById(R.id.btn_t_return);
					btnreturn.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v) {
							if(mDialog.isShowing())
							{
								mDialog.dismiss();
							}
						}
					});


					Button btnfinish =(Button)dialogview.findViewById(R.id.btn_t_finish);
					btnfinish.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v) {

							((TextView)sexview).setText(countries[mWheelView.getCurrentItem()]);
							System.out.println("mWheelView.getCurrentItem():"+arrkey[mWheelView.getCurrentItem()]);

							if(mDialog.isShowing())
							{
								mDialog.dismiss();
							}
						}
					});



					mWheelView.setVisibleItems(5);
					mWheelView.setAdapter(new ArrayWheelAdapter<String>(countries));

					DiaglogView mDiaglogView =new DiaglogView(RegA1.this);
					mDialog =mDiaglogView.CreateDialog(dialogview);
					mDialog.show();
				}

			}
			});


		
		/** 居住地文本 */
		etadress.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				LayoutInflater inflater=LayoutInflater.from(RegA1.this);
				// Two-wheel layout: the first wheel lists provinces and the second lists the
				// cities of the selected province.
				dialogview =inflater.inflate(R.layout.item_wheel_two, null);
				mWheelView =(WheelView)dialogview.findViewById(R.id.wheelempty);
				mWheelView1 =(WheelView)dialogview.findViewById(R.id.wheelempty1);
				// Province rows carry the ID in column 0, which is passed to GetCityList, and the
				// name in column 1.
				Cursor c =mDBHelper.GetProvinceList();
				/** 省*/
				final String[] countries =new String[c.getCount()];
				
				c.moveToFirst();
				/** 市*/
				final String[][] citys = new String[c.getCount()][];

				for(int i=0;i<c.getCount();i++)
				{
					countries[i]=c.getString(1);
					// Runs one city query per province, all of them before the dialog opens.
					Cursor cc =mDBHelper.GetCityList(c.getString(0));
					cc.moveToFirst();
					citys[i] =new String[cc.getCount()];
					for(int j=0;j<cc.getCount();j++)
					{
						citys[i][j] =cc.getString(1);
						cc.moveToNext();
					}
					cc.close();
					c.moveToNext();
				}
				c.close();


				Button btnreturn =(Button)dialogview.findViewById(R.id.btn_t_return);
				btnreturn.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						if(mDialog.isShowing())
						{
							mDialog.dismiss();
						}
					}
				});
				
				
				Button btnfinish =(Button)dialogview.findViewById(R.id.btn_t_finish);
				btnfinish.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						// Writes "province city" separated by one space, which the submit handler
						// splits apart again.
						etadress.setText(countries[mWheelView.getCurrentItem()]
								+" "+citys[mWheelView.getCurrentItem()][mWheelView1.getCurrentItem()]);
						System.out.println("mWheelView.getCurrentItem():"+mWheelView.getCurrentItem());

						if(mDialog.isShowing())
						{
							mDialog.dismiss();
						}
					}
				});
				
				
				
				mWheelView.setVisibleItems(5);
				mWheelView1.setVisibleItems(5);

				mWheelView.setAdapter(new ArrayWheelAdapter<String>(countries));
				// When the province changes, the city wheel gets that province's list and is
				// centred on it. For example, 7 cities gives index 7/2 = 3.
				mWheelView.addChangingListener(new OnWheelChangedListener()
				{
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						mWheelView1.setAdapter(new ArrayWheelAdapter<String>(citys[newValue]));
						mWheelView1.setCurrentItem(citys[newValue].length/2);
					}

				});
				// Preselects the second province. mWheelView1 receives an adapter only in the
				// listener registered above.
				mWheelView.setCurrentItem(1);
				DiaglogView mDiaglogView =new DiaglogView(RegA1.this);
				mDialog =mDiaglogView.CreateDialog(dialogview);
				mDialog.show();
			}});

		
		btnnext.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				String nikename =etnikename.getText().toString().trim();
				String sex      =etsex.getText().toString().trim();
				String birthdate =etbirthdate.getText().toString().trim();
				String adress =etadress.getText().toString().trim();
				String currentstatus =etcurrentstatus.getText().toString();

				// All five fields are required. If any is empty, a toast is shown and no request
				// is made.
				if(nikename.length() ==0||sex.length() ==0
						||birthdate.length() ==0||adress.length() ==0
						||currentstatus.length() ==0)
				{
					Toast.makeText(RegA1.this, "所有项都为必填项！",Toast.LENGTH_LONG).show();
				}
				else
				{

					// Replaces the status label with the ID returned by GetIDfromDistrict with
					// mode 1.
					currentstatus =mDBHelper.GetIDfromDistrict(etcurrentstatus.getText().toString().trim(),1);

					// "男" becomes "201", and any other sex text becomes "202".
					if(sex.equals("男"))
					{
						sex ="201";
					}
					else
					{
						sex ="202";
					}

					String province =null;
					String city =null;
					// Splits the address text. With fewer than two parts, province and city both
					// stay null.
					String[] tmparr =adress.split(" ");

					if(tmparr.length >1)
					{
						province =tmparr[0];
						city     =tmparr[1];
					}

					/** 城市名换成"省ID,市ID" */
					tmparr = mDBHelper.GetIDfromDistrict(city,0).split(",");
					// The lookup returns "provinceID,cityID"; for example, "12,345" gives province
					// "12" and city "345". Otherwise the names from the split stay as they are.
					if(tmparr.length >1)
					{
						province =tmparr[0];
						city     =tmparr[1];
					}


					// Credentials come from the launching intent's extras; username is also sent
					// as the phone value.
					Bundle bundle =getIntent().getExtras();
					String userid =bundle.getString("userid");
					String username =bundle.getString("username");
					String password =bundle.getString("password");
					String rurl ="";
					try {
						// The nickname is UTF-8 encoded with URLEncoder, and the other free-text
						// values use Uri.encode. Sex, province, city and status go in unencoded,
						// and the country is fixed at 567. If the encoding fails, rurl stays
						// empty.
						rurl ="/webservice/2.1/apiregisterStepTwo?"
								+"userid="+userid+"&username="+Uri.encode(username)+"&password="+Uri.encode(password)
								+"&nickname="+URLEncoder.encode(nikename, "UTF-8")
								+"&sex="+sex+"&birthday="+Uri.encode(birthdate)+"&residential_province="+province
								+"&residential_city="+city+"&residential_country=567&marital_status="+currentstatus
								+"&phone="+Uri.encode(username);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					// The reply listener is registered before AsynRequestUrl starts the request.
					AsynRequestTask art =AsynRequestTask.CreatePostTask(rurl);
					art.setOnReturnListener(new BaseReturnJsonObject()
					{

						@Override
						public void returnJsonObject(Object jsonobject) {
							// The boolean "status" picks the branch, and "msg" is toasted in both
							// branches. On success RegA2 is started and finish removes this screen
							// from the back stack. JSON errors are only printed.
							JSONObject jsonobject1 =(JSONObject)jsonobject;
							try
							{
								Boolean b =jsonobject1.getBoolean("status");
								if(b)
								{
									String msg =jsonobject1.getString("msg");
									Toast.makeText(RegA1.this, msg,Toast.LENGTH_LONG).show();

									Intent intent =new Intent();
									intent.setClass(RegA1.this, RegA2.class);
									startActivity(intent);
									finish();
								}
								else
								{
									String msg =jsonobject1.getString("msg");
									Toast.makeText(RegA1.this, msg,Toast.LENGTH_LONG).show();
								}
							}
							catch(JSONException e)
							{
								e.printStackTrace();
							}
						}
						
					});
					art.AsynRequestUrl();
				}

			}});



	}
	
}
