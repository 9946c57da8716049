package com.DrataTec.OwnPetDragon;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the news and coupon servers. Both calls block (MainCanvas runs the news one on its own
 * thread) and give "" when the server cannot be reached or does not answer with 2xx.
 */
public class HttpConnector {
	private static final int TIMEOUT = 5000;
	
	/**
	 * POSTs keys and values as url-encoded form fields and returns the answer's body.
	 */
	public static String getDataWithPOST(String url, String[] keys, String[] values){
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < keys.length; i++){
				if (i > 0){
					form.append('&');
				}
				form.append(URLEncoder.encode(keys[i], "UTF-8")).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
			}
			return kirim(url, form.toString(), "application/x-www-form-urlencoded");
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * POSTs data as the request body (the coupon code) and returns the answer's body.
	 */
	public static String putData(String url, String data){
		return kirim(url, data, "text/plain; charset=UTF-8");
	}
	
	private static String kirim(String url, String body, String contentType){
		HttpURLConnection con = null;
		try {
			byte[] out = body.getBytes("UTF-8");
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType);
			con.setFixedLengthStreamingMode(out.length);
			OutputStream os = con.getOutputStream();
			os.write(out);
			os.close();
			if (con.getResponseCode()/100 != 2){
				return "";
			}
			InputStream is = con.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1){
				res.write(buf, 0, n);
			}
			is.close();
			return res.toString("UTF-8");
		} catch (Exception e) {
			return "";
		} finally {
			if (con != null){
				con.disconnect();
			}
		}
	}
}
