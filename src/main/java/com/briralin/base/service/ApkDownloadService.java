/*
 * Each start command posts an ongoing notification, then enqueues a GET for the extra "url" on the
 * shared OkHttp client and writes the body to update.apk. The callback runs on OkHttp's thread and
 * updates the notification whenever the whole percentage changes. Every outcome ends in finish,
 * which posts to the main thread to drop the notification, start the installer when a file was
 * written, and stop this start id.
 */
package com.briralin.base.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;

import com.briralin.base.http.HttpUtils;
import com.briralin.base.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK named by the extra "url", showing the progress in a notification, then asks the
 * system to install it.
 */
public class ApkDownloadService extends Service {
    private static final String CHANNEL = "download";
    /**
     * One id for every download, so concurrent starts share and overwrite the same notification.
     */
    private static final int NOTIFICATION_ID = 291;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are needed from API 26 on; creating the channel again with the same id on
            // later starts is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载").setOngoing(true);
        manager.notify(NOTIFICATION_ID, notification.build());
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to the cache dir when the external files dir is unavailable. The name is
        // fixed, so each download overwrites the previous file.
        final File file = new File(dir != null ? dir : getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(HttpUtils.rewriteUrl(intent.getStringExtra("url"))).build();
        HttpUtils.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.err(e.toString());
                finish(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status counts as a failure, so no file is written and finish(null)
                // runs.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = response.body().contentLength();
                long done = 0;
                // Starting at -1 makes the first chunk update the notification even at 0 percent.
                int shown = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The product is computed in long arithmetic. Example: total 2,000,000 and
                        // done 1,000,000 give 50. When the length is unknown (-1), percent stays 0
                        // and the bar is shown indeterminate.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // The notification is rebuilt only when the whole percentage changes, not
                        // after every 8 KB chunk.
                        if (percent != shown) {
                            shown = percent;
                            manager.notify(NOTIFICATION_ID, notification.setProgress(100, percent, total <= 0).build());
                        }
                    }
                } catch (IOException e) {
                    // A read or write error also goes through onFailure, so finish(null) runs and
                    // the installer is not started.
                    onFailure(call, e);
                    return;
                }
                finish(file);
            }

            /** On the main thread: removes the notification, opens the installer for apk if any, stops. */
            private void finish(final File apk) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        manager.cancel(NOTIFICATION_ID);
                        if (apk != null) {
                            // The installer gets a file:// Uri; lift the VM policy that forbids those on API 24+.
                            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(install);
                        }
                        // stopSelf(startId) stops the service only if no later start command has
                        // arrived.
                        stopSelf(startId);
                    }
                });
            }
        });
        // Not sticky: if the process is killed, the system does not restart the service to resume
        // the download.
        return START_NOT_STICKY;
    }
}
