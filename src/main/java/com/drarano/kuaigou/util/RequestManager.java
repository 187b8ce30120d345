/*
 * Checks the server for a newer app build and drives the update dialog. checkVersion deletes an
 * earlier downloaded package, requests version data through RetrofitHelper, compares it with the
 * installed version code and, if newer, shows a VersionDialog. Confirming downloads through
 * ApkUpdater once storage permission is granted; cancelling a forced update ends the process. The
 * dialog, updater and download URL are fields shared by the response callback and the dialog's
 * click handlers.
 */
package com.drarano.kuaigou.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.User500031RequestBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.response.VersionResponse;
import com.drarano.kuaigou.widget.VersionDialog;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestManager {

    /**
     * Created on first getInstance call and kept for the life of the process, along with the
     * fields below.
     */
    static RequestManager instance;
    private VersionDialog mDialog;
    private ApkUpdater upDateManager;
    private Dialog mLoadingDialog;
    private String mApkUrl;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void checkVersion(RetrofitHelper retrofitHelper, final Activity activity, final boolean isSilent) {
        //删除以前的apk
        File packageFile = new File(activity.getExternalFilesDir(null).toString() + "/ostar.apk");
        // Removing the earlier package before each check keeps a stale download from staying in
        // app-specific storage.
        if (packageFile.exists()) {
            packageFile.delete();
        }
        if (isSilent && mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        final User500031RequestBean requestBody = new User500031RequestBean(2);
        retrofitHelper.getVersion(requestBody).enqueue(new Callback<BaseModel<VersionResponse>>() {
            @Override
            public void onResponse(Call<BaseModel<VersionResponse>> call, Response<BaseModel<VersionResponse>> response) {
                // A null response, body or data ends the check quietly; network failures are only
                // logged in onFailure.
                if (response != null && response.body() != null) {
                    VersionResponse body = response.body().getData();
                    if (body != null) {
                        // 服务器上最新的版本号
                        int versionNum = body.getVersionNum();
                        // 获取当前app的版本号
                        int versionCode = CouponTextUtils.getVersionCode(activity);
                        // Strictly greater: server 12 against local 11 shows the dialog, equal
                        // numbers do not. A failed local lookup returns -1, so any non-negative
                        // server number counts as newer.
                        if (versionNum > versionCode) {
                            boolean isSuperUpdate = false;
                            // Concatenation turns getCoerce into text, so only a value that prints
                            // as "1" forces the update.
                            String str = body.getCoerce() + "";
                            if ("1".equals(str)) {
                                isSuperUpdate = true;
                            }
                            mApkUrl = body.getDownUrl();
                            final boolean finalIsSuperUpdate = isSuperUpdate;
                            mDialog = DialogUtil.createVersionDialog(activity, isSilent, body.getVersion(),
                                    body.getRemark(), isSuperUpdate, new VersionDialog.OnUpdateClickLister() {
                                        @Override
                                        public void cancle() {
                                            mDialog.dismiss();
                                            // For a forced update, cancelling finishes the
                                            // activity and stops the process with System.exit(0),
                                            // so the app cannot be used without updating.
                                            if (finalIsSuperUpdate) {
                                                activity.finish();
                                                System.exit(0);
                                            }
                                        }

                                        @Override
                                        public void confirm() {
                                            // From Android 6.0 a missing WRITE_EXTERNAL_STORAGE
                                            // grant triggers a request with code 101 and returns
                                            // without downloading; the answer arrives in the
                                            // activity's onRequestPermissionsResult.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                String[] mStatus = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                for (String string : mStatus) {
                                                    int result = activity.checkSelfPermission(string);
                                                    if (result != PackageManager.PERMISSION_GRANTED) {
                                                        activity.requestPermissions(mStatus, 101);
                                                        return;
                                                    }
                                                }
                                            }
                                            // 升级管理器
                                            upDateManager = new ApkUpdater(activity, mDialog);
                                            upDateManager.startDownload(mApkUrl);
                                        }
                                    });
                            mDialog.show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<VersionResponse>> call, Throwable t) {
                Log.e("GETVersion", t.toString());
            }
        });

    }
}
