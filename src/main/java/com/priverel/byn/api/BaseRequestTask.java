/*
 * Callback that RequestHelper runs on its worker thread with each response.
 */
package com.priverel.byn.api;

public interface BaseRequestTask {
	Object taskParameter=null;
	Object execute(Object ReturnObject) throws Exception;
}
