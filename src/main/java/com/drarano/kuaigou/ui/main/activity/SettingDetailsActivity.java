/*
 * Edits the user's avatar, nickname and sex, and sends the changes to the server when the user
 * leaves. initData seeds nickName, sex and headImageUrl from the LoginResponse kept in PrefsStore,
 * and the rows change those fields. saveProfile compares the fields with the stored object and
 * saves and uploads only when something differs. An avatar change passes through a permission
 * check, an action sheet, a square UCrop into the cache directory, a token request and a multipart
 * upload, and the upload's show_url becomes headImageUrl. Results from the sheet's actions, the
 * crop, the nickname editor and the app settings screen all come back through onActivityResult by
 * request code.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.vondear.rxtools.view.RxToast;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.UserUpdateBean;
import com.drarano.kuaigou.model.http.callback.DraranoModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.TokenResponse;
import com.drarano.kuaigou.model.http.response.UploadResponse;
import com.drarano.kuaigou.ui.user.activity.NickActivity;
import com.drarano.kuaigou.util.DialogUtil;
import com.drarano.kuaigou.util.PermissionUtil;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.ActionSheetDialog;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.drarano.kuaigou.widget.RxTitle;
import com.vondear.rxtools.k;
import com.vondear.rxtools.m;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    RxTitle title;

    @BindView(R.id.iv_setting_head)
    ImageView iv_head;
    @BindView(R.id.tv_settings_nick)
    TextView tv_nick;
    @BindView(R.id.tv_settings_sex)
    TextView tv_sex;
    @BindView(R.id.fl_settings_head)
    FrameLayout fl_settings_head;
    @BindView(R.id.fl_settings_nick)
    FrameLayout fl_settings_nick;
    @BindView(R.id.fl_settings_sex)
    FrameLayout fl_settings_sex;

    /**
     * Non-cancelable progress dialog built in initLoadingDialog. It is shown during the upload and
     * the profile save, dismissed in each callback, and dismissed again in onDestroy.
     */
    private com.vondear.rxtools.view.dialog.b_2 loadingDialog;
    /**
     * Server URL of the avatar. While an upload is running, the preview shows the local crop and
     * this field still holds the previous URL.
     */
    private String headImageUrl;
    private String nickName;
    /**
     * "2" is shown as 女 (female), and anything else as 男 (male). initData overwrites this default
     * with the stored value.
     */
    private String sex = "1";
    private LoginResponse loginInfo;
    private Dialog permissionDialog;
    String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private final int permissionRequestCode = 6666;
    private final int cameraRequestCode = 6667;

    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_detail;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The result is cast and used with no null check. initData and saveProfile both
        // dereference loginInfo, so a saved LoginResponse must exist before this screen opens.
        loginInfo = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        initLoadingDialog();
        // The title's back arrow shows the dialog and runs saveProfile. saveProfile either
        // finishes at once when nothing changed or starts the server update.
        title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                saveProfile();
                finish();
            }
        });
        nickName = loginInfo.getNick_name();
        sex = loginInfo.getSex();
        headImageUrl = loginInfo.getHead_img();
        tv_nick.setText(nickName);
        // Any value other than "2", including null, is displayed as male.
        tv_sex.setText("2".equals(sex)?"女":"男");
        loadCircleImage(headImageUrl,iv_head);
    }

    private void startCrop(Uri uri) {
        // The output file is named yyyyMMdd_HHmmss.jpeg from the current time, so each crop gets a
        // new file in the cache directory unless two crops start within the same second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long l = System.currentTimeMillis();
        String date = dateFormat.format(new Date(l));
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), date + ".jpeg"));
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(android.support.v4.app.ActivityCompat.getColor(this, com.drarano.kuaigou.R.color.colorPrimary));
        options.setStatusBarColor(android.support.v4.app.ActivityCompat.getColor(this, com.drarano.kuaigou.R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5.0F);
        options.setImageToCropBoundsAnimDuration(666);
        com.yalantis.ucrop.UCrop.of(uri, outputUri)        // 设置原图和新图输出地址
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(SettingDetailsActivity.this);
    }

    /**
     * Results are routed by request code. 5001 passes m.a to startCrop and needs no intent data,
     * while 5002 crops the URI returned in the intent. 69 reads UCrop's output, previews it and
     * uploads it. 101 takes the new nickname when the result code is 31. 124 reopens the avatar
     * sheet if the permissions are now held.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5001:
                if (resultCode == RESULT_OK){
                    startCrop(m.a);
                }
                break;
            case 5002:
                if (resultCode == RESULT_OK && data != null) {
                    startCrop(data.getData());
                }
                break;
            case 69:
                if (resultCode == RESULT_OK && data != null) {
                    Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(data);
                    // The local path is previewed at once, before the upload finishes.
                    // headImageUrl changes only when the upload succeeds.
                    String imagePath = m.a(activity,resultUri);
                    loadCircleImage(imagePath,iv_head);
                    loadingDialog.show();
                    fetchTokenAndUpload(imagePath);
                }
                break;
            case 101:
                if (resultCode == 31) {
                    // data is read with no null check, so this relies on NickActivity always
                    // attaching the "nick" extra when it returns result code 31.
                    nickName = data.getStringExtra("nick");
                    tv_nick.setText(nickName);
                }
                break;
            case 124:
                if (PermissionUtil.hasPermissions(SettingDetailsActivity.this)){
                    showAvatarSourceDialog();
                }
                break;
        }
        // super runs for every request code, so results not handled above still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Upload happens in two steps: fetch an upload token, then post the file with it. If the token
     * request fails, the dialog is dismissed and no upload happens.
     */
    private void fetchTokenAndUpload(String imagePath) {
        retrofitHelper.getToken().enqueue(new ResponseCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response, String message) {
                uploadImageFile(imagePath,response.getToken());
            }

            @Override
            protected void onFailed(String message) {
                loadingDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.fl_settings_head, R.id.fl_settings_nick, R.id.fl_settings_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_settings_head:
                if (PermissionUtil.hasPermissions(SettingDetailsActivity.this)){
                    showAvatarSourceDialog();
                }else {
                    requestPermissions();
                }
                break;
            case R.id.fl_settings_nick:
                openNickEditor();
                break;
            case R.id.fl_settings_sex:
                showSexDialog();
                break;
        }
    }

    /**
     * Success and failure both dismiss the dialog and finish the screen, so a server error does
     * not keep the user here. saveProfile has already written the local copy to PrefsStore.
     */
    private void updateUserInfo(UserUpdateBean userData) {
        retrofitHelper.renewUserData(userData).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response, String message) {
                loadingDialog.dismiss();
                k.c(message);
                finish();
            }

            @Override
            protected void onFailed(String message) {
                k.b(message);
                loadingDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Builds a form with the fields token, images_type set to "user_img", and images_file carrying
     * the file's own name. It uses a plain Retrofit Callback instead of ResponseCallback, so HTTP
     * errors and missing bodies are checked here by hand.
     */
    private void uploadImageFile(String path, String token) {
        File file = new File(path);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token",token)
                .addFormDataPart("images_type", "user_img")
                .addFormDataPart("images_file", file.getName(), fileRequestBody)
                .build();
        retrofitHelper.uploadImageFile(requestBody).enqueue(new Callback<DraranoModel<UploadResponse>>() {
            @Override
            public void onResponse(Call<DraranoModel<UploadResponse>> call, Response<DraranoModel<UploadResponse>> response) {
                DraranoModel<UploadResponse> body = response.body();
                // Success needs a 2xx status, a body and a data object. Otherwise the preview is
                // reloaded from the previous headImageUrl, so the image matches what saveProfile
                // will send.
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    headImageUrl = body.getData().getShow_url();
                } else {
                    loadCircleImage(headImageUrl, iv_head);
                    k.b("上传失败");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DraranoModel<UploadResponse>> call, Throwable t) {
                loadCircleImage(headImageUrl, iv_head);
                k.b("上传失败");
                loadingDialog.dismiss();
            }
        });
    }


    private void initLoadingDialog() {
        loadingDialog = new com.vondear.rxtools.view.dialog.b_2(activity);
        loadingDialog.a("正在上传,请稍候...");
        // Made non-cancelable so the user cannot dismiss it while a request is running.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("提示");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity when a callback finishes
        // the screen while the dialog is still showing.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone does not close the screen. saveProfile
        // finishes it at once when nothing changed, and otherwise updateUserInfo's callback does.
        saveProfile();
    }

    /**
     * Loads either a URL or a local file path through Glide with a circular transform, showing a
     * thumbnail at half size first.
     */
    private void loadCircleImage(String imageUrl,ImageView view){
        Glide.with(activity)
                .load(imageUrl)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(activity)})
                .thumbnail(0.5F)
                .into(view);
    }

    private void requestPermissions() {
        AndPermission.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        // The rationale step continues straight on to the system request without
                        // showing anything.
                        executor.execute();

                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Checked again through PermissionUtil, so the sheet opens only when the
                        // app's own permission check also passes.
                        if (PermissionUtil.hasPermissions(SettingDetailsActivity.this)){
                            showAvatarSourceDialog();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // If either permission is permanently denied, a dialog leading to the app
                        // settings is offered. Otherwise RxToast.d receives the text asking for
                        // storage and camera access.
                        if (AndPermission.hasAlwaysDeniedPermission(SettingDetailsActivity.this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                            showPermissionSettingsDialog();
                        } else {
                            RxToast.d("应用需要存储和相机权限，请开启");
                        }
                    }
                })
                .start();
    }

    private void openNickEditor() {
        Intent intent = new Intent(SettingDetailsActivity.this, NickActivity.class);
        // The current nickname goes out as the "nick" extra. The edited one comes back under the
        // same key with result code 31 for request 101.
        intent.putExtra("nick", nickName);
        startActivityForResult(intent,101);
    }

    private void showAvatarSourceDialog() {
        // The items labelled 拍照上传 (take photo to upload) and 手机相册上传 (upload from phone album) hand
        // this activity to m.a and m.b respectively.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照上传", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        m.a(SettingDetailsActivity.this);
                    }
                })
                .addSheetItem("手机相册上传", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        m.b(SettingDetailsActivity.this);
                    }
                })
                .show();
    }

    private void showSexDialog() {
        // Picking an item changes only the label and the sex field. Nothing is stored until
        // saveProfile runs.
        new ActionSheetDialog(this).builder()
                .setTitle("选择性别")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_sex.setText("男");
                        sex = "1";
                    }
                })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_sex.setText("女");
                        sex = "2";
                    }
                })
                .show();
    }

    /**
     * Compares the edited values with the stored login object. If the avatar, nickname or sex
     * differs, the object is updated and saved to PrefsStore first, then sent through
     * renewUserData. For example, if only sex changed from "1" to "2", the condition is true and
     * all three current values are sent.
     */
    private void saveProfile() {
        String head_img = loginInfo.getHead_img();
        String nick_name = loginInfo.getNick_name();
        String sex1 = loginInfo.getSex();
        // TextUtils.equals is used, so head_img, nick_name and sex may be null in the stored
        // login info.
        if (!TextUtils.equals(head_img, headImageUrl) || !TextUtils.equals(nick_name, nickName) || !TextUtils.equals(sex1, sex)) {
            loadingDialog.show();
            loginInfo.setSex(sex);
            loginInfo.setHead_img(headImageUrl);
            loginInfo.setNick_name(nickName);
            PrefsStore.saveObject(loginInfo);
            updateUserInfo(new UserUpdateBean(headImageUrl, nickName, sex));
        }else {
            finish();
        }
    }

    private void showPermissionSettingsDialog() {
        // The dialog is created once and reused. Its button opens the app settings with request
        // code 124, so onActivityResult checks the permissions again on return.
        if (permissionDialog == null) {
            permissionDialog = DialogUtil.createGotoSettingsDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.openAppSettings(SettingDetailsActivity.this, 124);
                    permissionDialog.cancel();
                }
            });
        }
        permissionDialog.show();
    }
}
