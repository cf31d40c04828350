/*
 * Downloads an APK on a background thread from the first URL passed to execute, saving it to
 * UpdataAppActivity.apkFile. Progress flows through activity fields, and message 11 goes to the
 * activity's updateHandler. doInBackground returns the saved path, or null if any exception is
 * raised. onPostExecute starts the installer only for a non-null path.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UpdataAppDownloadTask extends AsyncTask {
	
	final UpdataAppActivity activity;
	
	UpdataAppDownloadTask(UpdataAppActivity updataAppActivity){
		activity = updataAppActivity;
	}

	@Override
	protected Object doInBackground(Object params[]) {
        return downloadApk((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        if (obj != null)
            installApk((String) obj);
    }

    protected String downloadApk(String urls[]) {
        int percent = 0;
        try 
        {
            
			URL url = new URL(urls[0]);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(UpdataAppActivity.TIMEOUT_MS);
			conn.setReadTimeout(UpdataAppActivity.TIMEOUT_MS);
			// The total byte count is stored on the activity; it is the divisor for the percent
			// below and is also the size the progress handler shows.
			activity.progress = conn.getContentLength();
			// A 404 is turned into an exception, so the catch blocks return null and onPostExecute
			// skips the install.
			if(conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
				throw new Exception("fail!");
			
			InputStream in = conn.getInputStream();
			// Passing false truncates any earlier file at this path instead of appending to it.
			OutputStream out = new FileOutputStream(UpdataAppActivity.apkFile, false);
			
			byte buf[] = new byte[1024];
			int downloaded = 0;
			int len;
			while((len = in.read(buf)) != -1)
			{
				out.write(buf, 0, len);
				downloaded += len;
			    // The first chunk always raises percent to 1. After that, percent rises by one per
			    // chunk only when downloaded*100/total - 1 reaches it. For example, with a total
			    // of 10000 and 2000 downloaded, 20 - 1 = 19 is at least 1, so percent becomes 2.
			    if (percent == 0 || downloaded * 100 / activity.progress - 1 >= percent)
			    {
			    	percent++; 
			    	// 更新下载进度
			    	activity.downloadedPercent = percent;
					// The UI is not touched here. The shared fields are set first, then message 11
					// asks the handler's thread to redraw the progress bar.
					activity.updateHandler.sendEmptyMessage(11);
				}
			   
			}
			if(conn != null)
				conn.disconnect();
			in.close();
			out.close();
			return UpdataAppActivity.apkFile.getPath();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }

    protected void installApk(String s) {
        Uri uri = Uri.fromFile(UpdataAppActivity.apkFile);
        Intent intent = new Intent();
        // NEW_TASK lets the installer run in its own task, so it survives the finish() of this
        // activity below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        activity.finish();
    }
}
