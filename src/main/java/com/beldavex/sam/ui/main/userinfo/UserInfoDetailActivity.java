/*
 * Shows the signed-in user's profile and lets the user edit it. Each time the screen resumes it
 * fetches the basic user info from the server and fills the bound views. Text rows open
 * UserInfoChangeActivity, and the gender row sends the new value straight to the server. The
 * avatar row runs a chain: permission check, camera or gallery, system crop, then upload, then a
 * second request that stores the returned URL on the profile. Request codes link the asynchronous
 * steps (5 permissions, 1 camera, 2 gallery, 0 crop), and fields such as captureUri, cropPath,
 * cropFile, sex and pendingAction carry state between the callbacks.
 */
package com.beldavex.sam.ui.main.userinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import api3.NetRequest;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.UserBean;
import callback.HttpCallback;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.FileUtils;
import com.beldavex.sam.utils.ImageUtils;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.ShareContentBuilder;
import com.beldavex.sam.utils.StringUtils;
import com.beldavex.sam.widget.AvatarView;
import com.beldavex.sam.widget.popup.SelectPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDetailActivity extends SimpleActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_userinfo_proP)
    AvatarView mIvUserinfoProP;
    @BindView(R.id.rl_userinfo_proP)
    RelativeLayout mRlUserinfoProP;
    @BindView(R.id.tv_userinfo_FullName)
    TextView mTvUserinfoFullName;
    @BindView(R.id.rl_userinfo_FullName)
    RelativeLayout mRlUserinfoFullName;
    @BindView(R.id.tv_userinfo_NickName)
    TextView mTvUserinfoNickName;
    @BindView(R.id.rl_userinfo_NickName)
    RelativeLayout mRlUserinfoNickName;
    @BindView(R.id.iv_userinfo_gender)
    ImageView mIvUserinfoGender;
    @BindView(R.id.rl_userinfo_gender)
    RelativeLayout mRlUserinfoGender;
    @BindView(R.id.tv_userinfo_tele)
    TextView mTvUserinfoTele;
    @BindView(R.id.rl_userinfo_tele)
    RelativeLayout mRlUserinfoTele;
    @BindView(R.id.tv_userinfo_email)
    TextView mTvUserinfoEmail;
    @BindView(R.id.rl_userinfo_email)
    RelativeLayout mRlUserinfoEmail;
    @BindView(R.id.tv_userinfo_sns1)
    TextView mTvUserinfoSns1;
    @BindView(R.id.rl_userinfo_sns1)
    RelativeLayout mRlUserinfoWechat;
    @BindView(R.id.tv_userinfo_sns2)
    TextView mTvUserinfoSns2;
    @BindView(R.id.rl_userinfo_sns2)
    RelativeLayout mRlUserinfoFb;
    @BindView(R.id.tv_userinfo_sns3)
    TextView mTvUserinfoSns3;
    @BindView(R.id.rl_userinfo_sns3)
    RelativeLayout mRlUserinfoQq;
    @BindView(R.id.tv_userinfo_country)
    TextView mTvUserinfoCountry;
    @BindView(R.id.rl_userinfo_country)
    RelativeLayout mRlUserinfoCountry;
    @BindView(R.id.tv_userinfo_createDate)
    TextView mTvUserinfoCreateDate;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_userinfo_snsdata1)
    TextView mTvUserinfoSnsData1;
    @BindView(R.id.tv_userinfo_snsdata2)
    TextView mTvUserinfoSnsData2;
    @BindView(R.id.tv_userinfo_snsdata3)
    TextView mTvUserinfoSnsData3;
    /**
     * Profile parsed from the latest getBasicUserInfo response. It stays null until
     * UserInfoLoadCallback succeeds once, and getSnsOrder and refreshSnsItems dereference it, so
     * they need a loaded profile.
     */
    private UserBean userBean;
    private SelectPopup avatarPopup;
    private SelectPopup genderPopup;
    /**
     * Current gender code. The popup sets it to "1" or "2" before the request goes out,
     * SexUpdateCallback reads it to pick the icon, and on failure it is reset from the App's
     * cached user.
     */
    private String sex;
    /**
     * cropPath, cropFile and cropUri are written together by buildCropOutputUri before the crop
     * starts. uploadAvatar reads them once the crop result (request code 0) comes back.
     */
    private String cropPath;
    private File cropFile;
    private Uri cropUri;
    /**
     * Output location handed to the camera. It is kept in a field because the request-code-1
     * branch crops this URI rather than anything in the returned Intent.
     */
    private Uri captureUri;
    private Bitmap avatarBitmap;
    private String imagePath;
    /**
     * Holds "take" or "picture" while a permission request is open, so onRequestPermissionsResult
     * knows which flow to resume.
     */
    private String pendingAction;
    private String avatarUrl;

    private static final String TAG = "UserInfoDetailActivity";     //此类的TAG
    /**
     * Edge length in pixels of the square crop output. uploadAvatar decodes at half this, so 400
     * becomes a 200 by 200 bitmap.
     */
    private static final int AVATAR_SIZE = 400;
    /**
     * Built once when the class loads. Every crop output file is written into this folder.
     */
    private static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhoneLive/Portrait/";

    @Override
    protected void initToolbar() {
        setupToolbar(mToolBar, mToolbarTitle, AppStateUtils.getString(R.string.information), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_detail;
    }

    /**
     * Every text row launches UserInfoChangeActivity with "edit_type" naming the field and
     * "edit_default" holding the row's current trimmed text. The avatar and gender rows open a
     * SelectPopup instead.
     */
    @OnClick({R.id.rl_userinfo_proP, R.id.iv_userinfo_proP, R.id.rl_userinfo_FullName, R.id.rl_userinfo_NickName,
            R.id.rl_userinfo_gender, R.id.rl_userinfo_tele, R.id.rl_userinfo_email, R.id.rl_userinfo_sns1,
            R.id.rl_userinfo_sns2, R.id.rl_userinfo_sns3, R.id.rl_userinfo_country})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userinfo_FullName:
                Intent intent = new Intent(this, UserInfoChangeActivity.class);  //姓名修改
                intent.putExtra("edit_default", mTvUserinfoFullName.getText().toString().trim() );
                intent.putExtra("edit_type", "fullName");
                startActivity(intent);
                break;
            case R.id.rl_userinfo_NickName:
                Intent nicknameIntent = new Intent(this, UserInfoChangeActivity.class);  //昵称修改
                nicknameIntent.putExtra("edit_type", "nickname");
                nicknameIntent.putExtra("edit_default", mTvUserinfoNickName.getText().toString().trim() );
                startActivity(nicknameIntent);
                break;
            case R.id.rl_userinfo_tele:
                Intent mobileIntent = new Intent(this, UserInfoChangeActivity.class);
                mobileIntent.putExtra("edit_type", "mobile");
                mobileIntent.putExtra("edit_default", mTvUserinfoTele.getText().toString().trim() );
                startActivity(mobileIntent);
                break;
            case R.id.rl_userinfo_email:
                Intent emailIntent = new Intent(this, UserInfoChangeActivity.class);
                emailIntent.putExtra("edit_type", "email");
                emailIntent.putExtra("edit_default", mTvUserinfoEmail.getText().toString().trim() );
                startActivity(emailIntent);
                break;
            // The edit type comes from the row's visible label through AppStateUtils.getSnsKey, so
            // each SNS row edits whichever account its label names, not a fixed one.
            case R.id.rl_userinfo_sns1:                             //微信，FB，QQ修改
                String sns1Key= AppStateUtils.getSnsKey(mTvUserinfoSns1.getText().toString().trim());
                Intent sns1Intent = new Intent(this, UserInfoChangeActivity.class);
                sns1Intent.putExtra("edit_type", sns1Key);
                sns1Intent.putExtra("edit_default", mTvUserinfoSnsData1.getText().toString().trim() );
                startActivity(sns1Intent);
                break;
            case R.id.rl_userinfo_sns2:                             //微信，FB，QQ修改
                String sns2Key= AppStateUtils.getSnsKey(mTvUserinfoSns2.getText().toString().trim());
                Intent sns2Intent = new Intent(this, UserInfoChangeActivity.class);
                sns2Intent.putExtra("edit_type", sns2Key);
                sns2Intent.putExtra("edit_default", mTvUserinfoSnsData2.getText().toString().trim() );
                startActivity(sns2Intent);
                break;
            case R.id.rl_userinfo_sns3:                             //微信，FB，QQ修改
                String sns3Key= AppStateUtils.getSnsKey(mTvUserinfoSns3.getText().toString().trim());
                Intent sns3Intent = new Intent(this, UserInfoChangeActivity.class);
                sns3Intent.putExtra("edit_type", sns3Key);
                sns3Intent.putExtra("edit_default", mTvUserinfoSnsData3.getText().toString().trim() );
                startActivity(sns3Intent);
                break;
            case R.id.iv_userinfo_proP:
            case R.id.rl_userinfo_proP:
                // The avatar popup is built once and reused. Its listener is set again on every
                // click, which replaces the previous one.
                if (avatarPopup == null)
                    avatarPopup = new SelectPopup(this, 0, "");
                avatarPopup.setOnPopupClickListener(new SelectPopup.OnPopupClickListener() {
                    @Override
                    public void onFirstClick() {
                        requestTakePhoto();
                    }

                    @Override
                    public void onSecondClick() {
                        requestPickPhoto();
                    }
                });
                avatarPopup.show(mIvUserinfoProP);
                break;
            case R.id.rl_userinfo_gender:
                // The gender popup is rebuilt on each click with the current sex, so the popup is
                // given the value last loaded or chosen.
                genderPopup = new SelectPopup(this, 1, sex);
                genderPopup.setOnPopupClickListener(new SelectPopup.OnPopupClickListener() {

                    @Override
                    public void onFirstClick() {
                        // sex must be assigned before the request, because
                        // SexUpdateCallback.onSuccess uses this field to choose the new icon.
                        sex="1";
                        NetRequest.getInstance().modifyUserInfo(ShareContentBuilder.buildParam("sex",sex), getUid(), getToken(), this,
                                new SexUpdateCallback(UserInfoDetailActivity.this));
                    }

                    @Override
                    public void onSecondClick() {
                        sex="2";
                        NetRequest.getInstance().modifyUserInfo(ShareContentBuilder.buildParam("sex",sex), getUid(), getToken(), this,
                                new SexUpdateCallback(UserInfoDetailActivity.this));
                    }
                });
                genderPopup.show(mIvUserinfoGender);
                break;
        }
    }

    /**
     * On Android M and later, both CAMERA and READ_EXTERNAL_STORAGE must already be granted.
     * Otherwise both are requested under code 5 and "take" is recorded so the camera can open
     * after the grant. Below M it opens directly.
     */
    private void requestTakePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                pendingAction = "take";
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * Ensures the camera folder exists and passes a file URI to the capture app with request code
     * 1. An empty cameraPath means external storage is not mounted, so it shows a toast and stops.
     */
    private void openCamera() {
        String cameraPath = "";
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/phonelive/Camera/";
            File cameraDir = new File(cameraPath);
            if (!cameraDir.exists()) cameraDir.mkdirs();
        }
        if (StringUtils.isEmpty(cameraPath)) {
            AppStateUtils.showToast(R.string.checkSD);
            return;
        }
        Date curDate = new Date();
        // The name is "phonelive_" followed by the local time as 14 digits (year through seconds)
        // and ".jpg".
        String fileName = "phonelive_" + new SimpleDateFormat("yyyyMMddHHmmss").format(curDate) + ".jpg";
        File out = new File(cameraPath, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", out);
        } else {
            captureUri = Uri.fromFile(out);
        }
        imagePath = cameraPath + fileName;
        String origUri = Uri.decode(captureUri.toString());

        LogUtils.log(getClass().getName() + "==", "origUri = " + origUri
        );

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // The capture app needs this grant to access the FileProvider URI on N and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Same permission gate as requestTakePhoto, but it records "picture" so the grant callback
     * resumes the gallery flow.
     */
    private void requestPickPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                pendingAction = "picture";
            } else {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    /**
     * Below KitKat it uses ACTION_GET_CONTENT for images. From KitKat on it uses ACTION_PICK on
     * the MediaStore images collection. Both go through a chooser with an empty title under
     * request code 2.
     */
    private void openGallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, ""), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, ""), 2);
        }
    }

    /**
     * Only code 5 is handled. Index 0 is CAMERA and index 1 is READ_EXTERNAL_STORAGE, matching the
     * array order used in the request. When both are granted, any non-empty pendingAction other
     * than "take" goes back through requestPickPhoto, which re-checks and opens the gallery; a
     * null or "take" value opens the camera. A camera refusal is reported before a storage
     * refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 5:  //动态权限
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults.length > 0 &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {//处理允许权限的代码
                    if (!TextUtils.isEmpty(pendingAction) && !pendingAction.equals("take")) {
                        requestPickPhoto();
                    } else {
                        openCamera();
                    }
                } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AppStateUtils.showToast(R.string.camera_refuse);  //处理不允许
                } else if (grantResults.length > 0 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    AppStateUtils.showToast(R.string.sd_refuse);
                }
                break;
        }
    }

    /**
     * Only RESULT_OK is acted on, so a cancelled camera, gallery or crop simply ends the chain.
     * Codes 1 and 2 both lead into cropImage, and the crop's own result (code 0) triggers the
     * upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://裁剪完走的回调
                    Log.e(TAG, "onActivityResult: ---1---" + requestCode+"裁剪完走的回调");
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    uploadAvatar();
                    break;
                case 1:
                    cropImage(captureUri);
                    break;
                case 2:
                    // The gallery returns the chosen image as the Intent's data URI. cropImage
                    // ignores a null URI.
                    cropImage(data.getData());
                    break;
            }
        }
    }

    /**
     * Shows a loading dialog, then checks that the crop file exists by decoding it to at most 200
     * by 200. Every failure branch dismisses the dialog itself. The file sent to uploadLiveImage
     * is cropFile; the decoded bitmap only serves as that check.
     */
    private void uploadAvatar() {
        Log.e(TAG, "onActivityResult: ----5--" + cropFile);
        Log.e(TAG, "onActivityResult: ----6--" + cropPath);
        Log.e(TAG, "onActivityResult: ----7--" + cropFile.exists());
        showLoading(AppStateUtils.getString(R.string.upload_avatar), false);
        if (!StringUtils.isEmpty(cropPath) && cropFile.exists()) { //上传
            avatarBitmap = ImageUtils.compressBitmap(cropPath, AVATAR_SIZE / 2, AVATAR_SIZE / 2);
            if (avatarBitmap == null) {
                AppStateUtils.showToast(R.string.upload_error);
                dismissLoading();
            }
        } else {
            avatarBitmap = null;
            AppStateUtils.showToast(R.string.upload_error);
            dismissLoading();
        }
        if (avatarBitmap != null) {
            try {
                // Runs two requests in order. This upload returns the stored image URL, and its
                // onSuccess then sends that URL as the "avatar" field through updateUserInfo.
                // Status 1115 and 1118 map to specific toasts; other codes get only the base
                // HttpCallback handling.
                NetRequest.getInstance().uploadLiveImage(cropFile, this, new HttpCallback(this) {
                    @Override
                    public void onCodeError(int statusCode, String message, String desc) {
                        super.onCodeError(statusCode, message, desc);
                        switch (statusCode) {
                            case 1115:
                                AppStateUtils.showToast(getString(R.string.failure_to_modify));//更改失败重试！
                                break;
                            case 1118:
                                AppStateUtils.showToast(R.string.upload_error2);//上传失败或被拦截
                                break;
                        }
                        UserInfoDetailActivity.this.dismissLoading();
                    }

                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        AppStateUtils.showToast(R.string.upload_error2);//上传失败或被拦截
                        UserInfoDetailActivity.this.dismissLoading();
                    }

                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        // The loading dialog is dismissed here, before the second request starts,
                        // so updateUserInfo runs without one. Its own dismiss calls are then
                        // repeats.
                        UserInfoDetailActivity.this.dismissLoading();
                        AppStateUtils.showToast(R.string.uploading_sucess);//上传成功
                        LogUtils.log(getClass().getName() + "==", "result=" + result.toString());
                        UserBean userBean = App.getInstance().getUserBean();
                        try {
                            // The first element of the result array is taken as the avatar URL and
                            // set as both the full avatar and the thumbnail on the App's cached
                            // user, which is then saved.
                            avatarUrl = result.getString(0);
                            userBean.setAvatar(avatarUrl);
                            userBean.setAvatar_thumb(avatarUrl);
                            LogUtils.log(getClass().getName() + "==", "result======" + avatarUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mIvUserinfoProP.setAvatarUrl(userBean.getAvatar());
                        App.getInstance().saveUserBean(userBean);

                        //上传头像后的网络请求，更改本地和服务器
                        NetRequest.getInstance().updateUserInfo(getUid(), getToken(),
                                ShareContentBuilder.buildParam("avatar", avatarUrl), this, new HttpCallback(UserInfoDetailActivity.this) {
                                    @Override
                                    public void onCodeError(int statusCode, String message, String desc) {
                                        super.onCodeError(statusCode, message, desc);
                                        switch (statusCode) {
                                            case 1115:
                                                AppStateUtils.showToast(getString(R.string.failure_to_modify));//更改头像失败
                                                break;
                                            case 1118:
                                                AppStateUtils.showToast(R.string.upload_error2);//上传失败或被拦截
                                                break;
                                        }
                                        UserInfoDetailActivity.this.dismissLoading();
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        super.onFailure(error);
                                        AppStateUtils.showToast(R.string.upload_error2);//上传失败或被拦截
                                        UserInfoDetailActivity.this.dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        super.onSuccess(result);
                                        AppStateUtils.showToast(R.string.upload_sucess);//上传成功
                                        UserInfoDetailActivity.this.dismissLoading();
                                    }
                                });
                    }
                });
            } catch (Exception e) {
                AppStateUtils.showToast(R.string.upload_error);
            }
        }
    }

    /**
     * Sends the image to the system "com.android.camera.action.CROP" action, asking for a 1:1
     * frame scaled to 400 by 400 and written to the URI from buildCropOutputUri. The result
     * arrives under request code 0. A null input URI, or a null output because storage is
     * unavailable, stops the chain.
     */
    private void cropImage(Uri uri) {
        if (uri == null) return;
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // This local variable hides the cropUri field. buildCropOutputUri returns that same field,
        // so both hold the same value.
        Uri cropUri = buildCropOutputUri(uri);
        if (cropUri == null) {
            return;
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", cropUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AVATAR_SIZE);// 输出图片大小
        intent.putExtra("outputY", AVATAR_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // On N and later, each app that can handle the crop intent is granted write access to the
        // output URI so it can save the result. If no app matches, a toast is shown and nothing
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfoList.size() == 0) {
                AppStateUtils.showToast("没有合适的相机应用程序");
                return;
            } else {
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        }

        startActivityForResult(intent, 0);
    }

    /**
     * Creates PORTRAIT_DIR if needed and names the output "phonelive_crop_" plus a 14-digit
     * timestamp plus the source file's extension. For example, a source path ending in ".png"
     * gives a ".png" output, and a source with no extension gives ".jpg". It returns null after a
     * toast when external storage is not mounted.
     */
    private Uri buildCropOutputUri(Uri uri) {
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File file = new File(PORTRAIT_DIR);
            if (!file.exists()) file.mkdirs();
            Date curDate = new Date();
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(curDate);

            // The one-argument lookup is tried first. The Context-aware variant is used only when
            // that returns an empty path.
            String path = ImageUtils.getPathFromUri(uri);//这个方法是根据Uri获取Path
            LogUtils.log(getClass().getName() + "==", "path=" + path);
            if (StringUtils.isEmpty(path)) {
                path = ImageUtils.getPathFromUri(this, uri);
            }
            String ext = FileUtils.getFileExtension(path);
            String postfix = StringUtils.isEmpty(ext) ? "jpg" : ext;
            fileName = "phonelive_crop_" + fileName + "." + postfix;
            cropPath = PORTRAIT_DIR + fileName;
            cropFile = new File(cropPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cropUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", cropFile);
            } else {
                cropUri = Uri.fromFile(cropFile);
            }
        } else {
            AppStateUtils.showToast(R.string.checkSD);
            return null;
        }
        return cropUri;
    }

    /**
     * Opens SNSActivity with the clicked position under "sns_click_position".
     */
    private void openSnsActivity(int type){
        Intent intent=new Intent(mContext,SNSActivity.class);//跳sns页面传的数据
        intent.putExtra("sns_click_position",type);
        Bundle bundle=new Bundle();
         bundle.putSerializable("sns_userbean",userBean);
        startActivity(intent);
    }

    /**
     * Called from onResume, so the profile reloads on first display and again after returning from
     * UserInfoChangeActivity.
     */
    private void loadUserInfo() {
        NetRequest.getInstance().getBasicUserInfo(getUid(), getToken(), this,
                new UserInfoLoadCallback(this));
    }

    /**
     * Parses the "info" object of the response into userBean and copies its fields into the views.
     * The gender code is kept in sex so the gender popup starts from the server value. The three
     * SNS value rows are filled in a fixed order: WeChat, Facebook, then QQ. If "info" is missing,
     * the JSONException is printed and the views keep their earlier text.
     */
    private class UserInfoLoadCallback extends HttpCallback {

        public UserInfoLoadCallback(Context context) {
            super(context);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
        }

        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            LogUtils.log(TAG, "UserInfoResult:" + data.toString());
            LogUtils.log(TAG, "UserInfoResult:走了这里没有");
            try {
                userBean = gson.fromJson(data.getString("info"), UserBean.class);
                mIvUserinfoProP.setAvatarUrl(userBean.getAvatar());      //显示的头像从网络
                mTvUserinfoFullName.setText(userBean.getFull_name());          //姓名
                mTvUserinfoNickName.setText(userBean.getUser_nickname());            //昵称
                sex = userBean.getSex();                            //性别
                mIvUserinfoGender.setImageResource(ShareContentBuilder.getGenderIcon(sex));
                mTvUserinfoTele.setText(userBean.getMobile());                      //手机号
                mTvUserinfoEmail.setText(userBean.getUser_email());//邮箱
                mTvUserinfoSnsData2.setText(userBean.getFacebook());//FB账号
                mTvUserinfoSnsData3.setText(userBean.getQq());//QQ账号
                mTvUserinfoSnsData1.setText(userBean.getWeChat());   //微信账号
                mTvUserinfoCountry.setText(userBean.getCity());     //国家
                mTvUserinfoCreateDate.setText(userBean.getCreate_time());//创建时间
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the popup references so they are not held past the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (avatarPopup != null) {
            avatarPopup = null;
        }
        if (genderPopup != null) {
            genderPopup = null;
        }
    }

    /**
     * Reloading here keeps the displayed profile in step with edits made in other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * On success it applies the sex field chosen in the popup to the icon and to the App's cached
     * user, then saves that user. On failure it restores sex from the cache so the next popup
     * opens with the last saved value, and shows an error toast.
     */
    private class SexUpdateCallback extends HttpCallback {

        private SexUpdateCallback(Context context) {
            super(context);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            sex = App.getInstance().getUserBean().getSex();
            AppStateUtils.showToast(R.string.change_sex_error);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            LogUtils.log(TAG, "UserInfoResult:" + data );
            mIvUserinfoGender.setImageResource(ShareContentBuilder.getGenderIcon(sex));
            UserBean user = App.getInstance().getUserBean();
            user.setSex(sex);
            App.getInstance().saveUserBean(user);
        }
    }

    /**
     * 获取接口排的顺序值
     */
    private String[] getSnsOrder(){
        // order_media is split on "=" into position keys, so "2=0=1" gives ["2","0","1"]. Any
        // value without "=" falls back to {"0","1","2"}. The value is dereferenced, so it must not
        // be null.
        String order = userBean.getOrder_media();
        if(order.contains("=") ){
            return order.split("=");
        }
        return new String[]{"0","1","2"};
    }

    /**
     * 刷新社交账号的名称和内容
     */
    private void refreshSnsItems(){
        // Row i gets the label and the value for order[i] from AppStateUtils. With "2=0=1", row 1
        // shows key "2". The order must hold at least three entries, or indexing order[2] throws.
        String[] order = getSnsOrder();
        mTvUserinfoSns1.setText(AppStateUtils.getSnsLabel( order[0] ));
        mTvUserinfoSnsData1.setText(AppStateUtils.getSnsValue( order[0],userBean ));
        mTvUserinfoSns2.setText(AppStateUtils.getSnsLabel( order[1] ));
        mTvUserinfoSnsData2.setText(AppStateUtils.getSnsValue( order[1],userBean ));
        mTvUserinfoSns3.setText(AppStateUtils.getSnsLabel( order[2] ));
        mTvUserinfoSnsData3.setText(AppStateUtils.getSnsValue( order[2],userBean ));
    }
}
