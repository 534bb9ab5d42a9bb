package com.almerio.loan.api.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a background thread into the app's download folder. With broadcasts enabled
 * it reports to LocalBroadcast "me.shenfan.UPDATE_APP": int extra "status" (0 running, 1 done,
 * -1 failed) and int extra "progress" (0..100).
 */
public class UpdateService extends Service {

    private String url;
    private String channel;
    private boolean broadcastEnabled;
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download() {
        HttpURLConnection connection = null;
        lastProgress = -1;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            long total = connection.getContentLength();
            File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_" + channel + ".apk");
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
                    sendStatus(0, (int) (read * 100 / total));
                }
            }
            out.close();
            in.close();
            sendStatus(1, 100);
        } catch (Exception e) {
            e.printStackTrace();
            sendStatus(-1, lastProgress);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Running progress is sent only when the percentage changes.
     */
    private void sendStatus(int status, int progress) {
        if (!broadcastEnabled || (status == 0 && progress == lastProgress)) {
            return;
        }
        lastProgress = progress;
        Intent intent = new Intent("me.shenfan.UPDATE_APP");
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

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

        public void start(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("url", url);
            intent.putExtra("channel", channel);
            intent.putExtra("broadcast", broadcastEnabled);
            context.startService(intent);
        }
    }
}
