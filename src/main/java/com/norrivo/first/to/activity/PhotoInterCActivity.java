/*
 * Lets a user pick a gallery image or take a camera photo, crop it, shrink and orient it, and
 * upload it. The chain runs through onActivityResult with request codes 1 (gallery), 2 (camera)
 * and 3 (crop): both sources are sent to cropImage, whose result is written to the file chosen by
 * isMainFlag and then decoded, recompressed in place, rotated by its EXIF angle and posted by
 * uploadPhoto. isMainFlag picks the file, "2" photoPath and "1" avatarPath, and is also sent as
 * the isMain header. After a successful upload the saved gender decides the next screen.
 */
package com.norrivo.first.to.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseTitleActivity;
import com.norrivo.first.to.bean.UpImage;
import com.norrivo.first.to.file.ImagePaths;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.FileSizeUtils;
import com.norrivo.first.to.view.LoadingDialogHelper;
import com.jz.jiaoyou.R;
import com.library.dialog.ThreeActionListener;
import com.library.util.ActivityUtils;
import com.library.util.DialogShower;
import com.library.util.LogUtils;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：上传照片
 */
public class PhotoInterCActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Selects both the working image file and the isMain upload header; every path choice below
     * branches on "2" and "1".
     */
    private String isMainFlag = "1";

    @BindView(R.id.inter_up_photo)
    TextView inter_up_photo;
    Uri imageUri;
    Bitmap bitmap;//用于保存上传的文件
    int exifDegree;     //旋转的角度
    File imageFile;  //要上传的文件
    private Dialog progressDialog;
    File compressedFile;
    List<String> dialogItems;
    /**
     * Holds the size FileSizeUtils reports for the written file; it is the value compared with the
     * 200 and 10000 thresholds.
     */
    double fileSizeKb;           //图片大小

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interc_photo;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.photo_interc);
    }

    @Override
    protected void initViews() {
        // The right-hand title text gets its skip label only when the saved gender is "0".
        if (UserInfoPrefs.getGender().equals("0")) {
            tvRight.setText(getString(R.string.photo_jump));
        }
        //初始化dialog内容
        dialogItems = new ArrayList<>();
        // Item order matters: onConfirm treats index 0 as the gallery choice and index 1 as the
        // camera choice by comparing the chosen text.
        dialogItems.add(getString(R.string.dia_loacl));
        dialogItems.add(getString(R.string.dia_camera));
    }

    @Override
    protected void initData() {
        tvRight.setOnClickListener(this);
        inter_up_photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_base_tv_right:          //跳过按钮
                // Skipping goes straight to MainActivity with the regist extra set to regist_pager
                // and closes this screen, so no photo is uploaded.
                ActivityUtils.startActivityWithExtra(this, MainActivity.class, true, "regist", "regist_pager");
                finish();
                break;
            case R.id.inter_up_photo:

                DialogShower.showListDialog(getSupportFragmentManager(), null, null, null, true, dialogItems, new ThreeActionListener() {
                    @Override
                    public void onCancel(View view) {

                    }

                    @Override
                    public void onConfirm(View view, String item) {
                        if (item.equals(dialogItems.get(0))) {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK);
                            pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            pickIntent.setType("image/*");
                            // Request code 1 marks a gallery pick; its result Uri is passed to
                            // cropImage.
                            startActivityForResult(pickIntent, 1);
                        } else if (item.equals(dialogItems.get(1))) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (isMainFlag.equals("2")) {
                                // The camera writes the full photo into the same file the crop and
                                // upload steps use, so case 2 can rebuild the Uri from the path
                                // instead of reading the returned intent.
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.photoPath)));
                            } else if (isMainFlag.equals("1")) {
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.avatarPath)));
                            }
                            startActivityForResult(cameraIntent, 2);
                        }
                    }

                    @Override
                    public void onNeutral(View view) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getContentResolver();
        switch (requestCode) {
            case 1:
                // With no returned data nothing is cropped and the chain stops here.
                if (data != null) {
                    Uri originalUri = data.getData();        //获得图片的uri
                    cropImage(originalUri);          //裁剪图片
                }
                break;
            case 2:
                if (isMainFlag.equals("2")) {
                    imageUri = Uri.fromFile(new File(ImagePaths.photoPath));
                } else if (isMainFlag.equals("1")) {
                    imageUri = Uri.fromFile(new File(ImagePaths.avatarPath));
                }

                // The Uri is rebuilt from the fixed path because the camera was told to write
                // there; a cancelled capture skips cropping.
                if (resultCode != RESULT_CANCELED) {
                    cropImage(imageUri);
                }
                break;
            case 3:
                if (resultCode != RESULT_CANCELED) {

                    //解析Bitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode only reads dimensions, so outWidth and outHeight are known
                    // before any pixels are loaded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(isMainFlag.equals("2") ? ImagePaths.photoPath : ImagePaths.avatarPath, options);
                    if (options.outWidth <= 0) {    //裁剪没有写出可读的图片
                        ToastUtils.showShort(this, getString(R.string.dia_fail));
                        // This break leaves the whole switch, so the upload check below is skipped
                        // as well; super.onActivityResult still runs.
                        break;
                    }
                    // A 480 by 800 target keeps the decoded bitmap small; calculateSampleSize
                    // picks the factor.
                    options.inSampleSize = calculateSampleSize(options, 480, 800);
                    options.inJustDecodeBounds = false;
                    if (isMainFlag.equals("2")) {
                        exifDegree = readExifDegree(ImagePaths.photoPath);
                    } else if (isMainFlag.equals("1")) {
                        exifDegree = readExifDegree(ImagePaths.avatarPath);
                    }

                    if (isMainFlag.equals("2")) {
                        bitmap = BitmapFactory.decodeFile(ImagePaths.photoPath, options);
                        // Re-encoding at quality 100 rewrites the file from the decoded,
                        // down-sampled bitmap, and its size is measured afterwards.
                        compressBitmap(bitmap, 100);
                        fileSizeKb = FileSizeUtils.getFileOrFilesSize(ImagePaths.photoPath, 2);
                    } else if (isMainFlag.equals("1")) {
                        bitmap = BitmapFactory.decodeFile(ImagePaths.avatarPath, options);
                        compressBitmap(bitmap, 100);
                        fileSizeKb = FileSizeUtils.getFileOrFilesSize(ImagePaths.avatarPath, 2);
                    }
                    LogUtils.logError("LMF", "UploadUserInfoActivity 上传图片大小fileOrFilesSize" + fileSizeKb);
                    if (fileSizeKb > 200 && fileSizeKb <= 10000) {
                        // Quality aims at about 120 of the measured size and never drops below 20:
                        // a size of 300 gives 120/300*100 = 40, while 1000 gives 12, raised to 20.
                        int currentCompress = (int) (120 / fileSizeKb * 100);
                        int nextCompress = currentCompress < 20 ? 20 : currentCompress;
                        compressBitmap(bitmap, nextCompress);
                    }

                    if (exifDegree != 0) {
                        // Rotation produces a new bitmap, which is written at 100 and then
                        // recompressed with a quality derived from the earlier size reading, not a
                        // fresh one.
                        bitmap = rotateBitmap(exifDegree, bitmap);
                        compressBitmap(bitmap, 100);
                        if (fileSizeKb > 200 && fileSizeKb <= 10000) {
                            int currentCompress = (int) (120 / fileSizeKb * 100);
                            int nextCompress = currentCompress < 20 ? 20 : currentCompress;
                            compressBitmap(bitmap, nextCompress);
                        }
                    }

                    if (isMainFlag.equals("2")) {
                        imageFile = new File(ImagePaths.photoPath);
                    } else if (isMainFlag.equals("1")) {
                        imageFile = new File(ImagePaths.avatarPath);
                    }

                    //文件过大时提示
                    if (fileSizeKb > 10000) {
                        // Above 10000 the file is rejected: imageFile becomes null so the check
                        // below does not upload it, and a toast explains why.
                        imageFile = null;
                        ToastUtils.showShort(this, getString(R.string.img_too_big));
                    }
                }
                // Upload runs only for a non-null imageFile that exists on disk.
                if (imageFile != null && imageFile.exists()) {
                    uploadPhoto();
                }
                break;
        }
        // super is called after the handling for every request code, including the early break on
        // an unreadable crop.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the larger rounded ratio of actual to requested size, or 1 when the image already
     * fits; for example 1080 by 1920 against 480 by 800 gives round(2.25)=2 and round(2.4)=2, so
     * 2, while 960 by 3000 gives 2 and 4, so 4.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
                                           int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readExifDegree(String path) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            // If the file cannot be read, exif stays null and the method returns 0, so no rotation
            // is applied.
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to angles; normal, flipped, transposed or unknown
            // orientations all yield 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param degree 旋转的角度
     * @return bm  旋转后的图片
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // createBitmap with this matrix returns a rotated copy with filtering on; a 90 or 270
        // degree turn swaps width and height.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 创建新的图片
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bm;
    }

    public void cropImage(Uri srcUri) {
        // Asks an external crop activity for a 3:4 crop written straight to the path chosen by
        // isMainFlag; with return-data false the result is read back from that file under request
        // code 3, not from the returned intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");

        // 授予两个临时权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 裁剪框的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);

        if (isMainFlag.equals("2")) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.photoPath)));
        } else if (isMainFlag.equals("1")) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.avatarPath)));
        }
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    /**
     * Overwrites the file at the isMainFlag path with the bitmap as JPEG at the given quality (0
     * to 100); source and destination are the same file, so each call replaces what the previous
     * one wrote.
     */
    public void compressBitmap(Bitmap mBitmap, int compress) {
        if (isMainFlag.equals("2")) {
            compressedFile = new File(ImagePaths.photoPath);
        } else if (isMainFlag.equals("1")) {
            compressedFile = new File(ImagePaths.avatarPath);
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(compressedFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, compress, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //上传照片
    public void uploadPhoto() {
        // The loading dialog shown here is dismissed in both onError and handleUploadResult.
        progressDialog = LoadingDialogHelper.showDefaultLoading(this);
        // The image goes as a multipart part named file, while the token and platform details from
        // PlatformInfoStore travel as headers; connect, read and write timeouts are each 60
        // seconds.
        OkHttpUtils.post()
                .url("https://app-server.example:8092/loveapk_english/photo/uploadImg.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addHeader("isMain", isMainFlag)
                .addHeader("productId", PlatformInfoStore.loadPlatformInfo().getProduct())
                .addHeader("fid", PlatformInfoStore.loadPlatformInfo().getFid())
                .addHeader("pid", PlatformInfoStore.loadPlatformInfo().getPid())
                .addHeader("country", PlatformInfoStore.loadPlatformInfo().getCountry())
                .addHeader("language", PlatformInfoStore.loadPlatformInfo().getLanguage())
                .addHeader("file", "fileName")
                .addHeader("version", PlatformInfoStore.loadPlatformInfo().getVersion())
                .addHeader("platform", PlatformInfoStore.loadPlatformInfo().getPlatform())
                .addFile("file", "file", imageFile)
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new UploadCallback());
    }

    public class UploadCallback extends Callback {

        @Override
        public void onResponse(Object o, int id) {
            handleUploadResult((UpImage) o, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return parseUploadResponse(response, id);
        }

        public UpImage parseUploadResponse(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            // An empty body becomes null, and handleUploadResult then only dismisses the dialog.
            return !TextUtils.isEmpty(resultJson) ? JSON.parseObject(resultJson, UpImage.class) : null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The dialog is dismissed only if it is still showing, so a repeat dismiss is avoided.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();//取消弹出框
            }
            ToastUtils.showShort(PhotoInterCActivity.this, getString(R.string.dia_fail));
        }

        public void handleUploadResult(UpImage response, int id) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();//取消弹出框
            }

            // Anything other than isSucceed "1", including a null response, just closes the dialog
            // with no message or navigation.
            if (response != null && response.isSucceed != null) {
                if (response.isSucceed.equals("1")) {
                    LogUtils.logError("LMF", "UploadUserinfoActivity loadImage上传图片" + response);
                    if (response.msg != null) {
                        ToastUtils.showShort(PhotoInterCActivity.this, response.msg);
                        LoadingDialogHelper.dismissLoading();
                    }

                    // Gender "1" continues to UpMeRecordActivity; every other value goes to
                    // MainActivity with the regist extra, and this screen finishes either way.
                    if (UserInfoPrefs.getGender().equals("1")) {
                        Intent recordIntent = new Intent(PhotoInterCActivity.this, UpMeRecordActivity.class);
                        startActivity(recordIntent);
                        finish();
                    } else {
                        ActivityUtils.startActivityWithExtra(PhotoInterCActivity.this, MainActivity.class, true, "regist", "regist_pager");
                        finish();
                    }
                    LoadingDialogHelper.dismissLoading();
                }
            }
        }
    }

}
