/*
 * Shared request constants: a base address, a search path ending in '?' so a query can be
 * appended, and 30-second timeouts.
 */
package com.priverel.byn.api;

public class ConstantS {
	
	
	public static final String SURL="http://www.service-host.example";
	public static final String SEARCH_URL="/webservice/2.1/apisearch?";
	//当前版本号
	public static final String CURVER="1.0";
	//请求超时时间
	public static final int RequestTimeOut=30*1000;
	//读取超时时间
	public static final int ReadTimeOut=30*1000;
	
	public static String tmp="";

}
