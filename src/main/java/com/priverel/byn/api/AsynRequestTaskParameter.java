/*
 * Holds the inputs RequestHelper reads to choose its HTTP call. A null method keeps "get"; any
 * other value sends RequestHelper to its body-based branches.
 */
package com.priverel.byn.api;

import java.util.HashMap;

import org.json.JSONObject;

public class AsynRequestTaskParameter {
	String strUrl;
	JSONObject jsonobject;
	HashMap<String, String> map;
	String requestPara;
	String RequestMethod="get";
	
	public AsynRequestTaskParameter(JSONObject jsonobject,String strUrl,String requestPara,HashMap<String, String> map,String RequestMethod){
		this.jsonobject=jsonobject;
		this.strUrl=strUrl;
		this.requestPara=requestPara;
		this.map=map;
		if(RequestMethod!=null){
			this.RequestMethod=RequestMethod;
		}
	}

}
