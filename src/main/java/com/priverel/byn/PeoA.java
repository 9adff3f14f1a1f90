/*
 * Shows another member's profile page: the head photo, signature, thumbnail strip and three
 * labelled lists for basic details, more details and partner requirements. onCreate first gives
 * each list an adapter with an empty item list, then getHead sends one request for the profile
 * selected by pid. Its callback parses the JSON, fills the adapters' item lists and the image URL
 * fields, then posts message 1 to mHandler. The handler applies all of that to the views. The toid
 * and toname values read from the response gate the follow, report and message buttons, so these
 * do nothing useful until the response has arrived.
 */
package com.priverel.byn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priverel.byn.api.AsynRequestTask;
import com.priverel.byn.api.BaseReturnJsonObject;
import com.priverel.byn.util.MyUtil;
import com.priverel.byn.widget.PeoListAdapter;
import com.priverel.byn.widget.PeoListAdapter.peoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the thumbnail strip and the four buttons; onClick routes
 * each one by view id.
 */
public class PeoA  extends Activity implements   View.OnClickListener {



	/**
	 * One ListView per section, each taken from its own included layout.
	 */
	ListView mlistview;
	ListView ulistview;
	ListView rlistview;
	PeoListAdapter peoAdapteruserinfo;
	PeoListAdapter peoAdapteruserm;
    PeoListAdapter peoAdapteruserr;
	
	LinearLayout limg;  //用户相册
	ImageView ivhead;
	TextView tvsignature;
	
	View  userview;
	View  usermview;
	View  userrview;
	
	TextView tvleft;
	TextView tvright;
	
	TextView  tvleft1;
	TextView  tvright1;
	
	TextView  tvleft2;
	TextView  tvright2;
	
	Button btnliuyi;
	Button btnsend;
	Button btnjubao;
	Button btnreturn;
	
	TextView  tvtitle;
	

	/**
	 * Scratch parse results written by the getHead callback; only toid, toname, imghead, signature
	 * and the image lists outlive it in use.
	 */
	JSONArray jsonimglist;
    JSONObject jsonimg;	
    JSONObject jsonall;
    JSONObject jsuserinfo;
    JSONObject jsuserm;
    JSONObject jsuserr;
    
    
    /**
     * Nickname from the response; null until it arrives, then used for the title bar and passed on
     * to the photo screen.
     */
    public String toname;
	

	 /**
	  * Created as a field, so it is bound to the thread that builds the activity, the main thread;
	  * messages posted from the network callback are handled there.
	  */
	 public  MyHandler mHandler = new MyHandler();

 	class MyHandler extends Handler {
		public MyHandler() {
		}

		/**
		 * Only what == 1 is handled; it is sent once the profile has been parsed and every adapter
		 * list filled.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tvsignature.setText(signature);
				peohead.asyncloadImage(ivhead, imghead, cache);
	            System.out.println("handleMessage:"+msg.what);
				
				
				// Adds a new ImageView to limg for each thumbnail URL, in response order. The
				// views are only appended, so the strip's order matches imglist's order.
				for (int i = 0; i < arrimg.size(); i++) {
					  ImageView iv=new ImageView(getBaseContext());
					  // Sizes are raw pixels, 70 by 70, with a 10 pixel gap on the left of each
					  // thumbnail.
					  LinearLayout.LayoutParams para =new LinearLayout.LayoutParams(70,70);
					  para.setMargins(10, 0, 0, 0);
	                  iv.setLayoutParams(para);					  
				  
					  limg.addView(iv);
					  System.out.println(arrimg.get(i));
					  peohead.asyncloadImage(iv, arrimg.get(i), cache);
					}		

				
				    // The adapters' mItems were filled inside the callback, so the lists only
				    // redraw after these notify calls.
				    peoAdapteruserinfo.notifyDataSetChanged();
				    peoAdapteruserm.notifyDataSetChanged();
				    peoAdapteruserr.notifyDataSetChanged();	
				    
				    tvtitle.setText(toname);
					
			
				

				break;


			}
	        // Runs for every message, including codes the switch ignores.
	        System.out.println("handleMessage:"+msg.what);
			super.handleMessage(msg);
		}
	}


	
	
	
	
	MyUtil myUtil;
	
	/**
	 * Directory on external storage where the adapters keep downloaded images; created in onCreate
	 * if missing.
	 */
	private File cache;	
	

	
	/**
	 * Thumbnail URLs, built with a thumbnail suffix; imglist holds the full-size URL for the same
	 * image at the same index.
	 */
	ArrayList<String>  arrimg;  //关于用户的图片
	ArrayList<String>  imglist; //关于用户的图片
	
    String imghead;
    
    /**
     * Profile id to load. This default is kept when the launching intent has no pid extra.
     */
    String pid="4150";
    /**
     * Id of the shown member, from userInfo's id field; stays null if the response lacks userInfo
     * or parsing fails.
     */
    public String toid;
    
    String signature="";
    
    /**
     * Adapter used only for its asyncloadImage helper, which loads the head photo and the
     * thumbnails into ImageViews.
     */
    PeoListAdapter peohead;
  
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           setContentView(R.layout.a_peo);
           myUtil = new MyUtil(this);   
           // Loads the signed-in user's id, name and password into myUtil; every request URL below
           // appends them.
           myUtil.GetUserinfor();
           if(getIntent().getStringExtra("pid")!=null)
        	   pid=getIntent().getStringExtra("pid");
           
           // The cache directory is created before any adapter is built, because each adapter is
           // given it.
           cache = new File(Environment.getExternalStorageDirectory(),"cache");  
           
           
           if(!cache.exists())  
               cache.mkdirs();        	   
           
           ivhead=(ImageView)findViewById(R.id.iv_head);
           tvsignature=(TextView)findViewById(R.id.tv_signature);
           limg=(LinearLayout)findViewById(R.id.img_list);
           limg.setOnClickListener(this);
           
           
           // The three sections include the same layout, so their title TextViews and ListView
           // share ids and must be found through each section's root view, not the activity.
           userview=findViewById(R.id.i_userInfo);
           usermview=findViewById(R.id.i_userMarriage);
           userrview=findViewById(R.id.i_userRequirement);
           
           tvleft=(TextView)userview.findViewById(R.id.tv_title_left);
           tvright=(TextView)userview.findViewById(R.id.tv_title_right);

           
           ulistview=(ListView)userview.findViewById(R.id.lv_infor);
           tvleft.setText("基本资料");
           
           
           tvleft1=(TextView)usermview.findViewById(R.id.tv_title_left);
           tvright1=(TextView)usermview.findViewById(R.id.tv_title_right);
           mlistview=(ListView)usermview.findViewById(R.id.lv_infor);
           tvleft1.setText("详细资料");
           
           
           tvleft2=(TextView)userrview.findViewById(R.id.tv_title_left);
           tvright2=(TextView)userrview.findViewById(R.id.tv_title_right);
           rlistview=(ListView)userrview.findViewById(R.id.lv_infor);
           tvleft2.setText("择偶要求");
           
           
           btnliuyi=(Button)findViewById(R.id.btn_liuyi);
           btnsend=(Button)findViewById(R.id.btn_send);
           btnjubao=(Button)findViewById(R.id.btn_jubao);
           btnreturn=(Button)findViewById(R.id.btn_t_return);
           
           tvtitle=(TextView)findViewById(R.id.tv_t_title);
           
          
           
           btnliuyi.setOnClickListener(this);
           btnsend.setOnClickListener(this);
           btnjubao.setOnClickListener(this);
           btnreturn.setOnClickListener(this);
           
           // Order matters: getuserinfo must create the three adapters before getHead's callback
           // adds rows to their mItems, or that callback would hit null adapters.
           getuserinfo();
           getHead();
           
           
	

    }
	
	
	
	/**
	 * Requests the profile and turns the JSON into image URLs, header text and list rows. Any
	 * missing key read with getString throws JSONException, which is only printed, so no message
	 * is sent and the page keeps its empty state.
	 */
	private void getHead(){
	       // adapter that loads the head and album images

		   peohead= new PeoListAdapter(getBaseContext(),cache);

           // pid, username and password are URL-encoded; muserid is appended as it is.
           String rurl="/webservice/2.1/apiuserpage?id="+Uri.encode(pid)+"&userid="+myUtil.muserid+"&username="+Uri.encode(myUtil.musername)+"&password="+Uri.encode(myUtil.mpassword);
           
           AsynRequestTask art= AsynRequestTask.CreatePostTask(rurl);

           art.setOnReturnListener(new BaseReturnJsonObject(){

			@Override
			public void returnJsonObject(Object obj) {
        		      JSONObject jo = (JSONObject)obj;
        		      
        			  // Both lists are replaced on every response, so onClick's check on imglist
        			  // stays false until one has been parsed.
        			  arrimg=new ArrayList<String>();
        			  imglist=new ArrayList<String>();
        		      
        		      try {
                		      
                		      jsonimglist=jo.optJSONArray("imgList");
                		   
                		      
                		      
                		      // The null check in the loop condition makes a missing imgList
                		      // produce two empty lists instead of an error.
                		      for(int i=0;jsonimglist!=null&&i<jsonimglist.length();i++){
                		    	       jsonimg=jsonimglist.optJSONObject(i); 
                                       // Each imgPath yields two URLs: the thumbnail, with a
                                       // suffix added, for the strip, and the plain path for the
                                       // full-size viewer.
                                       arrimg.add("http://app.example/photos/"+jsonimg.getString("imgPath")+".thumb.jpg");
                                       imglist.add("http://app.example/photos/"+jsonimg.getString("imgPath"));
                                       System.out.println(jsonimg.getString("imgPath"));
                		      }
                		      
                		      
                		      jsuserinfo=jo.optJSONObject("userInfo");
                		      jsuserm=jo.optJSONObject("userMarriage");
                		      jsuserr=jo.optJSONObject("userRequirement");
                		      
                		      if(jsuserinfo!=null){
                		    	  imghead="http://app.example/photos/"+jsuserinfo.getString("elephant")+"_big.jpg";
                		    	  signature=jsuserinfo.getString("signature");
                		      }
                		      
                		      
                		      ArrayList<peoItem> lobject;
                		      if(jsuserinfo!=null){
                		    	  lobject=new ArrayList<peoItem>();
                		    	  // Seven blank rows, each tagged with pid and type 1. The rows
                		    	  // below that set type 2 change it; the adapter receives that
                		    	  // value with each row.
                		    	  for(int j=0;j<7;j++){
                		    		  peoItem object=new peoItem();
                		    		  object.pid=pid;
                		    		  object.type=1;
                		    		  lobject.add(object);
                		    		  
                		    	  }
                		    	  
                		    	  // toid and toname are set only here, so they stay null whenever
                		    	  // userInfo is absent.
                		    	  toid=jsuserinfo.getString("id");
                		    	  toname=jsuserinfo.getString("nickname");
                		    	  
                		    	  
                		    	  // Each row pairs a fixed label with one field from the response.
                		    	  // Two-part values join two fields, e.g. province and city joined
                		    	  // with a space.
                		    	  lobject.get(0).left="年龄";
                		    	  lobject.get(0).right=jsuserinfo.getString("age");  
                		    	  
                		    	  lobject.get(1).left="身高";
                		    	  lobject.get(1).right=jsuserinfo.getString("height");  
                		    	  
                		    	  lobject.get(2).left="学历";
                		    	  lobject.get(2).right=jsuserinfo.getString("educational"); 
                		    	  lobject.get(2).type=2;
                		    	  
                		    	  lobject.get(3).left="收入";
                		    	  lobject.get(3).right=jsuserinfo.getString("monthly_income");  
                		    	  lobject.get(3).type=2;
                		    	  
                		    	  lobject.get(4).left="现居地";
                		    	  lobject.get(4).right=jsuserinfo.getString("residential_province_name")+" "+jsuserinfo.getString("residential_city_name"); 
                		    	  
                		    	  lobject.get(5).left="行业";
                		    	  lobject.get(5).right=jsuserinfo.getString("industry"); 
                		    	  lobject.get(5).type=2;
                		    	  
                		    	  lobject.get(6).left="目前状态";
                		    	  lobject.get(6).right=jsuserinfo.getString("marital_status"); 
                		    	  lobject.get(6).type=2;
                		    	  
                		    	  
                		    	  // Appends to the list the adapter was given in getuserinfo;
                		    	  // nothing is shown until the handler calls notifyDataSetChanged.
                		    	  for(int l=0;l<7;l++)
                		    	  peoAdapteruserinfo.mItems.add(lobject.get(l));
                		      }
                		      
                		      // Ten rows for the second section, filled from userInfo fields with
                		      // the same label and value pattern.
                		      if(jsuserinfo!=null){
                		    	  lobject=new ArrayList<peoItem>();
                		    	  for(int j=0;j<10;j++){
                		    		  peoItem object=new peoItem();
                		    		  object.pid=pid;
                		    		  object.type=1;
                		    		  lobject.add(object);
                		    		  
                		    	  }                		    	  
                		    	  lobject.get(0).left="籍贯 ";
                		    	  lobject.get(0).right=jsuserinfo.getString("native_province_name")+" "+jsuserinfo.getString("native_city_name");  
                		    	 
                		    	  lobject.get(1).left="星座";
                		    	  lobject.get(1).right=jsuserinfo.getString("constellation");  
                		    	  lobject.get(1).type=2;
                		    	  
                		    	  lobject.get(2).left="血型";
                		    	  lobject.get(2).right=jsuserinfo.getString("blood_type"); 
                		    	  lobject.get(2).type=2;
                		    	  
                		    	  lobject.get(3).left="民族";
                		    	  lobject.get(3).right=jsuserinfo.getString("nation");  
                		    	  lobject.get(3).type=2;
                		    	  
                		    	  lobject.get(4).left="体重";
                		    	  lobject.get(4).right=jsuserinfo.getString("weight");  
                		    	 
                		    	  lobject.get(5).left="住房情况";
                		    	  lobject.get(5).right=jsuserinfo.getString("housing_situation"); 
                		    	  lobject.get(5).type=2;
                		    	  
                		    	  lobject.get(6).left="购车情况";
                		    	  lobject.get(6).right=jsuserinfo.getString("car_situation"); 
                		    	  lobject.get(6).type=2;
                		    	  

                		    	  lobject.get(7).left="联系方式";
                		    	  lobject.get(7).right=jsuserinfo.getString("contact");  
                		    	 
                		    	  lobject.get(8).left="是否有孩子";
                		    	  lobject.get(8).right=jsuserinfo.getString("now_children");  
                		    	  lobject.get(8).type=2;
                		    	  
                		    	  lobject.get(9).left="孩子归谁";
                		    	  lobject.get(9).right=jsuserinfo.getString("children_who"); 
                		    	  lobject.get(9).type=2;
                		    	  
                		    	 
                		    	  
                		    	  for(int l=0;l<10;l++)
                		    	  peoAdapteruserm.mItems.add(lobject.get(l));
                		      }      
                		      
                		      // Five requirement rows. Ranges are built as "from-to", e.g. fromAge
                		      // 25 and endAge 30 give "25-30".
                		      if(jsuserr!=null){
                		    	  lobject=new ArrayList<peoItem>();
                		    	  for(int j=0;j<5;j++){
                		    		  peoItem object=new peoItem();
                		    		  object.pid=pid;
                		    		  object.type=1;
                		    		  lobject.add(object);
                		    		  
                		    	  }
                		    	  
                		    	  lobject.get(0).left="年龄";
                		    	  lobject.get(0).right=jsuserr.getString("fromAge")+"-"+jsuserr.getString("endAge");  
                		    	  
                		    	  lobject.get(1).left="现居地";
                		    	  lobject.get(1).right=jsuserr.getString("residential_province_name")+" "+jsuserr.getString("residential_city_name"); 
                		    	  

                		    	  lobject.get(2).left="身高";
                		    	  lobject.get(2).right=jsuserr.getString("fromHeight")+"-"+jsuserr.getString("endHeight");  
                		    	  
                		    	  lobject.get(3).left="学历";
                		    	  lobject.get(3).right=jsuserr.getString("educational"); 
                		    	  lobject.get(3).type=2;
                		    	  
                		    	  lobject.get(4).left="收入";
                		    	  lobject.get(4).right=jsuserr.getString("monthly_income");  
                		    	  lobject.get(4).type=2;
                		    	  
                		    	  
                		    	  for(int l=0;l<5;l++)
                		    	  peoAdapteruserr.mItems.add(lobject.get(l));
                		      }
                		      else
                		      {
                		    	  // With no userRequirement object, the section still gets five
                		    	  // rows with the same labels but fixed placeholder values. These
                		    	  // rows never set type, so each keeps peoItem's own default.
                		    	  ArrayList<peoItem> lobject1=new ArrayList<peoItem>();
                		    	  for(int j=0;j<5;j++){
                		    		  peoItem object=new peoItem();
                		    		  object.pid=pid;
                		    		  lobject1.add(object);
                		    		  
                		    	  }
                		    	  
                		    	  lobject1.get(0).left="年龄";
                		    	  lobject1.get(0).right="不限-不限";  
                		    	  
                		    	  lobject1.get(1).left="现居地";
                		    	  lobject1.get(1).right="不限 不限"; 
                		    	  

                		    	  lobject1.get(2).left="身高";
                		    	  lobject1.get(2).right="不限-不限";  
                		    	  
                		    	  lobject1.get(3).left="学历";
                		    	  lobject1.get(3).right="不限"; 
                		    	  
                		    	  
                		    	  lobject1.get(4).left="收入";
                		    	  lobject1.get(4).right="不限";  
                		    	  
                		    	  for(int l=0;l<5;l++)
                		    	  peoAdapteruserr.mItems.add(lobject1.get(l));
                		      }
                		      		      
        		    	  // Sent only after every list is filled, so the handler sees complete
        		    	  // data in one pass.
        		    	  Message m = mHandler.obtainMessage();
						  m.what = 1;
						  m.sendToTarget();

						
					} catch (JSONException e) {
						// The exception is only logged, so the page stays partly empty with no
						// message to the user.
						e.printStackTrace();
					}

			}
              	   
           });
           // Starts the request; the listener above runs when the JSON comes back.
           art.AsynRequestUrl();
		   
	}
	
	
	/**
	 * Gives each section an adapter backed by a new empty list. getHead later appends to those
	 * same lists through mItems.
	 */
	private void getuserinfo(){
		
        peoAdapteruserinfo= new PeoListAdapter(getBaseContext(),cache);
            
 	        List<peoItem> mItem= new ArrayList<peoItem>();
 	        peoAdapteruserinfo.setItems(mItem);
 	    	ulistview.setAdapter(peoAdapteruserinfo);
 	    	
 	    	
 	       peoAdapteruserm= new PeoListAdapter(getBaseContext(),cache);
 	            
 		        List<peoItem> mItemm= new ArrayList<peoItem>();
 		        peoAdapteruserm.setItems(mItemm);
 		    	mlistview.setAdapter(peoAdapteruserm);
 		    	
 		  	    	
 		       peoAdapteruserr= new PeoListAdapter(getBaseContext(),cache);
 		            
 			        List<peoItem> mItemr= new ArrayList<peoItem>();
 			        peoAdapteruserr.setItems(mItemr);
 			    	rlistview.setAdapter(peoAdapteruserr);
		
	}
	
	
	

	/**
	 * Sends the follow request for toid and shows the server's reply text.
	 */
	private void liuyi(){
		
		

		// Rejects a toid that is null, blank or the text "null"; the same test guards the report
		// and message actions.
		if(toid!=null&&toid.trim().length()!=0&&!toid.trim().equals("null")) {
						
		     // toid goes into the query without encoding, unlike the name and password.
		     String rurl="/webservice/2.1/apilookout?toid="+toid+"&userid="+myUtil.muserid+"&username="+Uri.encode(myUtil.musername)+"&password="+Uri.encode(myUtil.mpassword);
		     
		     AsynRequestTask art= AsynRequestTask.CreatePostTask(rurl);
	
	        art.setOnReturnListener(new BaseReturnJsonObject(){
	
			@Override
			public void returnJsonObject(Object obj) {
	      		      JSONObject jo = (JSONObject)obj;
	      		      
	      		      String msg;
					try {
						// Both branches show the server's msg, so success and failure differ only
						// in the text returned. A missing status or msg key throws, and no toast
						// is shown.
						Boolean b = jo.getBoolean("status");
	    		    	  if(b){
	    		    		   msg = jo.getString("msg");
	    	        		   Toast.makeText(getBaseContext(),msg ,Toast.LENGTH_LONG).show(); 
	    		    		
	    		    	   }
	    		    	  else {
	    		    		   msg = jo.getString("msg");
	    	        		   Toast.makeText(getBaseContext(),msg ,Toast.LENGTH_LONG).show(); 
	    		    		   
	    		    	   
	    		    	   }
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
	      		      
						
					}
	             	   
	          });
	          art.AsynRequestUrl();
	  }
	  else {
	    		// Reached when no usable toid is loaded yet; shows a fixed failure toast and sends
	    		// no request.
	    		Toast.makeText(getBaseContext(), "关注失败！", Toast.LENGTH_LONG).show();    
	        }
		
		
		
	}
	
	
	/**
	 * Sends a block/report request with toid as the bid parameter, using the same toid check and
	 * reply handling as liuyi.
	 */
	private void jubao(){
		
		if(toid!=null&&toid.trim().length()!=0&&!toid.trim().equals("null")) {
			
		     String rurl="/webservice/2.1/apiaddblackperson?bid="+toid+"&userid="+myUtil.muserid+"&username="+Uri.encode(myUtil.musername)+"&password="+Uri.encode(myUtil.mpassword);
		     
		     AsynRequestTask art= AsynRequestTask.CreatePostTask(rurl);
	
	        art.setOnReturnListener(new BaseReturnJsonObject(){
	
			@Override
			public void returnJsonObject(Object obj) {
	      		      JSONObject jo = (JSONObject)obj;
	      		      
	      		      String msg;
					try {
						Boolean b = jo.getBoolean("status");
	    		    	  if(b){
	    		    		   msg = jo.getString("msg");
	    	        		   Toast.makeText(getBaseContext(),msg ,Toast.LENGTH_LONG).show(); 
	    		    		
	    		    	   }
	    		    	  else {
	    		    		   msg = jo.getString("msg");
	    	        		   Toast.makeText(getBaseContext(),msg ,Toast.LENGTH_LONG).show(); 
	    		    		   
	    		    	   
	    		    	   }
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
	      		      
						
					}
	             	   
	          });
	          art.AsynRequestUrl();
	  }
	  else {
	    		// Same fallback as the follow action: a fixed failure toast when toid is not
	    		// usable.
	    		Toast.makeText(getBaseContext(), "举报失败！", Toast.LENGTH_LONG).show();    
	        }
	}

	
	
	
	@Override
	public void onClick(View v) {
		// A single Intent is prepared up front; only the send and thumbnail-strip branches use it.
		Intent intent = new Intent();
		switch (v.getId()){
		     case R.id.btn_t_return:
		    	 finish();
			  break;
		    
		     case R.id.btn_send:
		    	 // Without a usable toid the tap does nothing, since MsgA needs the recipient id.
		    	 if(toid!=null&&toid.trim().length()!=0&&!toid.trim().equals("null")) {
					  intent.setClass(this, MsgA.class);
					  intent.putExtra("toid", toid);
					  startActivity(intent);
		    	 }
			  break;
		     
		     case R.id.img_list:
		    	 
		    	 // imglist is null before the first response and empty when the member has no
		    	 // photos; in both cases the tap is ignored.
		    	 if(imglist!=null&&imglist.size()>0) {
		    		 if(pid!=null&&!pid.trim().equals("null")) {
				    	 intent.setClass(this, PicA.class);
				    	 intent.putExtra("pid", pid);
				    	 intent.putExtra("pname", toname);
				    	 // The full-size URLs are passed, not the thumbnails shown in the strip.
				    	 intent.putStringArrayListExtra("imglist",imglist);
				    	 startActivity(intent);
		    		 }
		    	}
			  break;  
			  
		     case R.id.btn_liuyi:
		    	 liuyi();
			  break;
			  
		     case R.id.btn_jubao:
		    	 jubao();
			  break;		  
			  
		}
		
		
	}
	
	
	
	

}
