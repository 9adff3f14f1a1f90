/*
 * Every request method builds the full address from ConstantS.SURL and the path, then funnels into
 * request. request applies the timeouts and headers, posts a body when one is given, and parses
 * the whole answer as one JSON object. The GET form puts requestPara into the address; the two
 * POST forms send it as a UTF-8 form body or as JSON. getImageURI instead fetches a full address
 * into a cache file.
 */
package com.priverel.byn.util;

import android.net.Uri;

import com.priverel.byn.api.ConstantS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the requests of the screens to ConstantS.SURL and returns the answer as a JSONObject, or
 * null when the request fails; the map, when given, holds request headers.
 */
public class HttpHelp {

	public static JSONObject HttpGetConnHelp(String path, String requestPara, HashMap<String, String> map) {
		// The parameters are appended with no separator, so either path must end with ? or
		// requestPara must start with it.
		return request(path + (requestPara != null ? requestPara : ""), null, null, map);
	}

	public static JSONObject HttpPostConnHelp(String path, String requestPara, HashMap<String, String> map) {
		return request(path, requestPara, "application/x-www-form-urlencoded", map);
	}

	public static JSONObject HttpPostConnHelp(String path, JSONObject jsonobject, HashMap<String, String> map) {
		return request(path, jsonobject.toString(), "application/json", map);
	}

	private static JSONObject request(String path, String body, String contentType, HashMap<String, String> map) {
		try {
			// Any failure from here on ends in the catch: a timeout, an error status
			// (getInputStream throws for codes of 400 and above) or an answer that is not a JSON
			// object.
			HttpURLConnection conn = (HttpURLConnection) new URL(ConstantS.SURL + path).openConnection();
			conn.setConnectTimeout(ConstantS.RequestTimeOut);
			conn.setReadTimeout(ConstantS.ReadTimeOut);
			if (map != null) {
				for (Map.Entry<String, String> en : map.entrySet()) {
					conn.setRequestProperty(en.getKey(), en.getValue());
				}
			}
			// A null body means GET. The caller's headers are set first, so the Content-Type set
			// here replaces any that the map gave.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			InputStream is = conn.getInputStream();
			String text = new String(readAll(is), "UTF-8");
			is.close();
			return new JSONObject(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 图片只下载一次，之后从缓存目录读取 */
	public static Uri getImageURI(String path, File cache) throws Exception {
		File file = new File(cache, path.replaceAll("[^\\w.]", "_"));
		if (!file.exists()) {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(ConstantS.RequestTimeOut);
			conn.setReadTimeout(ConstantS.ReadTimeOut);
			// A non-200 answer returns null and writes nothing, so the next call tries the
			// download again.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream is = conn.getInputStream();
			// The whole body is read before the file is created, so a failed read leaves no file
			// that would later count as cached.
			byte[] data = readAll(is);
			is.close();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
		}
		return Uri.fromFile(file);
	}

	private static byte[] readAll(InputStream is) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		// read returns -1 at the end of the stream, which ends the loop; the 8 KB buffer only sets
		// the chunk size.
		while ((count = is.read(buffer)) > 0) {
			baos.write(buffer, 0, count);
		}
		return baos.toByteArray();
	}
}
