/*
 * Lets the user edit profile fields and send them to a web service. onCreate binds the rows, fills
 * the province and city tables from the local database and starts getHead, whose reply is passed
 * to MyHandler (message 1) to fill the rows. Each row opens a wheel or text dialog whose confirm
 * button shows the chosen label and records the value in SUrlMap. The finish button calls update,
 * which appends every recorded pair to SUrl and posts it; a successful reply sends message 2,
 * which closes the activity. The dialogs share the mDialog and mWheelView fields, so each new
 * dialog replaces the previous references.
 */
package com.priverel.byn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditA extends Activity implements OnClickListener{
	
    /**
     * Profile object from the "userInfo" part of the getHead reply; MyHandler reads all displayed
     * values from it.
     */
    JSONObject jsuserinfo;
    JSONObject jsuserm;
    JSONObject jsuserr;
    JSONObject jsonall;
    JSONObject jsonimg;
    JSONArray jsonimglist;
    private LinearLayout lpa,lnative;
    private TextView slpa,slnative;

    private Button sreturn,sok;
    private LinearLayout lage,lheigh,leducational,lmonthly_income,lindustry,lstatus,lconstellation,lblood_type,lnation;
    private LinearLayout lweight,lhousing,lcar,lcontact;
    private LinearLayout ll,lsex,lsub;
    DBHelper mDBHelper;
    Dialog mDialog;
    private LinearLayout lnowChildren,lchildren_who;
	
	private TextView slage,slheigh,sleducational,slmonthly_income,slindustry,slstatus
		,slconstellation
		,slblood_type,slnation;
	private TextView slweight,slhousing,slcar,slcontact;
	private TextView sll,slsex,slsub;
	private TextView slnowChildren,slchildren_who;
	
	
    private String toid;
    private String toname;
    EditText tvsignature;
	/**
	 * Signature text from the getHead reply, copied into tvsignature when message 1 is handled.
	 */
	private String signature;
	/**
	 * Created when the activity is constructed, so on the thread that builds the activity; getHead
	 * and update post to it so view changes run on that thread.
	 */
	public MyHandler mHandler = new MyHandler();
	String pid="";
	
	/**
	 * Base request path; onCreate appends the credentials once, and update appends the edited
	 * fields to a copy of it.
	 */
	public String SUrl= "/webservice/2.1/apieditUser?";
	/**
	 * Pending edits, each keyed by a whole query fragment with its leading "&" and trailing "="
	 * (for example "&age="), so update can join key and value directly. A second pick for the same
	 * field replaces the earlier value.
	 */
	public HashMap<String, String> SUrlMap= new HashMap<String, String>();
	
    MyUtil myUtil;
    /**
     * Province names, index-aligned with the first dimension of Citys; both are filled by
     * getcitydata.
     */
    String[] Countries;
    String Citys[][];
 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.a_edit);
	    mDBHelper= new DBHelper(this);
	    
	    myUtil=new MyUtil(this);	    
	    myUtil.GetUserinfor();
	    
	    // Credentials are URI-encoded so characters such as & or spaces cannot split the query;
	    // the user id is appended without encoding.
	    SUrl+="userid="+myUtil.muserid+"&username="+Uri.encode(myUtil.musername)+"&password="+Uri.encode(myUtil.mpassword);
	    
	    // With no "pid" extra, the profile loaded is the logged-in user's own.
	    if(getIntent().getStringExtra("pid")!=null){
	    	pid=getIntent().getStringExtra("pid");
	    }else{
	    	pid=myUtil.muserid;
	    }
	    // The province and city arrays must exist before a place dialog can open, because
	    // creatcityedialogview reads them directly.
	    getcitydata();
	    tvsignature=(EditText) findViewById(R.id.signature);
	    
	    sreturn=(Button) findViewById(R.id.sbtn_t_return);
	    sok=(Button) findViewById(R.id.btn_t_finish);
	    lage=(LinearLayout) findViewById(R.id.s_age);
	    lheigh=(LinearLayout) findViewById(R.id.s_heigh);
	    leducational=(LinearLayout) findViewById(R.id.s_educational);
	    lmonthly_income=(LinearLayout) findViewById(R.id.s_monthly_income);
	    lpa=(LinearLayout) findViewById(R.id.s_pa);
	    lindustry=(LinearLayout) findViewById(R.id.s_industry);
	    lstatus=(LinearLayout) findViewById(R.id.s_status);
	    lnative=(LinearLayout) findViewById(R.id.s_native);
	    lconstellation=(LinearLayout) findViewById(R.id.s_constellation);
	    lblood_type=(LinearLayout) findViewById(R.id.s_blood_type);
	    lnation=(LinearLayout) findViewById(R.id.s_nation);
	    lweight=(LinearLayout) findViewById(R.id.s_weight);
	    lhousing=(LinearLayout) findViewById(R.id.s_housing_situation);
	    lcar=(LinearLayout) findViewById(R.id.s_car);
	    lcontact=(LinearLayout) findViewById(R.id.s_contact);
	    lnowChildren=(LinearLayout) findViewById(R.id.s_nowChildren);
	    lchildren_who=(LinearLayout) findViewById(R.id.s_children_who);
	    
	    sreturn.setOnClickListener(this);
	    sok.setOnClickListener(this);
	    lchildren_who.setOnClickListener(this);
	    lnowChildren.setOnClickListener(this);
	    lcontact.setOnClickListener(this);
	    lweight.setOnClickListener(this);
	    lblood_type.setOnClickListener(this);
	    lage.setOnClickListener(this);
	    lpa.setOnClickListener(this);
	    lheigh.setOnClickListener(this);
	    leducational.setOnClickListener(this);
	    lmonthly_income.setOnClickListener(this);
	    lindustry.setOnClickListener(this);
	    lconstellation.setOnClickListener(this);
	    lhousing.setOnClickListener(this);
	    lcar.setOnClickListener(this);
	    lnative.setOnClickListener(this);
	    lnation.setOnClickListener(this);
	    lstatus.setOnClickListener(this);
	    
	    slchildren_who=(TextView) findViewById(R.id.s_children_who_txt);
	    slnowChildren=(TextView) findViewById(R.id.s_nowChildren_txt);
	    slcontact=(TextView) findViewById(R.id.s_contact_txt);
	    slweight=(TextView) findViewById(R.id.s_weight_txt);
	    slblood_type=(TextView) findViewById(R.id.s_blood_type_txt);
	    slage=(TextView) findViewById(R.id.s_age_txt);
	    slpa=(TextView) findViewById(R.id.s_pa_txt);
	    slheigh=(TextView) findViewById(R.id.s_heigh_txt);
	    sleducational=(TextView) findViewById(R.id.s_educational_txt);
	    slmonthly_income=(TextView) findViewById(R.id.s_monthly_income_txt);
	    slindustry=(TextView) findViewById(R.id.s_industry_txt);
	    slconstellation=(TextView) findViewById(R.id.s_constellation_txt);
	    slhousing=(TextView) findViewById(R.id.s_housing_situation_txt);
	    slcar=(TextView) findViewById(R.id.s_car_txt);
	    slnative=(TextView) findViewById(R.id.s_native_txt);
	    slnation=(TextView) findViewById(R.id.s_nation_txt);
	    slstatus=(TextView) findViewById(R.id.s_status_txt);
	    	    
	    // Called only after every view is bound, because message 1 writes into all of these text
	    // views.
	    getHead();
	}
	/**
	 * Builds the update URL as SUrl plus each pending "&key=" and its UTF-8 encoded value; for
	 * example age 25 and height 170 add "&age=25&height=170", in map iteration order. A null value
	 * is appended as the text "null".
	 */
	public void update() throws UnsupportedEncodingException{
		String rurl=SUrl;
			
        for(Map.Entry<String, String> en : SUrlMap.entrySet()) {
            String value=en.getValue();
            rurl+=en.getKey().trim()+(value!=null?URLEncoder.encode(value, "UTF-8"):value);
        } 		    	

        // The signature is sent only when it is non-blank after trimming, so clearing it locally
        // sends no signature parameter at all.
        if(tvsignature.getText().toString().trim().length()>0){
        	rurl+="&signature="+URLEncoder.encode(tvsignature.getText().toString().trim(), "UTF-8");
        }
        
        System.out.println("update:params:"+SUrlMap);
    	AsynRequestTask art=AsynRequestTask.CreatePostTask(rurl);
    	art.setOnReturnListener(new BaseReturnJsonObject(){
    		@Override
    		public void returnJsonObject(Object jsonobject) {
    			JSONObject jo=(JSONObject)jsonobject;
    			try {
					// Both "status" and "msg" must be present, or a JSONException skips the toast
					// and the close. The message is shown whether the update succeeded or not.
					Boolean b=jo.getBoolean("status");
					String msg=jo.getString("msg");
					if(b){
						Toast.makeText(EditA.this, msg, Toast.LENGTH_LONG).show();
						// Message 2 makes MyHandler finish the activity, so it closes only after
						// the server reports success.
						Message m=mHandler.obtainMessage();
						m.what=2;
						m.sendToTarget();
					}else{
						Toast.makeText(EditA.this, msg, Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
    			
    		}
    		
    	});
    	art.AsynRequestUrl();
	}
	/**
	 * Requests the profile of pid with the current credentials and keeps the userInfo,
	 * userMarriage and userRequirement parts. Message 1 is sent only if "signature" can be read; a
	 * missing key throws, and the rows stay unfilled.
	 */
	private void getHead() {
        String rurl="/webservice/2.1/apiuserpage?id="+Uri.encode(pid)+"&userid="+myUtil.muserid+"&username="+Uri.encode(myUtil.musername)+"&password="+Uri.encode(myUtil.mpassword);
        AsynRequestTask art=AsynRequestTask.CreatePostTask(rurl);
        art.setOnReturnListener(new BaseReturnJsonObject(){
    		@Override
    		public void returnJsonObject(Object jsonobject) {
    			JSONObject jo=(JSONObject)jsonobject;
    			try {

					jsuserinfo = jo.optJSONObject("userInfo");
					jsuserm=jo.optJSONObject("userMarriage");
					jsuserr=jo.optJSONObject("userRequirement");
					signature=jsuserinfo.getString("signature");
					
					Message m = mHandler.obtainMessage();
					m.what=1;
					m.sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
				}
    			
    		}
    	});
    	art.AsynRequestUrl();
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sbtn_t_return:
			finish();
			break;
		case R.id.btn_t_finish://确定修改
			System.out.println("surl:"+SUrlMap);
			try {
				update();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case R.id.s_age:
			// 61 entries from i+20, so the wheel lists ages "20" to "80"; index 3 stores "23"
			// under "&age=".
			String[] tmpone=new String[61];
			for(int i=0;i<61;i++){
				tmpone[i]=i+20+"";
			}
			creat2dialogview(tmpone,slage,"&age=");
			break;
		case R.id.s_heigh:
			// 41 entries, heights "150" to "190", because the loop bound is inclusive of 40.
			String[] tmpo=new String[41];
			for(int i=0;i<=40;i++){
				tmpo[i]=(i+150)+"";
			}
			creat2dialogview(tmpo,slheigh,"&height=");
			break;
		case R.id.s_educational:
			// Coded fields load their options from the local property table by this title; the
			// wheel shows the names, while the database key is what gets sent.
			createdialogview("学历",sleducational,"&educational=");
			break;
		case R.id.s_monthly_income:
			createdialogview("月收入",slmonthly_income,"&monthly_income=");
			break;
		case R.id.s_pa:
			// Place rows store two values, a province id and a city id, under the two keys given
			// here.
			creatcityedialogview(slpa,"&residential_province=","&residential_city=");
			break;
		case R.id.s_industry:
			createdialogview("行业",slindustry,"&industry=");
			break;
		case R.id.s_status:
			createdialogview("目前状态",slstatus,"&status=");
			break;
		case R.id.s_native:
			creatcityedialogview(slnative,"&native_province=","&native_city=");
			break;
		case R.id.s_constellation:
			createdialogview("星座",slconstellation,"&constellation=");
			break;
		case R.id.s_blood_type:
			createdialogview("血型",slblood_type,"&blood_type=");
			break;
		case R.id.s_nation:
			createdialogview("民族",slnation,"&nation=");
			break;
		case R.id.s_weight:
			// 50 entries from i+40, weights "40" to "89".
			String[] w=new String[50];
			for(int i=0;i<w.length;i++){
				w[i]=(i+40)+"";
			}
			creat2dialogview(w,slweight,"&weight=");
			break;
		case R.id.s_housing_situation:
			createdialogview("住房情况",slhousing,"&housing_situation=");
			break;
		case R.id.s_car:
			createdialogview("购车情况",slcar,"&car_situation=");
			break;
		case R.id.s_contact:
			// Contact is free text, so it uses a plain input dialog instead of a wheel. A blank
			// entry is still stored, as an empty value.
			final EditText tmpet=new EditText(EditA.this);
			new AlertDialog.Builder(EditA.this).setTitle("请输入联系方式")//设置对话框标题     
			.setIcon(android.R.drawable.ic_dialog_info)//设置对话框图标     
			.setView(tmpet)//设置要显示的view    
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {//设置确定按钮     
			@Override     
			public void onClick(DialogInterface dialog, int which) {
			System.out.println(dialog.toString());
			SUrlMap.put("&contact=", tmpet.getText().toString().trim());
				slcontact.setText(tmpet.getText().toString().trim());
			}
			})
			.setNegativeButton("取消", null)//设置取消按钮
			.show();                        		  
			              
			break;
		case R.id.s_nowChildren:
			createdialogview("是否有孩子",slnowChildren,"&nowChildren=");
			break;
		case R.id.s_children_who:
			createdialogview("小孩归谁",slchildren_who,"&children_who=");	
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills two parallel arrays from the property cursor, with column 1 as the label and column 0
	 * as the key. Confirm shows the label but stores the key at the same wheel index. If the
	 * cursor is null, no dialog is created and nothing changes.
	 */
	public void createdialogview(String tmpp,final View tmpt,final String para){
		View dialogview = LayoutInflater.from(this).inflate(R.layout.item_wheel, null);
		mWheelView = (WheelView) dialogview.findViewById(R.id.wheelempty);
		Cursor c=mDBHelper.GetPropertyList(tmpp);
		if(c!=null){
			final String countries[]=new String[c.getCount()];
			final String[] arrkey=new String[c.getCount()];
			c.moveToFirst();
			for(int i=0;i<c.getCount();i++){
				countries[i]=c.getString(1);
				arrkey[i]=c.getString(0);
				c.moveToNext();
			}
			c.close();
			dialogview.findViewById(R.id.btn_t_return).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
		            // mDialog holds the most recently created dialog. Because dialogs are modal,
		            // this is the one whose buttons were pressed.
		            if (mDialog.isShowing()) {  
		                mDialog.dismiss();  
		            }  								
				}
	
			});
			dialogview.findViewById(R.id.btn_t_finish).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					((TextView) tmpt).setText(countries[mWheelView.getCurrentItem()]);
					// The wheel index picks the same row in both arrays, so the key sent always
					// matches the label shown.
					SUrlMap.put(para, arrkey[mWheelView.getCurrentItem()]);
		            if (mDialog.isShowing()) {  
		                mDialog.dismiss();  
		            }  								
				}
	
			});
			mWheelView.setVisibleItems(5);
			mWheelView.setAdapter(new ArrayWheelAdapter<String>(countries));
			
			DiaglogView mDiaglogView = new DiaglogView(this);
			mDialog = mDiaglogView.CreateDialog(dialogview); 
			mDialog.show();
		}
	}
	/**
	 * Variant that takes the options directly as an array. The shown value doubles as the stored
	 * value, and it is written under every given key.
	 */
	public void createdialogview(final String[] c,final View tmpt,final String ...para){
		View dialogview = LayoutInflater.from(this).inflate(R.layout.item_wheel, null);
		mWheelView = (WheelView) dialogview.findViewById(R.id.wheelempty);
		final String countries[]=c;
		final String[] arrkey=c;
		dialogview.findViewById(R.id.btn_t_return).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
	            if (mDialog.isShowing()) {  
	                mDialog.dismiss();  
	            }  								
			}

		});
		dialogview.findViewById(R.id.btn_t_finish).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((TextView) tmpt).setText(countries[mWheelView.getCurrentItem()]);
				for(int i=0;i<para.length;i++){
					SUrlMap.put(para[i], arrkey[mWheelView.getCurrentItem()]);
				}
	            if (mDialog.isShowing()) {  
	                mDialog.dismiss();  
	            }  								
			}

		});
		mWheelView.setVisibleItems(5);
		mWheelView.setAdapter(new ArrayWheelAdapter<String>(countries));
		
		DiaglogView mDiaglogView = new DiaglogView(this);
		mDialog = mDiaglogView.CreateDialog(dialogview); 
		mDialog.show();
	}
	
	/**
	 * For each province row, column 1 is the name and column 0 the id used to query its cities.
	 * City names go into Citys[i] at the same index i as the province, which lets two wheel
	 * positions select a city directly.
	 */
	public void getcitydata(){
		Cursor c=mDBHelper.GetProvinceList();
		Countries= new String[c.getCount()];
		c.moveToFirst();
		Citys=new String[c.getCount()][];
		for(int i=0;i<c.getCount();i++){
			Countries[i]=c.getString(1);
			Cursor cc=mDBHelper.GetCityList(c.getString(0));
			// Each inner city cursor is closed before moving to the next province, so at most two
			// cursors are open at a time.
			cc.moveToFirst();
			Citys[i]=new String[cc.getCount()];
			for(int j=0;j<cc.getCount();j++){
				Citys[i][j]=cc.getString(1);
				cc.moveToNext();
			}
			cc.close();
			c.moveToNext();
		}
		c.close();		
	}
	/**
	 * Shared by every dialog builder; the confirm callbacks read these fields, not locals, so they
	 * see the wheels of the latest dialog.
	 */
	WheelView mWheelView,mWheelView1;
	/**
	 * Two linked wheels: provinces on the first, and cities of the selected province on the
	 * second. Confirm shows "province city" and stores the ids for para[0] and para[1].
	 */
	public void creatcityedialogview(final View tmpt,final String ...para){
		View dialogview = LayoutInflater.from(this).inflate(R.layout.item_wheel_two, null);
		mWheelView = (WheelView) dialogview.findViewById(R.id.wheelempty);
		mWheelView1 = (WheelView) dialogview.findViewById(R.id.wheelempty1);
		dialogview.findViewById(R.id.btn_t_return).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
	            if (mDialog.isShowing()) {  
	                mDialog.dismiss();  
	            }  								
			}

		});
		dialogview.findViewById(R.id.btn_t_finish).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((TextView) tmpt).setText(Countries[mWheelView.getCurrentItem()]+" "+Citys[mWheelView.getCurrentItem()][mWheelView1.getCurrentItem()]);
				// The city name is resolved to a comma-separated id string. Its first part is
				// stored under the province key and its second under the city key, so para must
				// hold exactly those two keys.
				String[] tmpc=mDBHelper.GetIDfromDistrict(Citys[mWheelView.getCurrentItem()][mWheelView1.getCurrentItem()],0).split(",");
				SUrlMap.put(para[0], tmpc[0]);
				SUrlMap.put(para[1], tmpc[1]);
				System.out.println("mWheelView.getCurrentItem():"+mWheelView.getCurrentItem());
	            if (mDialog.isShowing()) {  
	                mDialog.dismiss();  
	            }  								
			}

		});
		mWheelView.setVisibleItems(5);
		mWheelView1.setVisibleItems(5);
		mWheelView.setAdapter(new ArrayWheelAdapter<String>(Countries));
		mWheelView.addChangingListener(new OnWheelChangedListener() {
		    @Override
		    public void onChanged(WheelView wheel, int oldValue, int newValue) {
		    	// The city wheel's adapter is set only here, so the second wheel is filled only
		    	// through changes to the first. The city selection is centred; for example, 11
		    	// cities gives index 11/2 = 5.
		    	mWheelView1.setAdapter(new ArrayWheelAdapter<String>(Citys[newValue]));
		    	mWheelView1.setCurrentItem(Citys[newValue].length/2);
		    }
		});
		// Set after the listener is registered, so that a notified change also fills the city
		// wheel for the second province.
		mWheelView.setCurrentItem(1);
		
		DiaglogView mDiaglogView = new DiaglogView(this);
		mDialog = mDiaglogView.CreateDialog(dialogview); 
		mDialog.show();
	}
	
	/**
	 * Wheel for generated numeric ranges. The shown text is also the sent value, stored only under
	 * para[0].
	 */
	public void creat2dialogview(final String[] tmpone,final View tmpt,final String ...para){
		View dialogview = LayoutInflater.from(this).inflate(R.layout.item_wheel, null);
		mWheelView = (WheelView) dialogview.findViewById(R.id.wheelempty);
		dialogview.findViewById(R.id.btn_t_return).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
	            if (mDialog.isShowing()) {  
	                mDialog.dismiss();  
	            }  								
			}

		});
		dialogview.findViewById(R.id.btn_t_finish).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((TextView) tmpt).setText(tmpone[mWheelView.getCurrentItem()]);
				SUrlMap.put(para[0], tmpone[mWheelView.getCurrentItem()]);
				System.out.println("mWheelView.getCurrentItem():"+mWheelView.getCurrentItem());
	            if (mDialog.isShowing()) {  
	                mDialog.dismiss();  
	            }  								
			}

		});
		mWheelView.setVisibleItems(5);
		mWheelView.setCurrentItem(1);
		mWheelView.setAdapter(new ArrayWheelAdapter<String>(tmpone));
		
		DiaglogView mDiaglogView = new DiaglogView(this);
		mDialog = mDiaglogView.CreateDialog(dialogview); 
		mDialog.show();
	}
	
    /**
     * Turns a stored dictionary id into its display name. A null id, the literal text "null", or
     * an id with no dictionary entry all give the same not-filled placeholder.
     */
    public String getxt(String tmptxt){
    	String retxt;
        if(tmptxt==null||tmptxt.equals("null")){
        	retxt="未填";
        }else{
        	HashMap<String, String> map=mDBHelper.GetDictionaryByID(tmptxt);
        	if(map!=null){
        		retxt=map.get("name");
        	}else{
        		retxt="未填";
        	}
        }
        return retxt; 	
    }
	
	
	/**
	 * Message 1 copies the loaded profile into the rows; message 2 closes the activity after a
	 * successful update.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			    try {
					toid=jsuserinfo.getString("id");
					if(jsuserinfo!=null){
						toname=jsuserinfo.getString("nickname");
						// Age, height, weight and contact are shown as received; coded fields go
						// through getxt, and places through the district-name lookup.
						slage.setText(jsuserinfo.getString("age"));
						slheigh.setText(jsuserinfo.getString("height"));
						sleducational.setText(getxt(jsuserinfo.getString("educational")));
						slmonthly_income.setText(getxt(jsuserinfo.getString("monthly_income")));
						String tmpstr=jsuserinfo.getString("residential_province");
						tmpstr=mDBHelper.GetDistrictNameByID(tmpstr);
						String tmpstr1=jsuserinfo.getString("residential_city");
						tmpstr1=mDBHelper.GetDistrictNameByID(tmpstr1);
						// Residence is shown as province name and city name joined by a space, the
						// same format the place dialog writes on confirm.
						slpa.setText(tmpstr+" "+tmpstr1);
						slindustry.setText(getxt(jsuserinfo.getString("industry")));
						slstatus.setText(getxt(jsuserinfo.getString("marital_status")));
					}
					
					if(jsuserinfo!=null){
						String tmpstr=jsuserinfo.getString("native_province");
						tmpstr=mDBHelper.GetDistrictNameByID(tmpstr);
						String tmpstr1=jsuserinfo.getString("native_city");
						tmpstr1=mDBHelper.GetDistrictNameByID(tmpstr1);
						slnative.setText(tmpstr+" "+tmpstr1);
						slconstellation.setText(getxt(jsuserinfo.getString("constellation")));
						slblood_type.setText(getxt(jsuserinfo.getString("blood_type")));
						slnation.setText(getxt(jsuserinfo.getString("nation")));
						slweight.setText(jsuserinfo.getString("weight"));
						slhousing.setText(getxt(jsuserinfo.getString("housing_situation")));
						slcar.setText(getxt(jsuserinfo.getString("car_situation")));
						slcontact.setText(jsuserinfo.getString("contact"));
						slnowChildren.setText(getxt(jsuserinfo.getString("now_children")));
						slchildren_who.setText(getxt(jsuserinfo.getString("children_who")));
					}
					// The signature is set even if an earlier field was missing, because each
					// getString call for a missing key throws and jumps past this line.
					tvsignature.setText(signature);
					
			    } catch (JSONException e) {
					e.printStackTrace();
				}
				System.out.println("handleMessage:"+msg.what);
				break;
			case 2:
				// With no break after this case, control continues into default, which only
				// breaks.
				finish();
			default:
				break;
			}
			System.out.println("handleMessage:"+msg.what);
			
			super.handleMessage(msg);
		}
	}	    
	 
}
