/*
 * Lets the user finish a profile by setting a round avatar and a nickname, then sends both to the
 * server. Tapping the avatar checks camera and storage permissions, then offers camera or gallery
 * through an action sheet. A picked image comes back in onActivityResult, goes to UCrop for a
 * square crop, and the cropped file is uploaded once a token has been fetched. The upload callback
 * stores the returned URL in headImageUrl, which submitInfo requires. On success the stored login
 * data is patched and the activity finishes.
 */
package com.drarano.kuaigou.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.event.WatchLoginEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.UserUpdateBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.DraranoModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.TokenResponse;
import com.drarano.kuaigou.model.http.response.UploadResponse;
import com.drarano.kuaigou.util.DialogUtil;
import com.drarano.kuaigou.util.PermissionUtil;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.widget.ActionSheetDialog;
import com.drarano.kuaigou.widget.GlideCircleTransform;
import com.vondear.rxtools.b_2;
import com.vondear.rxtools.m;
import com.vondear.rxtools.p;
import com.vondear.rxtools.view.RxToast;
import com.yalantis.ucrop.UCrop;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.iv_edit_data_iv_myhead)
    ImageView iv_edit_data_iv_myhead;
    @BindView(R.id.tv_go_OnClick)
    TextView tv_go_OnClick;
    @BindView(R.id.et_nickname)
    EditText et_nickname;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    /**
     * Null until buildComponent().inject(this) runs in initViews; every network call in this class
     * goes through it.
     */
    @Inject
    RetrofitHelper retrofitHelper;
    /**
     * Set by fetchTokenAndUpload just before it calls uploadImage, which sends it as the "token"
     * form field.
     */
    String token;
    /**
     * Server URL of the uploaded avatar, taken from getShow_url(); submitInfo refuses to submit
     * while it is empty, so a successful upload must come first.
     */
    private String headImageUrl;
    /**
     * Local URI of the last cropped image, set in the crop result branch; the upload callback
     * loads this local file into the avatar view instead of the server URL.
     */
    private Uri outputUri;
    /**
     * Built on the first permanent denial and reused by later calls to showPermissionDialog.
     */
    private Dialog settingsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initViews() {
        // Fills retrofitHelper; the upload and submit methods below fail without this.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("完善信息");
        // Caps the nickname at 15 characters: a 17-character paste is cut to its first 15, the
        // cursor is moved to the end and the length hint is passed to RxToast.d. Resetting the
        // text fires this listener again, but at length 15 the check no longer passes, so it does
        // not loop.
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>15){
                    et_nickname.setText(s.toString().substring(0,15));
                    et_nickname.setSelection(15);
                    RxToast.d("4-15个字符，可由中英文、数字、“_”、“-”组成");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    ///////////////////////裁剪///////////////////////////
    private void cropImage(Uri sourceUri) {
        // Names the crop output after the current time to the second, so crops in different
        // seconds land in separate cache files; two crops within one second share a name.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String fileName = format.format(new Date(time));

        Uri destination = Uri.fromFile(new File(getCacheDir(), fileName + ".jpeg"));
        // Crop screen styling: app theme colours, zoom up to 5x and a circular dim overlay over
        // the square crop area.
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5f);
        options.setImageToCropBoundsAnimDuration(666);
        options.setCircleDimmedLayer(true);



        // Fixes a 1:1 ratio and caps the output at 1000x1000 pixels; the result returns to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }


    /**
     * 获取token的网络请求
     */

    private void fetchTokenAndUpload(final File file) {
        // The token request must finish before the upload, because uploadImage reads the token
        // field. A missing body or data stops the chain there and nothing is uploaded.
        retrofitHelper.getToken().enqueue(new Callback<BaseModel<TokenResponse>>() {
            @Override
            public void onResponse(Call<BaseModel<TokenResponse>> call, Response<BaseModel<TokenResponse>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    RxToast.a("获取token失败");
                    return;
                }
                token = response.body().getData().getToken();
                uploadImage(file);
            }

            @Override
            public void onFailure(Call<BaseModel<TokenResponse>> call, Throwable t) {
                RxToast.a(t.getMessage());

            }
        });

    }

    /**
     * 上传头像图片
     *
     * @param file 上传文件
     */
    private void uploadImage(File file) {
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("images_type", "user_img")
                .addFormDataPart("images_file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        retrofitHelper.uploadImageFile(requestBody).enqueue(new Callback<DraranoModel<UploadResponse>>() {
            @Override
            public void onResponse(Call<DraranoModel<UploadResponse>> call, Response<DraranoModel<UploadResponse>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    RxToast.a("上传失败");
                    return;
                }
                // Only the server URL is kept for submitting; the avatar view shows the local
                // cropped image from outputUri, drawn as a circle and cached on disk.
                headImageUrl = response.body().getData().getShow_url();
                Glide.with(activity).load(outputUri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(activity))
                        .crossFade()
                        .into(iv_edit_data_iv_myhead);

            }

            @Override
            public void onFailure(Call<DraranoModel<UploadResponse>> call, Throwable t) {
                RxToast.a(t.getMessage());
            }
        });

    }

    /**
     * 请求提交
     */
    private void submitInfo() {
        // The avatar is checked before the nickname, so with both missing only the avatar prompt
        // appears. Only emptiness is checked here; the 15-character cap comes from the text
        // watcher.
        final String nickname = et_nickname.getText().toString();
        if (TextUtils.isEmpty(headImageUrl)) {
            RxToast.d("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            RxToast.d("请输入昵称");
            return;
        }
        // The third argument is fixed at "1", and the same value is written as sex into the stored
        // login data below.
        UserUpdateBean updateBean = new UserUpdateBean(headImageUrl, nickname, "1");
        retrofitHelper.renewUserData(updateBean).enqueue(new ResponseCallback() {

            @Override
            protected void onFailed(String message) {
            }

            public void handleSuccess(BaseResponse baseResponse, String message) {
                RxToast.d("修改成功");
                // Patches the stored LoginResponse with the submitted values, so later reads of it
                // return the new avatar, nickname and sex without another request.
                LoginResponse response = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
                response.setHead_img(headImageUrl);
                response.setNick_name(nickname);
                response.setSex("1");
                PrefsStore.saveObject(response);
                //手表登录
                if(PrefsStore.getBoolean2("watch_login",false)){
                    PrefsStore.saveBoolean("watch_login",false);
                    EventBus.getDefault().post(new WatchLoginEvent());
                }else{
                    //正常登录进入app
                    b_2.a(PerfectInfoActivity.this, MainActivtiy.class);
                }
                // Runs in both branches, so after a successful submit this form is closed.
                finish();
            }

            @Override
            public void onSuccess(Object data, String message) {
                // Hands the generic success callback on to handleSuccess, casting the payload to
                // BaseResponse.
                handleSuccess((BaseResponse) data, message);
            }

        });

    }

    @OnClick({R.id.iv_edit_data_iv_myhead, R.id.tv_go_OnClick, R.id.iv_title_back})
    public void OnClick(View view) {
        // An avatar tap opens the picker only when PermissionUtil reports the permissions as held;
        // otherwise the request path opens the same picker once they are granted.
        switch (view.getId()) {
            case R.id.iv_edit_data_iv_myhead:
                if (PermissionUtil.hasPermissions(this)) {
                    showPickDialog();
                } else {
                    requestPermissions();
                }
                break;
            case R.id.tv_go_OnClick://提交
                submitInfo();
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void showPickDialog() {
        // Builds a cancellable action sheet with two choices, each passing this activity to a
        // method of m.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照上传", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {//拍照上传
                        m.a(PerfectInfoActivity.this);
                    }
                })
                .addSheetItem("手机相册上传", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        m.b(PerfectInfoActivity.this);
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Request codes 5001 and 5002 both feed cropImage, whose result arrives under
        // UCrop.REQUEST_CROP; that branch starts the token-then-upload chain.
        switch (requestCode) {
            case 5001: //拍照完成回调
                if (resultCode == RESULT_OK) {
                     // For the camera result the image URI is read from m.a, not from the returned
                     // intent.
                     uri = m.a;
                    cropImage(uri);
                }
                break;
            case 5002: //相册选择回调
                if (resultCode == RESULT_OK) {
                     // For the gallery pick the URI comes from the returned intent.
                     uri = data.getData();
                    cropImage(uri);
                }
                break;
            case 5003:
                // Uploads the file at the path string returned by m.a(activity, m.b) directly,
                // skipping both the crop and the token request.
                File file = new File(m.a(activity, m.b));
                uploadImage(file);
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case UCrop.REQUEST_CROP://裁剪
                if (resultCode == RESULT_OK) {
                    // outputUri is stored for the upload callback, and its string form is also
                    // passed to p.a together with "AVATAR".
                    outputUri = UCrop.getOutput(data);
                    File croppedFile = new File(m.b(this, outputUri));
                    fetchTokenAndUpload(croppedFile);
                    p.a(activity,"AVATAR",outputUri.toString());
                }else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    RxToast.a("裁剪失败");
                }
                break;

            // Back from the system settings page opened by showPermissionDialog; the picker opens
            // only if the permissions were granted there, otherwise nothing happens.
            case 124://从权限设置页返回
                if (PermissionUtil.hasPermissions(this)) {
                    showPickDialog();
                }
                break;
        }
        // super runs after the handling for every request code, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void requestPermissions() {
        // Requests storage and camera together. The rationale step resumes the request at once
        // without showing an explanation. On grant, the permissions are checked again before the
        // picker opens. On denial, a permanent denial of either permission leads to the settings
        // dialog; otherwise a hint asks for storage and camera access.
        AndPermission.with(this)
                           .permission(WRITE_EXTERNAL_STORAGE, CAMERA)
                           .rationale(new Rationale() {
                               @Override
                               public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                              executor.execute();
                               }
                           })
                           .onGranted(new Action() {
                               @Override
                               public void onAction(List<String> permissions) {
                                   if (PermissionUtil.hasPermissions(PerfectInfoActivity.this)) {
                                       showPickDialog();
                                   }
                               }
                           }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(PerfectInfoActivity.this, WRITE_EXTERNAL_STORAGE, CAMERA)) {
                    showPermissionDialog();
                } else {
                    RxToast.d("应用需要存储和相机权限，请开启");
                }

            }
        }).start();
    }
    private void showPermissionDialog() {
        if (settingsDialog == null) {
            settingsDialog = DialogUtil.createGotoSettingsDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the app settings, result comes back with request code 124
                    PermissionUtil.openAppSettings(PerfectInfoActivity.this, 124);
                    // dismiss the settings dialog
                    settingsDialog.cancel();

                }
            });
        }
        settingsDialog.show();
    }

}
