// Stand-in for the yingyongduoduo ad SDK's HttpUtil: HTTP GET returning the UTF-8 body, or null on failure.
package com.yingyongduoduo.ad.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtil {
    public static String getString(String url) {
        try {
            // callers put raw keywords (Chinese, spaces) into the URL; percent-encode those as Android's stack does
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < url.length(); ) {
                String ch = new String(Character.toChars(url.codePointAt(i)));
                sb.append(ch.charAt(0) > 127 || ch.equals(" ") ? URLEncoder.encode(ch, "UTF-8") : ch);
                i += ch.length();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
