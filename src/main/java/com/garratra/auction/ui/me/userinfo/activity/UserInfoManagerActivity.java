/*
 * Lets the user view their profile and change nickname and avatar. initView fills the fields from
 * the "userBean" extra and seeds newUrl with the current face URL. Saving runs a local length
 * check, then a server nickname check, then submits nickname and newUrl and closes on success.
 * Camera (5001) and gallery (5002) results reaching onActivityResult are cropped square by UCrop,
 * previewed, compressed with Luban and uploaded with OkHttp, and the returned URL replaces newUrl.
 * newUrl is therefore the state that links the upload path to the save path.
 */
package com.garratra.auction.ui.me.userinfo.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.RxDataTool;
import com.garratra.auction.tool.RxPhotoTool;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogChooseImage;
import com.garratra.auction.ui.main.bean.GetUserInfoBean;
import com.garratra.auction.ui.me.userinfo.bean.GetUserImgBean;
import com.garratra.auction.utils.GlideImageLoader;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoManagerActivity extends BaseActivity {

    @BindView(R.id.rel_choose_head)
    RelativeLayout mChooseHeadImgRel;

    @BindView(R.id.iv_avatar)
    RoundImageView mAvatarIv;

    @BindView(R.id.et_user_name)
    ClearEditText mUserNameEt;

    @BindView(R.id.tv_member_id)
    TextView mMemberIdTv;

    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;

    @BindView(R.id.tv_user_phone)
    TextView mUserPhoneTv;

    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;

    @BindView(R.id.rel_save)
    RCRelativeLayout mSaveRel;

    /**
     * Avatar image Uri: first the bundled default_me resource, then the crop output once a crop
     * succeeds.
     */
    private Uri resultUri;
    /**
     * Profile passed in as the serializable extra "userBean"; when it is absent, the fields keep
     * their layout values and newUrl stays "".
     */
    private GetUserInfoBean.DataBean userBean;
    /**
     * Avatar URL sent on save; it starts as the profile's face URL and is replaced only by a
     * successful upload.
     */
    private String newUrl = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("个人信息");

        Resources resources = getResources();
        resultUri = Uri.parse("android.resource://" + resources.getResourcePackageName(R.mipmap.default_me) + "/"
                + resources.getResourceTypeName(R.mipmap.default_me) + '/' + resources.getResourceEntryName(R.mipmap.default_me));

        userBean = (GetUserInfoBean.DataBean) getIntent().getSerializableExtra("userBean");

        // Every profile field below is filled only when the extra was supplied.
        if (StringUtils.isNotNull(userBean)) {
            newUrl = userBean.getFace();
            // A non-null face URL is loaded by Glide; otherwise the default picture is set
            // directly.
            if (StringUtils.isNotNull(userBean.getFace())) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(userBean.getFace()).apply(GlideImageLoader.Apply(R.mipmap.default_me, R.mipmap.default_me)).
                            into(mAvatarIv);
                }
            } else {
                mAvatarIv.setImageResource(R.mipmap.default_me);
            }
            mUserNameEt.setText(userBean.getNickname());
            // Concatenating with "" passes text, so a numeric id is not read by setText as a
            // string resource id.
            mMemberIdTv.setText("" + userBean.getMember_id());
            // The name on the bound bank card is shown when present; otherwise the field is
            // explicitly cleared.
            if (StringUtils.isNotEmpty(userBean.getName_by_binded_bank()) && StringUtils.isNotNull(userBean.getName_by_binded_bank())) {
                mUserNameTv.setText(userBean.getName_by_binded_bank());
            } else {
                mUserNameTv.setText("");
            }
            mUserPhoneTv.setText(RxDataTool.hideMobilePhone4(userBean.getMobile()));
            // With an empty id number this field is not touched and keeps its layout text.
            if (StringUtils.isNotEmpty(userBean.getId_no())) {
                mUserIdTv.setText(RxDataTool.hideId(userBean.getId_no()));
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // 清空图片缓存
        RxPermissions permissions = new RxPermissions(this);
        // Asks for storage write permission each time the screen opens. If it is granted, the
        // picture library's cache folder is emptied; otherwise a toast explains the missing
        // permission. Errors from the request are ignored.
        permissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(UserInfoManagerActivity.this);
                        } else {
                            Toast.makeText(UserInfoManagerActivity.this,
                                    getString(R.string.picture_jurisdiction),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The activity itself is the click listener for both areas; widgetClick branches on the
        // same two ids.
        mSaveRel.setOnClickListener(this);
        mChooseHeadImgRel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Any id other than the avatar and save areas falls through and does nothing.
        switch (v.getId()) {
            case R.id.rel_choose_head:
                initDialogChooseImage();
                break;
            case R.id.rel_save:
                saveUserInfo();
                break;
        }
    }

    private void saveUserInfo() {
        // The length check runs before any request. A 7-character nickname is rejected with a
        // warning, while 6 characters or fewer go on to the server check.
        if (mUserNameEt.getText().length() > 6) {
            RxToast.warning("昵称最多输入6位!");
        } else {
            checkNickName();
        }
    }

    /**
     * 校验昵称，通过后提交个人信息
     */
    private void checkNickName() {
        // The typed nickname is checked with the login token. A body without code or message
        // throws JSONException, which is only printed, and onFailure is empty, so in either case
        // the user sees no feedback.
        HttpApi.checkNickName(loginToken, mUserNameEt.getText().toString(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    // Code 0 means the nickname is accepted and leads on to submission; any other
                    // code shows the server's message as a warning and stops.
                    if (code == 0) {
                        auditMemberInfo();
                    } else {
                        RxToast.warning(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }

    /**
     * 提交昵称和头像
     */
    private void auditMemberInfo() {
        // The avatar submitted is newUrl: the last successfully uploaded URL, or the original face
        // URL if no upload has finished.
        HttpApi.auditMemberInfo(loginToken, memberId, mUserNameEt.getText().toString(), newUrl, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    String message = response.getString("message");
                    // Success is judged by the message text being exactly 更新成功 (update succeeded),
                    // not by a code. Only then does the screen close; any other message shows a
                    // retry error.
                    if (StringUtils.equals(message, "更新成功")) {
                        RxToast.success("更新成功");
                        finish();
                    } else {
                        RxToast.error("更新失败,请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }

    // 初始化修改头像弹出框
    private void initDialogChooseImage() {
        RxDialogChooseImage dialog =
                new RxDialogChooseImage(UserInfoManagerActivity.this,
                        RxDialogChooseImage.LayoutType.TITLE);
        dialog.show();
    }

    //修改头像相关操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera or gallery results go to initUCrop, whose crop result returns here as
        // UCrop.REQUEST_CROP and leads to preview, compression and upload.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // From here on, resultUri points at the cropped file in the cache dir instead
                    // of the default resource.
                    resultUri = UCrop.getOutput(data);
                    // The preview appears at once, before the upload result is known.
                    roadImageView(resultUri, mAvatarIv);
                    // The loading dialog is hidden from the upload callbacks, or when compression fails.
                    showDialogLoading(R.string.loading);
                    File file = null;
                    try {
                        // The crop output is a file: Uri made by initUCrop with Uri.fromFile,
                        // which is why java.net.URI can turn it into a File; on a syntax error,
                        // file stays null.
                        file = new File(new URI(resultUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // Luban reports through the listener below; ignoreBy(100) leaves images under
                    // 100 KB uncompressed.
                    Luban.with(this)
                            .load(file)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Empty paths and paths ending in .gif in any letter case, for
                                    // example AVATAR.GIF, are excluded from compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() { //设置回调

                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，上传压缩后的图片
                                    OkHttpClient client = new OkHttpClient();

                                    MultipartBody.Builder builder = new MultipartBody.Builder()
                                            .setType(MultipartBody.FORM);
                                    // The form gets its file and scene parts only when Luban
                                    // handed back a file.
                                    if (null != file) {
                                        // The compressed file is sent as part "file" with its own
                                        // name and type image/jpg, together with "scene" set to
                                        // member.
                                        MediaType mediaType = MediaType.parse("image/jpg");
                                        RequestBody body = RequestBody.create(mediaType, file);
                                        builder.addFormDataPart("file", file.getName(), body);
                                        builder.addFormDataPart("scene", "member");
                                    }

                                    Request request = new Request.Builder()
                                            .url(HttpApi.UPLOAD_IMG)
                                            .post(builder.build())
                                            .tag(this)
                                            .build();

                                    // Only the read timeout changes, to 5000 ms; the other
                                    // timeouts keep OkHttp's defaults.
                                    OkHttpClient newOk = client.newBuilder()
                                            .readTimeout(5000, TimeUnit.MILLISECONDS)
                                            .build();

                                    // enqueue runs the call asynchronously, and OkHttp invokes
                                    // these callbacks on a worker thread, not the main thread.
                                    newOk.newCall(request).enqueue(new Callback() {

                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            hideDialogLoading();
                                            // Saving keeps sending the old avatar, so the user is told.
                                            ToastUtils.show("上传失败");
                                            Log.i("lfq", "onFailure");
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {

                                            // Any 2xx status counts as uploaded. The body is
                                            // parsed by Gson into GetUserImgBean, and its url
                                            // replaces newUrl for the next save.
                                            if (response.isSuccessful()) {
                                                hideDialogLoading();
                                                // A response body can be read only once, so it is
                                                // kept in a string before being parsed and logged.
                                                String body = response.body().string();
                                                GetUserImgBean getUserImgBean = new Gson().fromJson(body, GetUserImgBean.class);
                                                if (null != getUserImgBean) {
                                                    newUrl = getUserImgBean.getUrl();
                                                }
                                                Log.i("lfq", response.message() + " , body " + body);
                                            } else {
                                                // A non-2xx status shows the same failure toast as a
                                                // network error and leaves newUrl unchanged.
                                                hideDialogLoading();
                                                ToastUtils.show("上传失败");
                                                Log.i("lfq", response.message() + " error : body " + response.body().string());
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 压缩过程出现问题时调用
                                    // Nothing is uploaded, so saving keeps the old avatar; the user is told.
                                    hideDialogLoading();
                                    ToastUtils.show("上传失败");
                                }
                            }).launch();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // On a crop error, the avatar and newUrl stay as they were.
                    UCrop.getError(data);
                }

                break;
            case 5002: // 从相册选取
                if (resultCode == RESULT_OK) {
                    // The picked image's Uri comes from the returned intent's data.
                    initUCrop(data.getData());
                }
                break;
            case 5001: // 拍照
                if (resultCode == RESULT_OK) {
                    // The camera photo is read from RxPhotoTool.imageUriFromCamera, not from the
                    // intent, so that field must hold the capture target before the camera starts.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case 5003:
                // Shows RxPhotoTool.cropImageUri in the avatar with default_me fallbacks but no
                // circle crop, and starts no upload.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_me).error(R.mipmap.default_me)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(this).load(RxPhotoTool.cropImageUri).apply(options).thumbnail(0.5f).into(mAvatarIv);

                break;
        }

        // super runs for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the image at resultUri in imageView with a circle crop, default_me as placeholder and
     * error image, a half-size thumbnail first, and the transformed result cached on disk. It also
     * resolves the Uri to a path through RxPhotoTool and returns that path as a File.
     */
    private File roadImageView(Uri resultUri, ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_me).error(R.mipmap.default_me)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(resultUri).apply(options).thumbnail(0.5f).into(imageView);
        String imageAbsolutePath = RxPhotoTool.getImageAbsolutePath(this, resultUri);
        return new File(imageAbsolutePath);
    }

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Starts UCrop on uri with a new JPEG in the app cache dir as output; the result comes back to
     * onActivityResult as UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        // 裁剪后图片的保存路径
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        // The yyyyMMdd_HHmmss stamp has one-second resolution, so two crops within the same second
        // target the same file name.
        String time = dateFormat.format(new Date(currentTimeMillis));

        // Uri.fromFile yields a file: Uri, which the REQUEST_CROP branch relies on when it
        // converts the output back to a File.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), time + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));//状态栏颜色
        options.setMaxScaleMultiplier(5);//设置最大缩放比例
        options.setImageToCropBoundsAnimDuration(666);//设置图片在切换比例时的动画时长

        UCrop.of(uri, destinationUri)//第一个参数是裁剪前的uri,第二个参数是裁剪后的uri
                .withAspectRatio(1, 1)//设置裁剪图片的宽高比
                .withMaxResultSize(1000, 1000)//设置裁剪后的图片最大宽高
                .withOptions(options)//对裁剪进行一系列样式配置
                .start(UserInfoManagerActivity.this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_info_manager;
    }

}
