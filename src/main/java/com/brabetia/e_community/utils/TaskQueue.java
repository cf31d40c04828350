/*
 * Sends form fields and files as one multipart/form-data POST on a background thread, and reports
 * each stage to a RequestCallback tagged with requestId. doInBackground casts its arguments to
 * String[], and upload uses the first element as the URL. The callback gets onStart once,
 * onSuccess for each response line, onFailure if anything throws, and onFinish from the finally
 * block every time upload runs. Field parts are written first, then file parts, then the closing
 * boundary.
 */
package com.brabetia.e_community.utils;

import android.os.AsyncTask;

import com.brabetia.e_community.api.RequestCallback;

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

class TaskQueue extends AsyncTask {
    private final Map files;
    private final String fileFieldName;
    private final int requestId;
    private final RequestCallback callback;
    private final Map params;

    /**
     * Receives the value that upload returns, on the UI thread. That value is always null, and
     * this default does nothing.
     */
    protected void onUploadResult(String s) {
    }

    /**
     * params holds plain form fields, files maps keys to file paths, and fileFieldName is the part
     * name used for every file.
     */
    TaskQueue(RequestCallback callback, int requestId, Map params, Map files, String fileFieldName) {
        this.callback = callback;
        this.requestId = requestId;
        this.params = params;
        this.files = files;
        this.fileFieldName = fileFieldName;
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
            conn.setRequestProperty("connection","Keep-Alive");
            conn.setRequestProperty("user-agent","Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
            conn.setRequestProperty("Charsert","UTF-8");
            conn.setRequestProperty("Content-Type", (new StringBuilder("multipart/form-data; boundary=")).append(boundaryStr).toString());
            // Runs before the body is written, so onStart always comes before onSuccess or
            // onFailure.
            callback.onStart(requestId);
            OutputStream outStream = new DataOutputStream(conn.getOutputStream());
            StringBuffer sb = new StringBuffer();
            Map.Entry entry;
            String value;
            String key;
            if (params != null) {
                // The update clause appends each value and a CRLF after the boundary and header
                // lines written in the body, so each field ends up as boundary, header, blank
                // line, value.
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
                    String fname = file.getValue().toString();
                    String fposition = file.getKey().toString();
                    File f = new File(fname);
                    // For example, with fileFieldName "img" and path "/sdcard/b.png", the header
                    // names the part "img" and gives the filename "b.png", the last segment of the
                    // path.
                    String fileImg = (new StringBuilder("Content-Disposition: form-data;name=\"")).append(fileFieldName).append("\";filename=\"").append(f.getName()).append("\"\r\n").toString();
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
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String res;
            // Each response line goes to onSuccess on its own, without its line break.
            do {
                if ((res = reader.readLine()) == null)
                    break;
                // Runs on the background thread, because upload is called from doInBackground, so
                // the callback must not touch views directly.
                callback.onSuccess(requestId, res);
            } while (true);
        }
        catch (Exception ex) {
            // Any exception ends up here with code 0 and null headers, such as a malformed URL, a
            // missing file or a failed connection. Lines already passed to onSuccess are not
            // withdrawn.
            callback.onFailure(requestId, 0, null, ex);
        }
        finally {
            callback.onFinish(requestId);
        }
        return null;
    }
}
