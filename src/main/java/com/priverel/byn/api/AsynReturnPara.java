/*
 * Pairs a JSON object with a thread and only stores them.
 */
package com.priverel.byn.api;

import org.json.JSONObject;

public class AsynReturnPara {
	
	JSONObject jsonobject;
	Thread t;
	public AsynReturnPara(JSONObject jsonobject,Thread t){
		this.jsonobject=jsonobject;
		this.t=t;
	}

}
