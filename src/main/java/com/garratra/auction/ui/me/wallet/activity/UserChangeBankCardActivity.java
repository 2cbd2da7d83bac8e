/*
 * Collects four photos (ID card front, ID card back, new bank card front, old bank card front) and
 * a new number typed by the user, then sends a bank card change request. Tapping a photo slot
 * stores a slot code of 10001–10004 in the shared static
 * TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE and opens a popup to pick the gallery or the
 * camera. Once permissions are granted, PictureSelector returns the image under request code
 * 10005. onActivityResult maps the slot code to an index of 101–104, and upload posts the
 * compressed file, stores the returned URL in image1–image4 and messages handlerMessage to show
 * the preview on the main thread. The commit button submits only when all four URLs and the number
 * are present.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_popWindow.PhotoPopupWindow;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxLogTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.me.userinfo.bean.GetUserImgBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UserChangeBankCardActivity extends BaseActivity {

    /**
     * Placeholder image views for the four slots; each is hidden once that slot's upload succeeds,
     * so the preview view bound below shows through.
     */
    @BindView(R.id.iv_user_card_id_front)
    ImageView mDefaultUserIdCardFrontIv;
    @BindView(R.id.iv_user_card_id_reverse)
    ImageView mDefaultUserIdCardReversetIv;
    @BindView(R.id.iv_user_old_bank_front)
    ImageView mDefaultOldBankFrontIv;
    @BindView(R.id.iv_user_new_bank_front)
    ImageView mDefaultNewBankFrontIv;

    @BindView(R.id.tv_card_old_bank_no)
    TextView mCardOldBankNo;

    @BindView(R.id.et_new_bank_num)
    ClearEditText mCardNewBankNo;

    /**
     * Preview views that Glide fills with the uploaded URL; on a failed upload handlerMessage
     * hides the matching one.
     */
    @BindView(R.id.iv_new_front)
    ImageView mChooseUserIdCardFrontIv;
    @BindView(R.id.iv_new_reverse)
    ImageView mChooseUserIdCardReverseIv;
    @BindView(R.id.iv_old_bank_front)
    ImageView mChooseOldBankFrontIv;
    @BindView(R.id.iv_new_bank_front)
    ImageView mChooseNewBankFrontIv;


    /**
     * Tappable containers, one per slot. widgetClick turns their ids into slot codes.
     */
    @BindView(R.id.rel_user_id_front)
    RelativeLayout mUserIdCardFrontRel;
    @BindView(R.id.rel_user_id_reverse)
    RelativeLayout mUserIdCardReverseRel;
    /**
     * Bound to rel_user_new_bank_reverse, which widgetClick maps to slot 10004. That slot uploads
     * as index 104 into image4, the old bank card photo.
     */
    @BindView(R.id.rel_user_new_bank_reverse)
    RelativeLayout mUserOldBankCardFrontRel;
    @BindView(R.id.rel_user_new_bank_front)
    RelativeLayout mUserNewBankCardFrontRel;

    @BindView(R.id.rel_commit)
    RCRelativeLayout mCommitRel;

    private PhotoPopupWindow mPopupWindow;

    private boolean mode = true;
    /**
     * Uploaded image URLs by index 101–104. An empty string means the slot has no successful
     * upload yet, which checkImgNum tests. image3 is the new card and image4 the old card.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";
    /**
     * fundNo and bankCardNum come from the launching intent and are passed unchanged to
     * accountInfoChange. bankCardNum is the current card number.
     */
    private String fundNo;
    private String bankCardNum;


    /**
     * Created on the main thread, so the delayed compression check posted to it runs on the UI
     * thread.
     */
    private Handler handler=new Handler();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. That
     * lets OkHttp callbacks, which run off the main thread, update views through it.
     */
    private Handler handlerMessage=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Codes 101–104 mean an upload succeeded. Glide loads the URL already stored in
                // the matching image field, and the default_image mipmap serves as both
                // placeholder and error image.
                case 101:
                    mDefaultUserIdCardFrontIv.setVisibility(View.INVISIBLE);
                    Glide.with(mActivitySelf).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_image).placeholder(R.mipmap.default_image)).load(image1).into(mChooseUserIdCardFrontIv);
                    break;
                case 102:
                    mDefaultUserIdCardReversetIv.setVisibility(View.INVISIBLE);
                    Glide.with(mActivitySelf).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_image).placeholder(R.mipmap.default_image)).load(image2).into(mChooseUserIdCardReverseIv);
                    break;
                case 103:
                    mDefaultNewBankFrontIv.setVisibility(View.INVISIBLE);
                    Glide.with(mActivitySelf).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_image).placeholder(R.mipmap.default_image)).load(image3).into(mChooseNewBankFrontIv);
                    break;
                case 104:
                    mDefaultOldBankFrontIv.setVisibility(View.INVISIBLE);
                    Glide.with(mActivitySelf).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.default_image).placeholder(R.mipmap.default_image)).load(image4).into(mChooseOldBankFrontIv);
                    break;

                // Codes 1–4 come from a failed upload and hide that slot's preview view. The code
                // is picked from the shared slot code at failure time.
                case 1:
                    mChooseUserIdCardFrontIv.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mChooseUserIdCardReverseIv.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    mChooseNewBankFrontIv.setVisibility(View.INVISIBLE);

                    break;
                case 4:
                    mChooseOldBankFrontIv.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_user_change_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("更换银行卡");
        // Either extra may be absent, and then the field is null. The old card number text view
        // and the submit call both receive it as is.
        fundNo = getIntent().getStringExtra("fundNo");
        bankCardNum = getIntent().getStringExtra("bankCardNum");
        mCardOldBankNo.setText(bankCardNum);
        // initData attaches listeners to this popup, so the popup has to be created here first.
        mPopupWindow = new PhotoPopupWindow(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity itself is the click listener, and these are the same ids that widgetClick
        // switches on.
        mUserIdCardFrontRel.setOnClickListener(this);
        mUserIdCardReverseRel.setOnClickListener(this);
        mUserNewBankCardFrontRel.setOnClickListener(this);
        mUserOldBankCardFrontRel.setOnClickListener(this);
        mCommitRel.setOnClickListener(this);

        // Both popup choices hand off to a permission request. The slot chosen earlier stays in
        // the static slot code, which is read again when the picture comes back.
        mPopupWindow.setPicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocalPhoto(TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE);
                mode = true;
            }


        });
        mPopupWindow.setCameraOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPic(TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE);
                mode = false;
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Each photo slot only records its code (for example 10003 for rel_user_new_bank_front)
        // and opens the popup. The commit button submits only after checkImgNum passes.
        switch (v.getId()) {
            case R.id.rel_commit: {
                if (checkImgNum()) {
                    commitImg();
                }
                break;
            }

            case R.id.rel_user_id_front: {
                // The slot code is a static field on TimiConstant, so it is shared beyond this
                // activity. The last slot tapped decides where the next returned image goes.
                TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE = 10001;
                mPopupWindow.show();
                break;
            }

            case R.id.rel_user_id_reverse: {
                TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE = 10002;
                mPopupWindow.show();
                break;
            }

            case R.id.rel_user_new_bank_front: {
                TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE = 10003;
                mPopupWindow.show();
                break;
            }
            case R.id.rel_user_new_bank_reverse: {
                TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE = 10004;
                mPopupWindow.show();
                break;
            }
            default: {

            }
        }
    }

    /**
     * Sends the change request with the login token from the base class. Success is not acted on
     * in onSuccess; the response code in onFailure decides what the user sees.
     */
    private void commitImg() {
        // The current card number is sent before the new one typed by the user. The four image
        // URLs follow in the order ID front, ID back, old card, new card.
        HttpApi.accountInfoChange(loginToken, fundNo, bankCardNum, mCardNewBankNo.getText().toString(), image1, image2, image4, image3, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                super.onSuccess(code, data);
            }

            // Only the 200 branch closes the screen. The other codes leave the form filled in so
            // the user can submit again.
            @Override
            public void onFailure(int code, String msg) {
                //500：该账户已提交过变更申请，请等待处理结果；200：提交审核；其他：提交失败
                if (code == 500) {
                    RxToast.error("该账户已提交过变更申请,请等待处理结果!");
                } else if (code==200){
                    RxToast.success("已提交审核,请耐心等待");
                    finish();
                }else {
                    RxToast.error("提交失败,请重试");
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first miss. For example, with image1 and image3
     * set but image2 empty, the ID card back warning shows and false is returned. The number check
     * comes last.
     */
    private boolean checkImgNum() {
        if (StringUtils.isEmpty(image1)) {
            RxToast.warning("请上传身份证人面像照片");
            return false;
        }

        if (StringUtils.isEmpty(image2)) {
            RxToast.warning("请上传身份证国徽面照片");
            return false;
        }

        if (StringUtils.isEmpty(image3)) {
            RxToast.warning("请上传新银行卡正面照片");
            return false;
        }

        if (StringUtils.isEmpty(image4)) {
            RxToast.warning("请上传旧银行卡正面照片");
            return false;
        }

        // Requires exactly 12 characters. An empty field has length 0, so it is also rejected
        // here.
        if (mCardNewBankNo.getText().length() != 12) {
            RxToast.warning("请输入正确的12位联行号");
            return false;
        }
        if (StringUtils.isEmpty(mCardNewBankNo.getText().toString())) {
            RxToast.warning("请输入联行号");
            return false;
        }
        return true;
    }

    /**
     * Dismisses the popup before asking for camera and storage permissions. Request code 101 tells
     * the shared listener to open the camera.
     */
    private void cameraPic(int index) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        AndPermission.
                with(this)
                .requestCode(101)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationaleListener)
                .callback(listener)
                .start();
    }

    /**
     * Identical to cameraPic except for request code 100, which tells the shared listener to open
     * the gallery.
     */
    private void setLocalPhoto(int index) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationaleListener)
                .callback(listener)
                .start();
    }

    /**
     * One listener serves both requests, and the request code picks the path: 100 for gallery, 101
     * for camera. Both paths return through onActivityResult under 10005.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100: {
                    // Single image, no camera tile in the gallery, compression on with a minimum
                    // size of 400 passed to the library.
                    PictureSelector.
                            create(UserChangeBankCardActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .minSelectNum(1)
                            .isCamera(false)
                            .imageSpanCount(4)
                            .compress(true)
                            .isZoomAnim(true)
                            .synOrAsy(true)
                            .minimumCompressSize(400)
                            .forResult(10005);
                    break;
                }
                case 101: {
                    // Camera capture with the same compression settings. Using result code 10005
                    // means a photo and a gallery pick are handled the same way.
                    PictureSelector.
                            create(UserChangeBankCardActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .minSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(false)
                            .imageSpanCount(4)
                            .maxSelectNum(1)
                            .compress(true)
                            .isZoomAnim(true)
                            .synOrAsy(true)
                            .minimumCompressSize(400)
                            .forResult(10005);
                    break;
                }
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100: {
                    ToastUtils.show("您拒绝了文件权限");
                    break;
                }
                case 101: {
                    ToastUtils.show("您拒绝了相机权限");
                    break;
                }
            }
        }
    };

    /**
     * When AndPermission reports that a rationale is due, its standard dialog is shown and the
     * user decides whether the request proceeds.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(mActivitySelf, rationale).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and are ignored here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10005:
                    // 图片选择结果回调
                    final List<LocalMedia> resultGallery = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, since the pickers allow a single
                    // image.
                    if (resultGallery != null && resultGallery.size() > 0) {
                        mUserIdCardFrontRel.setVisibility(View.VISIBLE);
                        // If the library has already compressed the image, the upload starts right
                        // away. The slot code picks the index: 10001→101, 10002→102, 10003→103,
                        // 10004→104. Any other code leaves the loading dialog shown without
                        // uploading.
                        if (resultGallery.get(0).isCompressed()) {
                            showDialogLoading(R.string.upload_photo);
                            if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10001) {
                                upload(resultGallery.get(0).getCompressPath(), 101);
                            } else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10002) {
                                upload(resultGallery.get(0).getCompressPath(), 102);
                            }else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10003) {
                                upload(resultGallery.get(0).getCompressPath(), 103);
                            }else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10004) {
                                upload(resultGallery.get(0).getCompressPath(), 104);
                            }
                        }else {
                            showDialogLoading(R.string.compress_photo);
                            // The image is not compressed yet, so the compressed path is read only
                            // after 4000 ms; if there is none then, the upload is reported failed.
                            // The slot code is also read at that moment, so whichever slot is
                            // current after the delay receives the upload.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialogLoading();
                                    if (resultGallery.get(0).getCompressPath() == null) {
                                        ToastUtils.show("上传失败");
                                        return;
                                    }
                                    if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10001) {
                                        upload(resultGallery.get(0).getCompressPath(), 101);
                                    } else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10002) {
                                        upload(resultGallery.get(0).getCompressPath(), 102);
                                    }else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10003) {
                                        upload(resultGallery.get(0).getCompressPath(), 103);
                                    }else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10004) {
                                        upload(resultGallery.get(0).getCompressPath(), 104);
                                    }
                                }
                            }, 4000);
                        }
                    } else {
                        ToastUtils.show("没有选择任何图片");
                    }
                    break;
            }
        }

    }

    /**
     * The file most recently handed to upload. It is overwritten on each call.
     */
    private File picture;

    /**
     * Posts one image as a multipart form with a "file" part carrying the file's name and a
     * "scene" field set to "member". The index given by the caller (101–104) says which URL field
     * the response fills.
     */
    private void upload(String path, final int index) {

        picture = new File(path);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (picture != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), picture);
            requestBody.addFormDataPart("file", picture.getName(), body);
            requestBody.addFormDataPart("scene", "member");
        }
        final Request request = new Request.Builder()
                .url(HttpApi.UPLOAD_IMG)
                .post(requestBody.build())
                .tag(this)
                .build();
        // newBuilder derives a client with a 5000 ms read timeout from the fresh client. enqueue
        // runs the call asynchronously, so both callbacks run on an OkHttp thread.
        mOkHttpClient.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideDialogLoading();
                if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10001) {
                    handlerMessage.sendEmptyMessage(1);
                } else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10002) {
                    handlerMessage.sendEmptyMessage(2);
                }else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10003) {
                    handlerMessage.sendEmptyMessage(3);
                }else if (TimiConstant.CHANGE_USER_CARD_FRONT_RESULT_CODE == 10004) {
                    handlerMessage.sendEmptyMessage(4);
                }
                ToastUtils.show("上传失败");
                Log.i("lfq", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // HTTP success is not enough for a slot to count as done; the body must also parse
                // to a non-null GetUserImgBean.
                if (response.isSuccessful()) {
                    hideDialogLoading();
                    String body = response.body().string();
                    // The URL from the parsed bean goes into the field for index, for example 102
                    // → image2. An index outside 101–104 stores nothing, but the message is still
                    // sent.
                    GetUserImgBean data = new Gson().fromJson(body, GetUserImgBean.class);
                    if (data != null) {
                        Message message = new Message();
                        message.what = index;
                        Bundle bundle = new Bundle();
                        if (index == 101) {
                            image1 = data.getUrl();
                            bundle.putString("path", image1);
                        } else if (index == 102) {
                            image2 = data.getUrl();
                            bundle.putString("path", image2);
                        }else if (index == 103) {
                            image3 = data.getUrl();
                            bundle.putString("path", image3);
                        }else if (index == 104) {
                            image4 = data.getUrl();
                            bundle.putString("path", image4);
                        }

                        // The "path" bundle goes with the message, but handlerMessage loads from
                        // the image fields set just above.
                        message.setData(bundle);
                        handlerMessage.sendMessage(message);
                        RxLogTool.d("img1_____\n"+image1+"\n"+"img2_____\n"+image2+"\n"+"img3_____\n"+image3+"\n"+"img4_____\n"+image4);
                    }
                    Log.i("lfq", response.message() + " , body " + body);
                } else {
                    hideDialogLoading();
                    ToastUtils.show("上传失败");
                    Log.i("lfq", response.message() + " error : body " + response.body().string());
                }
            }
        });
    }

}
