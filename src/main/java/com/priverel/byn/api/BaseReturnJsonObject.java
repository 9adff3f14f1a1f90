/*
 * Listener that AsynRequestTask calls with the response, on RequestHelper's worker thread.
 */
package com.priverel.byn.api;

public interface BaseReturnJsonObject {

	void returnJsonObject(Object jsonobject);
}
