/*
 * Downloads an update package through the system DownloadManager and opens the package installer
 * when the download completes. mainActivity must be set first, because startDownload returns -1
 * without it and every query resolves the manager from it. startDownload registers one static
 * completion receiver per application context, enqueues a Wi-Fi-only request and returns the id
 * that the status, progress, error-reason and cancel methods take. When the download finishes, the
 * receiver passes the broadcast id to installApk, which checks the status again before launching
 * the installer.
 */
package com.ralrevia.luaext;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DownloadUtils {
    /**
     * Fetched once from mainActivity and reused afterwards.
     */
    private static DownloadManager _downloadManager;
    public static Activity mainActivity=null;
    private static Context receiverContext = null;

    private static BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                // A missing extra gives -1; then no download row matches and installApk returns -1
                // without launching anything.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
                installApk(context,downId);
                Log.d("DownloadUtils", " DownloadUtils Download success!");
            }
        }
    };

    public static DownloadManager getDownloadManager(){
        if(_downloadManager==null){
            _downloadManager = (DownloadManager) mainActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return  _downloadManager;
    }

    /**
     * The query object is reused while the same id is polled repeatedly and is rebuilt only when a
     * different id is asked for.
     */
    static long cacheDownloadId = -1;
    private static DownloadManager.Query cacheQuery = null;
    private static DownloadManager.Query getCacheQueryById(long downId){
        if(downId != cacheDownloadId || cacheQuery == null){
            cacheQuery = new DownloadManager.Query().setFilterById(downId);
            cacheDownloadId = downId;
        }
        return cacheQuery;
    }

    /**
     * Returns the id of the queued download, or -1 when there is no activity or any step throws.
     */
    public static long startDownload(String url, String title, String desp) {
        if(mainActivity==null)
            return -1;
        try {
            // Compared by reference so the receiver is registered only once per application
            // context and again only if that context changes.
            if(receiverContext != mainActivity.getApplicationContext()){
                mainActivity.getApplicationContext().registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                receiverContext = mainActivity.getApplicationContext();
            }
            DownloadManager.Request  downloadRequest = new DownloadManager.Request(Uri.parse(url));
            downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);//设置可用网络，此为WiFi网络
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//表示下载中和下载完成都显示通知栏
            // Every download uses the same file name; the pre-N branch of installApk looks up this
            // name.
            downloadRequest.setDestinationInExternalFilesDir(mainActivity.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS,"update.apk");//设置下载apk的路径以及下载文件名
            downloadRequest.setTitle(title);//设置通知栏title
            downloadRequest.setDescription(desp);
            //以application/vnd.android.package-archive的类型去关联处理apk文件
            downloadRequest.setMimeType("application/vnd.android.package-archive");
            return getDownloadManager().enqueue(downloadRequest);
        }
        catch (Exception E){
            return -1;
        }
    }
    /**
     * 根据下载id获取当前下载的状态
     */
    public static int getDownloadStatus(long downloadId) {
        Cursor cursor = null;
        try {
            cursor = getDownloadManager().query(getCacheQueryById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 根据下载id，获取出错原因
     */
    public static long getDownloadErrorReason(long downloadId) {
        Cursor cursor = null;
        try {
            cursor = getDownloadManager().query(getCacheQueryById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 根据下载id，获取下载的进度
     */
    public static int getDownloadProgress(long downloadId) {
        Cursor cursor = null;
        int progress = 0;
        try {
            cursor = getDownloadManager().query(getCacheQueryById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                long bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (bytes_total > 0)
                    progress = (int) ((bytes_downloaded * 1.0f / bytes_total) * 100);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

    /**
     * 根据下载id，取消下载
     */
    public static void cancelDownload(long downloadId) {
        // Cancels the download by id through the manager.
        getDownloadManager().remove(downloadId);
    }

    public static int installApk(Context context, long downLoadId) {
        try {
            int status = getDownloadStatus(downLoadId);
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                Log.d("DownloadUtils", "install apk error : download is't successful");
                return -1;
            }
            DownloadManager downloadManager = getDownloadManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // version 7.0
                Uri downLoadUri = downloadManager.getUriForDownloadedFile(downLoadId);
                if (downLoadUri == null) {
                    Log.e("DownloadUtils", "install apk error : download file uri is null");
                    return -2;
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(downLoadUri, "application/vnd.android.package-archive");
            } else {
                File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/update.apk");
                if(file==null)
                    return -2;
                Uri downLoadUri = Uri.parse("file://" + file.getAbsolutePath());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(downLoadUri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            return 0;
        } catch (Exception e) {
            return -3;
        }
    }

}
