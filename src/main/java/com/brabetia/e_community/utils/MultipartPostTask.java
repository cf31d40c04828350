/*
 * Sends form fields and files as one multipart/form-data POST on a background thread, and reports
 * the outcome through an optional Android Handler. doInBackground casts its arguments to String[],
 * and upload uses the first element as the URL. upload writes all field parts, then each file part
 * in 1024-byte chunks, then the closing boundary, and then reads the response. Success posts what
 * = 200 with the whole body, and any exception posts what = 0 with an error text.
 */
package com.brabetia.e_community.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

class MultipartPostTask extends AsyncTask {

    private final Handler handler;
    private final Map params;
    private final Map files;

    /**
     * Runs on the UI thread with the value that upload returns. That value is always null, and
     * this default does nothing.
     */
    protected void onUploadResult(String s) {
    }

    /**
     * params maps field names to values, and map maps part names to file paths. Both are written
     * using toString.
     */
    MultipartPostTask(Map params,
                      Map map,
                      Handler handler) {
        this.params = params;
        this.files = map;
        this.handler = handler;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return upload((String[]) params);
    }

    @Override
    protected void onPostExecute(Object r) {
        String res = (String) r;
        onUploadResult(res);
    }

    protected String upload(String[] url) {
        String boundaryStr = "------------------------7dc2fd5c0894";
        // The closing delimiter has a CRLF before it and a trailing "--", which together end the
        // last part.
        String endBoundary = (new StringBuilder("\r\n--")).append(boundaryStr).append("--\r\n").toString();
        byte endData[] = endBoundary.getBytes();
        try {
            HttpURLConnection conn = (HttpURLConnection) (new URL(url[0])).openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("Content-Type", (new StringBuilder("multipart/form-data; boundary=")).append(boundaryStr).toString());
            OutputStream outStream = new DataOutputStream(conn.getOutputStream());
            StringBuffer sb = new StringBuffer();
            Map.Entry entry;
            String value;
            String key;
            if (params != null) {
                // The loop's update clause appends each value and a CRLF after the header lines
                // written in the body. So each field becomes a boundary line, a
                // Content-Disposition header, a blank line and then the value.
                for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); sb.append(value).append("\r\n")) {
                    entry = (Map.Entry) iterator.next();
                    value = entry.getValue().toString();
                    key = entry.getKey().toString();
                    sb.append((new StringBuilder("--")).append(boundaryStr).append("\r\n").toString());
                    sb.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
                }
            }
            outStream.write(sb.toString().getBytes());
            if (files != null) {
                Map.Entry file;
                for (Iterator iterator = files.entrySet().iterator(); iterator.hasNext();) {
                    file = (Map.Entry) iterator.next();
                    String tempFile = file.getValue().toString();
                    String tempKey = file.getKey().toString();
                    File f = new File(tempFile);
                    // Each file part is named by its map key and carries the file's base name. For
                    // example, key "avatar" with path "/sdcard/a.jpg" gives name "avatar" and
                    // filename "a.jpg".
                    String fileImg = (new StringBuilder("Content-Disposition: form-data;name=\"")).append(tempKey).append("\";filename=\"").append(f.getName()).append("\"\r\n").toString();
                    String data = (new StringBuilder("--")).append(boundaryStr).append("\r\n").append(fileImg).append("Content-Type:image/pjpeg\r\n\r\n").toString();
                    outStream.write(data.getBytes());
                    DataInputStream in = new DataInputStream(new FileInputStream(f));
                    byte buffer[] = new byte[1024];
                    // Copies up to 1024 bytes per read. At end of stream it writes the CRLF that
                    // ends the part, then closes the file.
                    do {
                        int l = in.read(buffer);
                        if (l != -1)
                            outStream.write(buffer, 0, l);
                        else {
                            outStream.write("\r\n".getBytes());
                            in.close();
                            break;
                        }
                    } while (true);
                }
            }
            outStream.write(endData);
            outStream.flush();
            outStream.close();
            // Response lines are joined without their line breaks, so a body of several lines
            // arrives as one string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            String result = "";
            Message message = Message.obtain();
            message.what = 200;
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            message.obj = result;
            if (handler != null)
                handler.sendMessage(message);
            reader.close();
            conn.disconnect();
        } catch (Exception ex) {
            Message message = Message.obtain();
            message.what = 0;
            // The message text is a fixed prefix followed by the exception's toString.
            message.obj = (new StringBuilder("异常")).append(ex).toString();
            if (handler != null)
                handler.sendMessage(message);
            LoadingDialog.dismiss();
        }
        return null;
    }
}
