/*
 * Wraps one request description in a callback chain. The constructor builds an inner
 * BaseRequestTask that stores the result and passes it to the listener set by setOnReturnListener.
 * AsynRequestUrl hands that inner task to a new RequestHelper, which calls it from its own worker
 * thread. Set the listener before AsynRequestUrl, or the result is only stored.
 */
package com.priverel.byn.api;

import java.util.HashMap;

import org.json.JSONObject;

public class AsynRequestTask {
	
	Object jsonobject=null;
	BaseRequestTask rt;
	BaseReturnJsonObject ro;
	AsynRequestTaskParameter taskPara;
	
	public AsynRequestTask(AsynRequestTaskParameter taskPara){
		this.taskPara=taskPara;
		rt=new BaseRequestTask(){
			@Override
			public Object execute(Object ReturnObject) throws Exception {
				jsonobject=ReturnObject;
				if(ro!=null){
					ro.returnJsonObject(jsonobject);
				}
				return jsonobject;
			}};
	}
	public void setOnReturnListener(BaseReturnJsonObject ro){
			this.ro=ro;
	}
	
	
	public void AsynRequestUrl(){
	RequestHelper rh=new RequestHelper(taskPara);
	rh.setOnResulteListener(rt);
	try {
		rh.RequestURL();
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	/**
	 * A POST whose form body is the query part of strUrl, so the user's password is not part of
	 * the address.
	 */
	public static AsynRequestTask CreatePostTask(String strUrl){
		// A URL with no '?' gives -1 here, and substring(0,-1) then throws.
		int i=strUrl.indexOf('?');
		return CreateRequestTask(null,strUrl.substring(0,i),strUrl.substring(i+1),null,"post");
	}

	public static AsynRequestTask CreateRequestTask(JSONObject jsonobject,String strUrl,String requestPara,HashMap<String, String> map,String RequestMethod){
		return new AsynRequestTask(new AsynRequestTaskParameter(jsonobject,strUrl,requestPara,map,RequestMethod));
	}

}
