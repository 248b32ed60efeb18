package kr.co.galdaren.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * POSTs json (UTF-8) to url off the main thread and hands the response body to callBack on the
     * main thread. On a connection failure the exception's message is handed on instead.
     */
    public static void requestWithJson(final String url, final String json, final HttpCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.getBytes("UTF-8"));
                    out.close();

                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buff = new byte[4096];
                    int len;
                    while ((len = in.read(buff)) != -1) {
                        body.write(buff, 0, len);
                    }
                    in.close();
                    conn.disconnect();
                    response = body.toString("UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    response = e.getMessage();
                }
                final String result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callback(result);
                    }
                });
            }
        }).start();
    }
}
