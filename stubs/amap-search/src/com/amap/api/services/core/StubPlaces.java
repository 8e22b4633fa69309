/*
 * Part of the stand-in of the AMap search SDK (its cloud can't be reached here): not in the real SDK.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.mdx.framework.config.BaseConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the stub server's /place endpoints on a worker thread and answers on the main looper with
 * the reply lines and the AMap code (1000 = success, 1804 = the server could not be reached).
 */
public final class StubPlaces {

    public interface Answer {
        void done(List<String> lines, int rCode);
    }

    private StubPlaces() {
    }

    /** GET {uri}/place/{kind}?k1=v1&...; pairs are key, value, key, value... */
    public static void ask(final String kind, final Answer answer, final String... pairs) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> lines = new ArrayList<String>();
                int code = 1000;
                try {
                    StringBuilder url = new StringBuilder(BaseConfig.getUri()).append("/place/").append(kind);
                    for (int i = 0; i < pairs.length; i += 2)
                        url.append(i == 0 ? '?' : '&').append(pairs[i]).append('=')
                                .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
                    HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
                    if (c.getResponseCode() != 200) throw new java.io.IOException("HTTP " + c.getResponseCode());
                    BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                    for (String line; (line = r.readLine()) != null; ) lines.add(line);
                    r.close();
                } catch (Exception e) {
                    lines = null;
                    code = 1804;
                }
                final List<String> l = lines;
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.done(l, rCode);
                    }
                });
            }
        }).start();
    }

    /** A PoiItem from a line "title\tsnippet\tlat\tlng". */
    public static PoiItem poi(String line) {
        String[] f = line.split("\t", -1);
        return new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[0], f[1]);
    }
}
