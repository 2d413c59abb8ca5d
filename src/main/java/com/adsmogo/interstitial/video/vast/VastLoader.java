package com.adsmogo.interstitial.video.vast;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class VastLoader {
	Context context;
	String errorUrl;
	ArrayList listeners = new ArrayList();

	public VastLoader(Context context) {
		this.context = context;
	}

	/**
	 * Follows wrapper chains by recursion, one GET per level, passing the ad parsed so far back
	 * into the parser. A null parse result, at any level, is returned as is, with no media check.
	 */
	final VastAd fetchAd(String uri, VastAd vastAd)
			throws IOException, XmlPullParserException {
		VastParser parser = new VastParser();
		InputStream in = null;
		try {
			URL url = new URL(uri);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// Connect and read each time out after 60 seconds.
			connection.setReadTimeout(60000);
			connection.setConnectTimeout(60000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.connect();
			in = connection.getInputStream();
			vastAd = parser.parseStream(in, vastAd);
			// Overwritten at every level and set after the inner call returns, so after a chain it
			// holds the deepest document's error URL.
			errorUrl = parser.getErrorUrl();

			if (vastAd != null) {
				if (vastAd.isInvalidWrapper()) {
					throw new XmlPullParserException(
							"Not a valid wrapper response.");
				} else if (vastAd.isWrapper()) {
					in.close(); // close the current stream before recursively
								// loading another one
					in = null;
					// Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000"; both
					// spellings of the macro are replaced.
					String timestamp = String.format("%d", System
							.currentTimeMillis() / 1000L);
					vastAd = fetchAd(
							vastAd.getWrapperUrl().replace("[timestamp]", timestamp)
									.replace("[TIMESTAMP]", timestamp), vastAd);
				}

				if (vastAd != null && !vastAd.hasValidMediaUrl()) {
					throw new XmlPullParserException("No valid Media URL present");
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return vastAd;
	}

	public final void addListener(VastListener listener) {
		this.listeners.add(listener);
	}

	public final void load(String url) {

		new VastLoadTask(this, url).execute(new String[0]);
	}
}
