package com.torratix.xiaoshuo.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Wi-Fi transfer of books: while this screen is open, an upload page is served on the device's
 * address. Each TXT file posted to it is saved in the app's books folder and added to the local
 * books.
 */
public class WifiActivity extends BaseActivity {
    private static final int PORT = 12345;
    private static final String UPLOAD_PAGE = "<html><head><meta charset=\"utf-8\"><title>WiFi传书</title></head><body>"
            + "<form method=\"post\" enctype=\"multipart/form-data\"><input type=\"file\" name=\"file\" accept=\".txt\">"
            + "<input type=\"submit\" value=\"上传\"></form></body></html>";

    ImageView iv_back;
    TextView tv_title;
    TextView tv_address;
    TextView tv_books;
    private WebServer mServer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_books = (TextView) findViewById(R.id.tv_books);
        tv_title.setText("WiFi传书");
        tv_address.setText("http://" + getIpAddress() + ":" + PORT);
        mServer = new WebServer();
        try {
            mServer.start();
        } catch (IOException e) {
            ToastUtils.show("服务启动失败");
        }
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mServer.stop();
    }

    /**
     * The Wi-Fi address (the int holds the bytes in reverse order), or 127.0.0.1 without one.
     */
    private String getIpAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return "127.0.0.1";
        }
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * Copies the received file into the books folder under its own name (without any folder the
     * browser sent) and adds it as a local book.
     */
    private void saveBook(String tmpPath, String fileName) throws IOException {
        File dir = new File(getFilesDir(), "books");
        dir.mkdirs();
        final File book = new File(dir, new File(fileName).getName());
        InputStream in = new FileInputStream(tmpPath);
        OutputStream out = new FileOutputStream(book);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
        out.close();
        UserManager.getInstance().addBooks(ScanFileActivity.convertCollBook(Collections.singletonList(book)));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_books.append(book.getName() + "\n");
            }
        });
    }

    /**
     * GET answers the upload form; a POST with a TXT file in the field "file" saves it, then
     * answers the form again.
     */
    private class WebServer extends NanoHTTPD {
        WebServer() {
            super(PORT);
        }

        @Override
        public Response serve(IHTTPSession session) {
            if (Method.POST.equals(session.getMethod())) {
                // Browsers send the file name in UTF-8 but name no charset, and NanoHTTPD would
                // then read it as ASCII.
                session.getHeaders().put("content-type", session.getHeaders().get("content-type") + "; charset=UTF-8");
                Map<String, String> files = new HashMap<>();
                try {
                    session.parseBody(files);
                    String fileName = session.getParms().get("file");
                    if (files.get("file") != null && fileName.endsWith(".txt")) {
                        saveBook(files.get("file"), fileName);
                    }
                } catch (IOException | ResponseException e) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
                }
            }
            return newFixedLengthResponse(UPLOAD_PAGE);
        }
    }
}
