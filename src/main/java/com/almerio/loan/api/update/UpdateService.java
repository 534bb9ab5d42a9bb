/*
 * Fetches an update APK from the url passed by UpdateBuilder.start, then either installs the copy
 * already on disk or streams a fresh copy to the file. onStartCommand reads the extras into fields
 * and checks the file and the stored url. Otherwise it hands download to a new thread. download
 * reports through sendStatus, which uses lastProgress both to drop repeated percentages and to
 * carry the last one into a failure report. The stored url under APK_URL_KEY is the only record of
 * a finished download, so it is cleared before writing and set only after.
 */
package com.almerio.loan.api.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.almerio.baselib.util.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a background thread into the app's download folder. With broadcasts enabled
 * it reports to LocalBroadcast "me.shenfan.UPDATE_APP": int extra "status" (0 running, 1 done,
 * -1 failed) and int extra "progress" (0..100). An APK already downloaded whole from the same url is
 * handed to the system's package installer instead (through the manifest's FileProvider), reporting 1.
 */
public class UpdateService extends Service {

    /**
     * Set from the extras on every start; the download thread reads url, and sendStatus reads
     * broadcastEnabled, from these fields.
     */
    private String url;
    private String channel;
    private boolean broadcastEnabled;
    /**
     * Last percentage actually broadcast, or -1 before anything is sent in a download; sendStatus
     * compares against it and updates it only when it broadcasts.
     */
    private int lastProgress;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        url = intent.getStringExtra("url");
        channel = intent.getStringExtra("channel");
        broadcastEnabled = intent.getBooleanExtra("broadcast", false);
        // Named by channel, so each channel keeps its own file; a null channel gives
        // update_null.apk through string concatenation.
        final File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_" + channel + ".apk");
        // Installs without downloading only when both hold: the file exists and the stored url
        // equals this url; otherwise a new download overwrites the file.
        if (apkFile.exists() && url.equals(SharedPrefs.get(this, "APK_URL_KEY", ""))) {
            // Reports done before handing off, so a listener sees the same status 1 and progress
            // 100 as after a fresh download.
            sendStatus(1, 100);
            // The FileProvider content Uri with read permission granted lets the installer open a
            // file in app-specific storage; NEW_TASK is needed because a Service has no task to
            // start an activity in.
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
            // stopSelf(startId) stops the service only if no later start has arrived, so a newer
            // request is not cut off.
            stopSelf(startId);
            // If the process is killed, the system does not restart the service to redeliver this
            // start.
            return START_NOT_STICKY;
        }
        // Network work runs off the main thread, where Android forbids it, and onStartCommand
        // returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(apkFile);
                // Runs after download returns, on success and failure alike, since download
                // catches its own exceptions.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** The url is kept as downloaded whole only once the last byte is written. */
    private void download(File apkFile) {
        HttpURLConnection connection = null;
        // -1 differs from every real percentage, so the first sendStatus(0, 0) always goes out.
        lastProgress = -1;
        // Cleared before the file is touched, so if the process dies mid-write the partial file is
        // not taken as complete at the next start.
        SharedPrefs.put(this, "APK_URL_KEY", "");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // getContentLength gives -1 when the server sends no length; then only the start and
            // end statuses are sent.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long read = 0;
            int count;
            sendStatus(0, 0);
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                read += count;
                if (total > 0) {
                    // read is long so read * 100 cannot overflow int on large files. Example:
                    // total 20000, after one 8192-byte read 8192 * 100 / 20000 = 40 (40.96 rounded
                    // down); sendStatus drops the value while it stays the same.
                    sendStatus(0, (int) (read * 100 / total));
                }
            }
            out.close();
            in.close();
            // Reached only after the stream hit its end and the file was closed; this is the value
            // the next start compares.
            SharedPrefs.put(this, "APK_URL_KEY", url);
            sendStatus(1, 100);
        } catch (Exception e) {
            e.printStackTrace();
            // Carries the last percentage broadcast, e.g. 40 after the example read above, or -1
            // if nothing was sent yet.
            sendStatus(-1, lastProgress);
        } finally {
            // Runs on success and failure; connection is still null if new URL or openConnection
            // threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Running progress is sent only when the percentage changes.
     */
    private void sendStatus(int status, int progress) {
        // Only status 0 is deduplicated; statuses 1 and -1 are always sent while broadcasts are
        // on, even with a repeated progress.
        if (!broadcastEnabled || (status == 0 && progress == lastProgress)) {
            return;
        }
        lastProgress = progress;
        Intent intent = new Intent("me.shenfan.UPDATE_APP");
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Collects the three extras for the service; channel stays null and broadcasts off when their
     * setters are not called.
     */
    public static class UpdateBuilder {
        private String url;
        private String channel;
        private boolean broadcastEnabled;

        private UpdateBuilder(String url) {
            this.url = url;
        }

        public static UpdateBuilder create(String url) {
            return new UpdateBuilder(url);
        }

        public UpdateBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public UpdateBuilder setBroadcastEnabled(boolean broadcastEnabled) {
            this.broadcastEnabled = broadcastEnabled;
            return this;
        }

        /**
         * Each call is a new start of the service; the keys put here are exactly the ones
         * onStartCommand reads.
         */
        public void start(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("url", url);
            intent.putExtra("channel", channel);
            intent.putExtra("broadcast", broadcastEnabled);
            context.startService(intent);
        }
    }
}
