package com.zenrarel.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import com.zenrarel.utils.Utils;

/**
 * Plain HTTP GET.
 */
public class HttpRequest {

	/** Returns the response body, or "" when the request fails. */
	public static String makeHttpRequest(String url) {
		try {
			URL u = new URL(url);
			// The multi-argument URI quotes characters a URL may not carry, such as '|'.
			URI uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(),
					u.getPath(), u.getQuery(), u.getRef());
			InputStream is = uri.toURL().openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			Utils.CopyStream(is, body);
			is.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			ZenrarelLogger.e("HttpRequest", "GET " + url + " failed: " + e);
			return "";
		}
	}
}
