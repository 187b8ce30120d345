/*
 * Collects a real name, an ID number and two cropped photos, then submits them as an anchor
 * verification request. Tapping either image records the target slot in PrefsStore and opens a
 * sheet offering camera or album, each gated by a runtime permission. The picked image goes
 * through UCrop, and the crop result lands in frontImagePath or backImagePath. On submit, a token
 * is fetched and the front image uploaded; isUploadingBack then flips and the back image is
 * uploaded the same way. Only after both uploads does submitVerifyInfo send verifyInfo, and every
 * network failure path dismisses the dialog and resets isUploadingBack.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.util.PrefsStore;
import com.drarano.kuaigou.util.ToastUtils;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.AnchorVerifyInfoBean;
import com.drarano.kuaigou.model.http.callback.DraranoModel;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.TokenResponse;
import com.drarano.kuaigou.model.http.response.UploadResponse;
import com.drarano.kuaigou.widget.ActionSheetDialog;
import com.drarano.kuaigou.widget.RxTitle;
import com.vondear.rxtools.k;
import com.vondear.rxtools.m;
import com.vondear.rxtools.o;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CertificationEditActivity extends BaseActivity {

    @BindView(R.id.et_cert_name)
    EditText et_name;
    @BindView(R.id.et_cert_id)
    EditText et_num;
    @BindView(R.id.iv_cert_front)
    ImageView iv_front;
    @BindView(R.id.iv_cert_back)
    ImageView iv_back;
    @BindView(R.id.tv_cer_comit)
    TextView tv_comit;
    @BindView(R.id.title)
    RxTitle titleBar;
    @BindView(R.id.tv_cert_tips)
    TextView tv_tips;

    @Inject
    RetrofitHelper retrofitHelper;

    /**
     * Created in initProgressDialog during initData; shown when a submit starts and dismissed by
     * whichever callback ends the upload chain, success or failure.
     */
    private com.vondear.rxtools.view.dialog.b_2 progressDialog;
    /**
     * Both image paths start empty and are only filled by the crop result; the submit handler
     * tests isEmpty on them to require both photos.
     */
    private String frontImagePath = "", backImagePath = "", reason = "";
    /**
     * Accumulates name, card number and both uploaded show_url values across the asynchronous
     * chain before submission; the same instance is reused if the user submits again.
     */
    private AnchorVerifyInfoBean verifyInfo = new AnchorVerifyInfoBean();
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; they
     * are separate from the activity result codes handled in onActivityResult.
     */
    private final int cameraRequestCode = 6666, storageRequestCode = 6667;
    /**
     * False while the front upload is in flight, true once the front succeeded and the back upload
     * began; uploadImage reads it to pick card_img1 or card_img2 and to decide whether to continue
     * or submit.
     */
    private boolean isUploadingBack = false;

    /**
     * Writes the crop to the cache dir under a name built from the current time in yyyyMMdd_HHmmss
     * form, so two crops within the same second share one file name. The crop is fixed to a 1:1
     * ratio and capped at 1000x1000 pixels.
     */
    private void startCrop(Uri uri) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long millis = System.currentTimeMillis();
        String time = format.format(new Date(millis));
        File file = new File(getCacheDir(), time + ".jpeg");
        Uri imgUri = Uri.fromFile(file);

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5f);
        options.setImageToCropBoundsAnimDuration(666);

        // Launches the crop screen for a result; its output is handled by the crop branch of
        // onActivityResult.
        UCrop.of(uri, imgUri)
                .withAspectRatio(1.0f, 1.0f)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    /**
     * Final step of the submit chain. On success it opens CertificationActivity with type 0 and
     * finishes this screen, so Back does not return to the filled form.
     */
    private void submitVerifyInfo(AnchorVerifyInfoBean bean) {
        retrofitHelper.submitAnchorVerifyInfo(bean).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                handleSuccess((BaseResponse) data, msg);
            }

            @Override
            protected void onFailed(String msg) {
                // Resetting the flag here means the next submit starts again from the front image
                // and refills card_img1.
                progressDialog.dismiss();
                k.b(msg);
                isUploadingBack = false;
            }

            // Not an override; onSuccess casts the raw data and forwards it here.
            public void handleSuccess(BaseResponse data, String msg) {
                isUploadingBack = false;
                progressDialog.dismiss();
                Intent intent = new Intent(CertificationEditActivity.this, CertificationActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each upload fetches a fresh token first and passes it straight to uploadImage. One submit
     * calls this twice: once from onClick for the front image, then from the front upload's
     * response for the back image.
     */
    private void fetchTokenAndUpload(String imagePath) {
        retrofitHelper.getToken().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                handleSuccess((TokenResponse) data, msg);
            }

            @Override
            protected void onFailed(String msg) {
                progressDialog.dismiss();
                k.b(msg);
                isUploadingBack = false;
            }

            public void handleSuccess(TokenResponse data, String msg) {
                uploadImage(imagePath, data.getToken());
            }
        });
    }

    /**
     * The 0.5 thumbnail request lets Glide show a half-size preview before the full image is
     * ready.
     */
    private void loadImage(String uri, ImageView iv) {
        Glide.with(this).load(uri).thumbnail(0.5f).into(iv);
    }

    /**
     * Checks run in order and the first failing rule sets the toast text, so only one message
     * appears per attempt; returning false leaves the dialog hidden and nothing is sent.
     */
    private boolean validateInput(String name, String id) {
        String tip = null;
        if (name.isEmpty()) tip = "请输入您的姓名";
        else if (id.isEmpty()) tip = "请输入您的身份证号";
        else if (!o.a(id)) tip = "请输入正确格式的身份证号码";
        else if (frontImagePath == null) tip = "请上传手持身份证正面图像";
        else if (backImagePath == null) tip = "请上传身份证正面图像";

        if (tip != null) {
            ToastUtils.show(this.activity, tip);
            return false;
        }
        return true;
    }

    /**
     * Sends a multipart form with the token, images_type "user_img" and the file itself; the
     * returned show_url goes into both PrefsStore and verifyInfo.
     */
    private void uploadImage(String imagePath, String token) {
        File file = new File(imagePath);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("images_type", "user_img")
                .addFormDataPart("images_file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        retrofitHelper.uploadImageFile(body).enqueue(new retrofit2.Callback<DraranoModel<UploadResponse>>() {

            @Override
            public void onFailure(Call<DraranoModel<UploadResponse>> call, Throwable t) {
                com.vondear.rxtools.view.RxToast.a(t.getMessage());
                progressDialog.dismiss();
                isUploadingBack = false;
            }

            @Override
            public void onResponse(Call<DraranoModel<UploadResponse>> call, Response<DraranoModel<UploadResponse>> response) {
                // A missing body or missing data is treated like a network failure: toast the HTTP
                // message, dismiss, and reset the flag.
                if (response.body() == null || response.body().getData() == null) {
                    com.vondear.rxtools.view.RxToast.a(response.message());
                    progressDialog.dismiss();
                    isUploadingBack = false;
                    return;
                }
                // The flag, not the path, decides the slot: the first successful upload of a
                // submit always fills card_img1.
                if (!isUploadingBack) {
                    PrefsStore.setCardImg1(response.body().getData().getShow_url());
                    verifyInfo.setCard_img1(response.body().getData().getShow_url());
                } else {
                    PrefsStore.setCardImg2(response.body().getData().getShow_url());
                    verifyInfo.setCard_img2(response.body().getData().getShow_url());
                }
                // Trace: submit, then front token and upload (flag false, fill img1, set true),
                // then back token and upload (flag true, fill img2), then submitVerifyInfo.
                if (!isUploadingBack) {
                    isUploadingBack = !isUploadingBack;
                    fetchTokenAndUpload(backImagePath);
                } else {
                    submitVerifyInfo(verifyInfo);
                }
                k.b("card_img1" + frontImagePath + "card_img2" + backImagePath);
            }
        });
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the token, upload and submit calls are
     * still chained.
     */
    private void initProgressDialog() {
        progressDialog = new com.vondear.rxtools.view.dialog.b_2(this.activity);
        progressDialog.a("正在上传,请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.setTitle("提示");
    }

    /**
     * The first item goes through the camera permission check and the second through the storage
     * permission check before either source opens.
     */
    private void showImageSourceDialog() {
        new ActionSheetDialog(this).builder()
                .setTitle("操作")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照上传", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                checkCameraPermission();
                            }
                        })
                .addSheetItem("手机相册上传", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openAlbum();
                            }
                        }).show();
    }

    /**
     * 检查相机权限
     */
    private void checkCameraPermission() {
        //判断权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            // The outcome arrives in onRequestPermissionsResult under cameraRequestCode, which
            // continues to the camera only if granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
        } else {
            //调用相机
            m.a(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_edit;
    }

    @Override
    protected void initViews() {
        // Fills the injected retrofitHelper through the component before any request method can
        // run.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // "content" holds the reason text; the tip row is shown whenever a "type" extra other than
        // -1 is present, otherwise hidden.
        reason = intent.getStringExtra("content");
        if (intent.getIntExtra("type", -1) == -1) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("原因 ：" + reason);
        }
        loadImage(frontImagePath, iv_front);
        loadImage(backImagePath, iv_back);
        // The dialog must exist before onClick can show it on submit.
        initProgressDialog();
    }

    public void openAlbum() {
        //判断权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The album path is gated on write-storage permission; the grant result is handled
            // under storageRequestCode.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
        } else {
            //调用相册
            m.b(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both capture branches need RESULT_OK and pass their Uri to startCrop. The 5001 branch
        // takes its Uri from m.a, while the 5002 branch reads it from the result intent and also
        // needs non-null data.
        Uri uri = null;
        switch (requestCode) {
            case 5001://相机
                if (resultCode == Activity.RESULT_OK) {
                    uri = m.a;
                    startCrop(uri);
                }
                break;
            case 5002:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uri = data.getData();
                    startCrop(uri);
                }
                break;
            case 69://裁剪
                if (data != null) {
                    String uriStr = m.a(this.activity, UCrop.getOutput(data));
                    // The slot comes from the flag onClick stored in PrefsStore before the sheet
                    // opened, so the crop lands on whichever image was tapped.
                    if (PrefsStore.isFront()) {
                        loadImage(uriStr, iv_front);
                        frontImagePath = uriStr;
                    } else {
                        loadImage(uriStr, iv_back);
                        backImagePath = uriStr;
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_cert_front, R.id.iv_cert_back, R.id.tv_cer_comit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cert_front:
                PrefsStore.setFront(true);
                showImageSourceDialog();
                break;
            case R.id.iv_cert_back:
                PrefsStore.setFront(false);
                showImageSourceDialog();
                break;
            case R.id.tv_cer_comit:
                String name = et_name.getText().toString(), cardNo = et_num.getText().toString();
                // Both photos must be picked before validateInput runs; the first empty slot found
                // stops the submit with its toast.
                if (frontImagePath.isEmpty()) {
                    com.vondear.rxtools.view.RxToast.a(this.activity, "请上传手持身份证正面图像", 1);
                    break;
                } else if (backImagePath.isEmpty()) {
                    com.vondear.rxtools.view.RxToast.a(this.activity, "请上传身份证正面图像", 1);
                    break;
                }
                // On valid input the text fields are copied into verifyInfo first, then the dialog
                // is shown and the chain starts with the front image.
                if (validateInput(name, cardNo)) {
                    verifyInfo.setName(name);
                    verifyInfo.setCard_no(cardNo);
                    progressDialog.show();
                    fetchTokenAndUpload(frontImagePath);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case cameraRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "相机权限申请成功", Toast.LENGTH_SHORT).show();
                    //调用相机
                    m.a(this);
                } else {
                    Toast.makeText(this, "相机权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case storageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "SD卡写入权限申请成功", Toast.LENGTH_SHORT).show();
                    //调用相册
                    m.b(this);
                } else {
                    Toast.makeText(this, "SD卡写入权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
