/*
 * Downloads an APK and opens the system installer for it, showing progress in a dialog that
 * replaces the caller's dialog. startDownload swaps the dialogs and starts a DownloadThread, which
 * streams the URL into a file through download; download sends percent values to progressHandler
 * and, on an I/O error, posts a step that brings the host dialog back. Afterwards the thread posts
 * to mainHandler, which installs only if downloadSucceeded is true. Both handlers bind to the
 * building thread, so the object must be built on the main thread.
 */
package com.drarano.kuaigou.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.kuaigou.R;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpdater {
    /**本次程序是否下载完毕*/
    boolean downloadSucceeded = true;

    private Context context;

    Dialog hostDialog;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    private RelativeLayout preProgressLayout;
    private RelativeLayout downloadingProgressLayout;

    Handler mainHandler;

    /**
     * 本次升级总字节数
     */
    int totalBytes;
    /**已下载多少个字节*/
    int downloadedBytes;

    /**百分比*/
    int percent;

    /** 更新进度条 */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle testb = msg.getData();
            int size = testb.getInt("size");

            // Negative values are ignored; with an unknown content length the percent comes out
            // negative, so the placeholder layout stays shown and the bar does not move.
            if (size >= 0) {
                preProgressLayout.setVisibility(View.INVISIBLE);
                downloadingProgressLayout.setVisibility(View.VISIBLE);

                progressBar.setProgress(size);
                progressText.setText(String.valueOf(size) + "%" );

            }
        }
    };

    /**
     * The file name is fixed, so each download writes over the file left by the previous one.
     */
    public void startDownload(String _url) {
        progressDialog.show();
        hostDialog.dismiss();

        File externalStorageDir = context.getExternalFilesDir(null);
        DownloadThread downloadThread = new DownloadThread(
                 _url,
                externalStorageDir.toString() + "/ostar.apk");
        downloadThread.start();


    }

    public ApkUpdater(Context context, Dialog hostDialog) {
        this.context = context;
        this.hostDialog = hostDialog;

        this.mainHandler = new Handler();

        this.progressDialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        progressDialog.setContentView(R.layout.version_download);
        progressDialog.setCancelable(false);

        // The host dialog's window attributes, with the width set to six sevenths of the screen,
        // are applied to the progress dialog so it gets a fixed width instead of wrapping its
        // content.
        WindowManager.LayoutParams lays = hostDialog.getWindow().getAttributes();
        /*
         * window 默认是wrap的 即 包裹住内容 所以 我们设置一个最大宽度
		 */
        lays.width = CouponTextUtils.getScreenWidth() * 6 / 7;
        progressDialog.getWindow().setAttributes(lays);

        this.progressBar = (ProgressBar)progressDialog.getWindow().findViewById(R.id.progressBar);
        this.progressText = (TextView)progressDialog.getWindow().findViewById(R.id.progressview);
        this.preProgressLayout = (RelativeLayout)progressDialog.getWindow().findViewById(R.id.rl_pre_progress);
        this.downloadingProgressLayout = (RelativeLayout)progressDialog.getWindow().findViewById(R.id.rl_downloading_progress);

        /*
         * 进度条按百分比显示，最大值为100
		 */
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    /**
     * 方法说明：下载Apk
     *
     * @param urlString
     * @param outputStream 参数说明：apk下载地址 参数说明：需要保存的流 返回值： 返回类型：boolean
     */
    private boolean download(String urlString, OutputStream outputStream) {
        HttpURLConnection conn = null;
        InputStream in = null;

        // State is reset before connecting, so a repeated download starts from zero and counts as
        // failed unless the read loop completes.
        downloadSucceeded = false;
        this.totalBytes = 0;
        this.downloadedBytes = 0;

        try {
            URL url = new URL(urlString);
            // 创建连接
            conn = (HttpURLConnection) url.openConnection();

            // 取得inputStream，并进行读取
            totalBytes = conn.getContentLength();
            in = conn.getInputStream();
            // Reads in 900 KB chunks; each chunk is written, counted and reported as a percent,
            // e.g. 921,600 of 2,000,000 bytes gives 100 × 0.4608 = 46.
            byte[] buf = new byte[900 * 1024];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
                downloadedBytes += len;

                //传递完成度给ui线程
                percent = (int) (100 * ((float) downloadedBytes / (float) totalBytes ));
                Message msg = Message.obtain();
                msg.getData().putInt("size", percent);
                progressHandler.sendMessage(msg);

            }
            // A length of -1 means the server did not send one.
            if (totalBytes < 0 || downloadedBytes == totalBytes) {
                this.downloadSucceeded = true;
            }
            return true;
        } catch (IOException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A progress above zero means some data arrived before the failure; both
                    // branches restore the host dialog and show a toast.
                    if (progressBar.getProgress() > 0) {
                        RxToast.d("您的网络被高智慧生物屏蔽了");
                        progressDialog.dismiss();
                        hostDialog.show();
                    } else {
                        hostDialog.show();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        RxToast.d("");
                    }
                }
            });
            downloadSucceeded = false;
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();

            // The caller's stream is closed here, so the FileOutputStream opened in DownloadThread
            // is closed whatever the outcome.
            try {
                if (outputStream != null)
                    outputStream.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    class DownloadThread extends Thread {

        String url;
        String filePath;

        public DownloadThread(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public void run() {

            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                ApkUpdater.this.download(url, fos);
                //下载完成 进行回调
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (downloadSucceeded) {
                            //下载完毕
                            // 打开文件进行安装
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri data;
                            // 判断版本大于等于7.0
                            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                data = FileProvider.getUriForFile(context, "com.drarano.kuaigou.fileprovider",new File(filePath));

                            }else {
                                // NEW_TASK lets startActivity work even when the context is not an
                                // activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                data = Uri.fromFile(new File(filePath));

                            }
                            intent.setDataAndType(data,
                                    "application/vnd.android.package-archive");

                            progressDialog.dismiss();

                            context.startActivity(intent);

                        }
                    }

                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
