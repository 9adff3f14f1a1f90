/*
 * Runs one HTTP call on a new thread and hands the result to the BaseRequestTask set with
 * setOnResulteListener, on that same thread. The method string, and which parameter fields are
 * non-null, choose between HttpHelp's GET and POST helpers. The worker reads brt only after the
 * request finishes, so the listener must be set before RequestURL.
 */
package com.priverel.byn.api;

import android.os.Looper;

import com.priverel.byn.util.HttpHelp;

public class RequestHelper {
		
	Object jsonobject=null;
	
	AsynRequestTaskParameter taskPara;
	AsynReturnPara returnPara;
	BaseRequestTask brt;
	
	public RequestHelper(AsynRequestTaskParameter taskPara){
		
		this.taskPara=taskPara;
	}
	
	public void setOnResulteListener(BaseRequestTask brt){
		this.brt=brt;
	}
	
	
	public void RequestURL() throws Exception{
		
		Thread t=new Thread(new Runnable(){
			@Override
			public void run() {
				// prepare gives this worker a message queue for Android handlers made in the
				// callback, and the closing Looper.loop then blocks, so the thread stays alive.
				Looper.prepare();
				if(taskPara.RequestMethod.equals("get")){
				jsonobject=HttpHelp.HttpGetConnHelp(taskPara.strUrl, null, null);
				}else{
				if(taskPara.map!=null){
					// A string body wins over a JSON body, and with neither the call falls back to
					// GET, still passing the map.
					if(taskPara.requestPara!=null){
						jsonobject=HttpHelp.HttpPostConnHelp(taskPara.strUrl, taskPara.requestPara, taskPara.map);
					}else if(taskPara.jsonobject!=null){
						jsonobject=HttpHelp.HttpPostConnHelp(taskPara.strUrl, taskPara.jsonobject, taskPara.map);
					}else{
						jsonobject=HttpHelp.HttpGetConnHelp(taskPara.strUrl, null, taskPara.map);
					}
				}else{
					if(taskPara.requestPara!=null){
						jsonobject=HttpHelp.HttpPostConnHelp(taskPara.strUrl, taskPara.requestPara, null);
					}else if(taskPara.jsonobject!=null){
						jsonobject=HttpHelp.HttpPostConnHelp(taskPara.strUrl, taskPara.jsonobject, null);
					}else{
						jsonobject=HttpHelp.HttpGetConnHelp(taskPara.strUrl, null, null);
					}
				}	
				}	
				if(brt!=null){
					try {
						brt.execute(jsonobject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}	
					Looper.loop();
			}
	});
		t.start();
	}
}
