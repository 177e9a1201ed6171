/*
 * Profile screen for the signed-in user: it shows stored profile fields, an avatar, membership
 * states, a horizontal photo wall and a list of visitors, and it lets the user replace the avatar
 * or add a wall photo. initViews sets up the lists and an event subscription, then shows locally
 * stored data. initData wires the clicks, and onResume fetches the profile and the visitor list
 * from the server. A picture change runs as a chain of activity results: source dialog, then
 * gallery (request 1) or camera (request 2), then crop (request 3). After that the image is
 * downscaled, recompressed and rotated, then uploaded; a successful upload reloads the profile.
 * photoType is the state shared across that chain: it picks the file path that every step writes
 * and the upload reads, so it must be set before the dialog opens.
 */
package com.norrivo.first.to.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.Base.BaseTitleFragment;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.activity.ChoosePayActivity;
import com.norrivo.first.to.activity.PictureLookActivity;
import com.norrivo.first.to.activity.ProfileMeActivity;
import com.norrivo.first.to.activity.SettingsActivity;
import com.norrivo.first.to.activity.StandardPayActivity;
import com.norrivo.first.to.activity.UserInfoActivity;
import com.norrivo.first.to.adapter.IvMePhotoWallAdapter;
import com.norrivo.first.to.adapter.SeeMeListAdapter;
import com.norrivo.first.to.bean.Image;
import com.norrivo.first.to.bean.MyInfo;
import com.norrivo.first.to.bean.SeeMe;
import com.norrivo.first.to.bean.SeeMeList;
import com.norrivo.first.to.bean.UpImage;
import com.norrivo.first.to.file.ImagePaths;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.storage.UserInfoPrefs;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.FileSizeUtils;
import com.norrivo.first.to.utils.TimeUtils;
import com.jz.jiaoyou.R;
import com.library.dialog.ThreeActionListener;
import com.library.image.ImageLoader2;
import com.library.image.ImageOptions;
import com.library.util.DialogShower;
import com.library.util.LogUtils;
import com.library.util.ToastUtils;
import com.library.widgets.CircleImageView;
import com.library.widgets.HorizontalListView;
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
import rx.functions.Action1;

public class MeFragment extends BaseTitleFragment implements View.OnClickListener {
    /**
     * Assigned only by refreshUserInfo when an avatar URL is stored; onActivityResult reuses it to
     * redisplay the avatar, so it stays null until that branch has run once.
     */
    File avatarFile;
    @BindView(R.id.ll_me_information)
    LinearLayout llMeInformation;
    @BindView(R.id.ll_me_service_detail)
    RelativeLayout ll_me_service_detail;
    @BindView(R.id.ll_me_vip_detail)
    RelativeLayout ll_me_vip_detail;
    @BindView(R.id.im_me_male)
    CircleImageView imMeMaleSex;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_age)
    TextView tvMeAge;
    @BindView(R.id.tv_me_area)
    TextView tvMeArea;
    @BindView(R.id.tv_me_paross)
    TextView tvMePaross;
    @BindView(R.id.iv_me_default)
    ImageView ivMeDefault;
    @BindView(R.id.iv_me_photo_wall)
    RecyclerView ivMePhotoWall;
    @BindView(R.id.iv_me_service_icon)
    TextView ivMeServiceIcon;
    @BindView(R.id.iv_me_vip_icon)
    TextView ivMeVipIcon;
    @BindView(R.id.tv_me_no_person)
    TextView tvMeNoPerson;
    @BindView(R.id.hlv_me_seeme)
    HorizontalListView hlvMeSeeme;
    /**
     * Labels for the source dialog in a fixed order: index 0 starts the gallery pick, 1 the
     * camera, 2 does nothing. showPhotoSourceDialog compares the chosen text against these
     * positions, so reordering the list changes which action runs.
     */
    List<String> dialogOptions;
    private IvMePhotoWallAdapter photoWallAdapter;
    private SeeMeListAdapter seeMeAdapter;
    /**
     * "1" routes the picture flow to ImagePaths.avatarPath and "2" to ImagePaths.photoPath. The
     * value is also sent as the isMain header on upload. Any other value leaves the path-dependent
     * branches in this class without a match.
     */
    private String photoType = "1";
    /**
     * Copy of the visitor list that the row click handler indexes by position.
     */
    private List<SeeMe> seeMeItems = new ArrayList<>();
    /**
     * Passed to the photo wall adapter at creation. The photo click listener hands this list and
     * the tapped position to the picture viewer. onMyInfoLoaded points it at the list received
     * from the server.
     */
    private List<Image> photoImages = new ArrayList<>();
    /**
     * Holds the event-bus subscriptions of this fragment; it is emptied in initViews before
     * subscribing and again in onDestroy.
     */
    private final EventSubscriptions rxManager = new EventSubscriptions();
    private final IvMePhotoWallAdapter.IvMePhotoWallItemClickListener photoClickListener = new IvMePhotoWallAdapter.IvMePhotoWallItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            PictureLookActivity.start(TimeUtils.mContext, position, photoImages);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        // Runs the one-time view setup. The visitor list starts hidden with the empty-state label
        // shown, and only onSeeMeListLoaded with a non-empty list reverses that.
        setTitle(getString(R.string.me_title));
        ivRight.setImageResource(R.drawable.me_setting);
        // A horizontal LinearLayoutManager makes the photo wall scroll sideways; setHasFixedSize
        // tells the RecyclerView that adapter changes do not alter its own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ivMePhotoWall.setLayoutManager(linearLayoutManager);
        ivMePhotoWall.setHasFixedSize(true);
        photoWallAdapter = new IvMePhotoWallAdapter(getActivity(), photoImages);
        ivMePhotoWall.setAdapter(photoWallAdapter);
        dialogOptions = new ArrayList<>();
        dialogOptions.add(getString(R.string.dia_loacl));
        dialogOptions.add(getString(R.string.dia_camera));
        dialogOptions.add(getString(R.string.dia_cancel));
        hlvMeSeeme.setVisibility(View.GONE);
        tvMeNoPerson.setVisibility(View.VISIBLE);
        hlvMeSeeme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored when the entry, its user object or that user's id is null;
                // otherwise the user id is opened in UserInfoActivity with fixed extras.
                if (seeMeItems.get(position) != null && seeMeItems.get(position).getUserBaseEnglish() != null && seeMeItems.get(position).getUserBaseEnglish().getId() != null) {
                    String uid = seeMeItems.get(position).getUserBaseEnglish().getId();
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra(ConfigConstant.USERID, uid);
                    intent.putExtra(ConfigConstant.ISRECORD, "0");
                    intent.putExtra("meseetag", "2");
                    getActivity().startActivity(intent);
                }
            }
        });
        // Unsubscribing first means that running initViews again keeps one pay-success listener
        // instead of stacking duplicates that would each reload the profile.
        rxManager.unsubscribe();
        // When a pay_success event arrives, the profile is fetched again so that the membership
        // flags and the other fields reflect the purchase.
        rxManager.subscribe(ConfigConstant.pay_success, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                loadMyInfo();
            }
        });
        // The stored profile is shown at once from preferences; the server copy arrives later
        // through onResume and loadMyInfo.
        loadSeeMeList();
        refreshUserInfo();
    }

    /**
     * Fills the header purely from UserInfoPrefs, with no network call; it is rerun after every
     * profile save and every activity result so the screen matches what is stored.
     */
    private void refreshUserInfo() {
        tvMeName.setText(UserInfoPrefs.getNickname());
        tvMeAge.setText(UserInfoPrefs.getAge());
        tvMeArea.setText(UserInfoPrefs.getProvinceName());

        // The locally stored completeness level wins whenever it is non-empty; for example, "80"
        // shows as "80%". Only an empty local value falls back to the server-side level.
        if (!TextUtils.isEmpty(UserInfoPrefs.getLocalInfoLevel())) {
            tvMePaross.setText(UserInfoPrefs.getLocalInfoLevel() + "%");
        } else {
            tvMePaross.setText(UserInfoPrefs.getInfoLevel() + "%");
        }
        // With no avatar URL, the picture depends on gender: "0" and "1" each load their own
        // bundled drawable, and any other value leaves the view as it was.
        if (TextUtils.isEmpty(UserInfoPrefs.getAvatarUrl())) {
            if (UserInfoPrefs.getGender().equals("0")) {
                ImageLoader2.getInstance().loadResource(getActivity(), imMeMaleSex, R.drawable.im_me_male);
            } else if (UserInfoPrefs.getGender().equals("1")) {
                ImageLoader2.getInstance().loadResource(getActivity(), imMeMaleSex, R.drawable.im_me_famale);
            }
        } else if (!TextUtils.isEmpty(UserInfoPrefs.getAvatarUrl())) {
            // With an avatar URL present, a local file at avatarPath is preferred over
            // downloading, so a freshly cropped avatar shows even before the server URL changes.
            avatarFile = new File(ImagePaths.avatarPath);
            if (avatarFile != null && avatarFile.exists()) {
                ImageLoader2.getInstance().loadFile(getContext(), imMeMaleSex, avatarFile);
            } else {
                if (UserInfoPrefs.getAvatarUrl() != null) {
                    ImageLoader2.getInstance().loadImage(getContext(), new ImageOptions.ImageOptionsBuilder().setUrl(UserInfoPrefs.getAvatarUrl()).setTarget(imMeMaleSex).build());
                } else {
                    imMeMaleSex.setBackgroundResource(R.drawable.im_me_male);
                }
            }
        }
        // Each membership flag only toggles the selected state of its label; how selection looks
        // is left to the view's resources.
        if (UserInfoPrefs.isMonthly()) {
            ivMeServiceIcon.setSelected(true);
        } else {
            ivMeServiceIcon.setSelected(false);
        }
        if (UserInfoPrefs.isVip()) {
            ivMeVipIcon.setSelected(true);
        } else {
            ivMeVipIcon.setSelected(false);
        }
    }

    @Override
    protected void initData() {
        llMeInformation.setOnClickListener(this);
        ll_me_service_detail.setOnClickListener(this);
        ll_me_vip_detail.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        imMeMaleSex.setOnClickListener(this);
        ivMeDefault.setOnClickListener(this);
        tvMeNoPerson.setOnClickListener(this);
        photoWallAdapter.setOnItemClickListener(photoClickListener);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fragment_base_iv_right:
                intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.im_me_male:
                // Avatar and default-photo taps set photoType before the dialog, so the camera
                // output, crop output, recompression and upload that follow all use the matching
                // file.
                photoType = "1";
                showPhotoSourceDialog();
                break;
            case R.id.ll_me_information://资料详情
                Intent infoIntent = new Intent(getActivity(), ProfileMeActivity.class);
                startActivity(infoIntent);
                break;
            case R.id.ll_me_service_detail:
                intent = new Intent(getActivity(), StandardPayActivity.class);
                intent.putExtra("fromTag", "2");
                startActivity(intent);
                break;
            case R.id.ll_me_vip_detail:
                intent = new Intent(getActivity(), ChoosePayActivity.class);
                intent.putExtra("fromTag", "2");
                startActivity(intent);
                break;
            case R.id.tv_me_no_person:
                // With no visitors shown, a tap on the label posts mefg_into_fate with true on the
                // shared RxBus instead of starting an activity here.
                RxBus.getInstance().post(ConfigConstant.mefg_into_fate, true);
                break;
            case R.id.iv_me_default:
                photoType = "2";
                showPhotoSourceDialog();
                break;
        }
    }


    /**
     * State carried through the request-3 handling in onActivityResult: the crop result URI, the
     * decoded bitmap, its EXIF rotation, the file chosen for upload, the measured size and the
     * last file written by saveCompressedBitmap.
     */
    Uri photoUri;
    Bitmap photoBitmap;
    int photoDegree;
    File uploadFile;
    /**
     * Measured once, after the first full-quality rewrite; both the recompression thresholds and
     * the too-big check compare against this one value.
     */
    double fileSizeKb;
    File compressedFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshUserInfo();
        getActivity().getContentResolver();
        switch (requestCode) {
            case 1:
                // A cancelled pick returns null data and is skipped; otherwise the picked content
                // URI goes straight to the cropper.
                if (data != null) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            case 2:
                // The camera wrote to the fixed path passed as EXTRA_OUTPUT, so the URI is rebuilt
                // from that same path rather than read from the intent. A cancel stops here,
                // before any crop.
                if (photoType.equals("2")) {
                    photoUri = Uri.fromFile(new File(ImagePaths.photoPath));
                } else if (photoType.equals("1")) {
                    photoUri = Uri.fromFile(new File(ImagePaths.avatarPath));
                }
                if (resultCode == 0) {
                    break;
                }
                cropImage(photoUri);
                break;
            case 3:
                // The crop succeeded and overwrote the target file. The first decode sets only
                // outWidth and outHeight, with no pixels; those pick a sample size aimed at
                // 480x800, and the second decode loads the reduced bitmap.
                if (resultCode != 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoType.equals("2") ? ImagePaths.photoPath : ImagePaths.avatarPath, options);
                    // For example, a 3000x4000 crop gives a width ratio of round(6.25) = 6 and a
                    // height ratio of 5; the larger value, 6, decodes about 500x667.
                    options.inSampleSize = calculateInSampleSize(options, 480, 800);
                    options.inJustDecodeBounds = false;
                    // read before saveCompressedBitmap rewrites the file without its metadata
                    if (photoType.equals("2")) {
                        photoDegree = getExifRotation(ImagePaths.photoPath);
                    } else if (photoType.equals("1")) {
                        photoDegree = getExifRotation(ImagePaths.avatarPath);
                    }
                    if (photoType.equals("2")) {
                        photoBitmap = BitmapFactory.decodeFile(ImagePaths.photoPath, options);
                        // The decoded bitmap is first written back at quality 100, so the size
                        // measured next is the size of that re-encoded JPEG.
                        saveCompressedBitmap(photoBitmap, 100);
                        fileSizeKb = FileSizeUtils.getFileOrFilesSize(ImagePaths.photoPath, 2);
                    } else if (photoType.equals("1")) {
                        photoBitmap = BitmapFactory.decodeFile(ImagePaths.avatarPath, options);
                        saveCompressedBitmap(photoBitmap, 100);
                        fileSizeKb = FileSizeUtils.getFileOrFilesSize(ImagePaths.avatarPath, 2);
                    }
                    LogUtils.logError("DEV", "UploadUserInfoActivity 上传图片大小fileOrFilesSize" + fileSizeKb);
                    // Files above 200 and up to 10000 in the measured unit are re-encoded at
                    // quality 120/size*100, floored at 20. A 400 size gives 30, a 250 size gives
                    // 48, and a 1000 size gives 12, which is raised to 20.
                    if (fileSizeKb > 200 && fileSizeKb <= 10000) {
                        int compress = (int) (120 / fileSizeKb * 100);
                        if (compress < 20) {
                            compress = 20;
                        }
                        saveCompressedBitmap(photoBitmap, compress);
                    }
                    // With a non-zero EXIF angle, the bitmap is rotated, rewritten at full quality
                    // and then recompressed with the quality derived from the earlier size
                    // measurement, which is not taken again.
                    if (photoDegree != 0 && photoBitmap != null) {
                        photoBitmap = rotateBitmap(photoDegree, photoBitmap);
                        saveCompressedBitmap(photoBitmap, 100);
                        if (fileSizeKb > 200 && fileSizeKb <= 10000) {
                            int compress = (int) (120 / fileSizeKb * 100);
                            if (compress < 20) {
                                compress = 20;
                            }
                            saveCompressedBitmap(photoBitmap, compress);
                        }
                    }
                    if (photoType.equals("2")) {
                        uploadFile = new File(ImagePaths.photoPath);
                    } else if (photoType.equals("1")) {
                        uploadFile = new File(ImagePaths.avatarPath);
                    }
                    // Above 10000, the upload is blocked by clearing uploadFile and a toast is
                    // shown; the rewritten file stays on disk.
                    if (fileSizeKb > 10000) {
                        uploadFile = null;
                        ToastUtils.showShort(getActivity(), getString(R.string.img_too_big));
                    }
                }
                // Upload runs only for a crop that was not cancelled and a file that exists.
                // avatarFile is reloaded without the image cache, because new content sits at the
                // same path the cache already knows.
                if (resultCode != 0 && uploadFile != null && uploadFile.exists()) {
                    if (avatarFile != null && avatarFile.exists()) {
                        ImageLoader2.getInstance().loadFileWithoutCache(getActivity(), imMeMaleSex, avatarFile);
                    } else {
                        if (UserInfoPrefs.getAvatarUrl() != null) {
                            ImageLoader2.getInstance().loadImage(getActivity(), new ImageOptions.ImageOptionsBuilder().setUrl(UserInfoPrefs.getAvatarUrl()).setTarget(imMeMaleSex).build());
                        }
                    }
                    uploadPhoto();
                }
                break;
            default:
                break;
        }
        // The base class receives the result only after this fragment's handling has finished.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the system crop action on the given URI with a 3:4 aspect and answers as request 3.
     * The output goes to the file chosen by photoType. return-data false makes the result arrive
     * as that file rather than as a bitmap in the intent.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("aspectX", 3);// X方向上的比例
        intent.putExtra("aspectY", 4);// Y方向上的比例
        if (photoType.equals("2")) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.photoPath)));
        } else if (photoType.equals("1")) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.avatarPath)));
        }
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    //旋转图片
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the larger of the rounded height and width ratios, or 1 when the image already fits;
     * an image whose bounds failed to decode has zero dimensions and also gets 1. Because of
     * rounding, the result can leave the image a little above the requested size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    //读取图片属性：旋转的角度
    public static int getExifRotation(String path) {

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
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
            return degree;
        }
        return 0;
    }

    private void showPhotoSourceDialog() {
        DialogShower.showListDialog(getFragmentManager(), null, null, null, false, dialogOptions, new ThreeActionListener() {
            @Override
            public void onConfirm(View view, String item) {
                // Matches by label text. The gallery choice starts a PICK for any image type as
                // request 1, and the camera choice starts a capture as request 2. The cancel label
                // and the dialog's other buttons do nothing.
                if (item.equals(dialogOptions.get(0))) {
                    Intent pickIntent = new Intent(
                            "android.intent.action.PICK");
                    pickIntent
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pickIntent
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    pickIntent.setType("image/*");
                    startActivityForResult(pickIntent, 1);
                } else if (item.equals(dialogOptions.get(1))) {
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (photoType.equals("2")) {
                        // EXTRA_OUTPUT makes the camera write the full image to the fixed path,
                        // which is why the request-2 handler rebuilds the URI from that path
                        // instead of reading it from the data.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.photoPath)));
                    } else if (photoType.equals("1")) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImagePaths.avatarPath)));
                    }
                    startActivityForResult(cameraIntent, 2);
                } else if (item.equals(dialogOptions.get(2))) {
                }
            }

            @Override
            public void onNeutral(View view) {
            }

            @Override
            public void onCancel(View view) {
            }
        });
    }

    /**
     * Overwrites the file chosen by photoType with the bitmap as a JPEG at the given quality (0 to
     * 100). A null bitmap writes nothing. If the file cannot be opened the method returns; flush
     * and close failures are only printed.
     */
    public void saveCompressedBitmap(Bitmap bitmap, int compress) {
        if (bitmap == null) {
            return;
        }
        if (photoType.equals("2")) {
            compressedFile = new File(ImagePaths.photoPath);
        } else if (photoType.equals("1")) {
            compressedFile = new File(ImagePaths.avatarPath);
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(compressedFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, compress, fOut);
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

    /**
     * Sends uploadFile as the multipart part "file", with the token, photoType as isMain, and the
     * stored platform fields as headers. It allows 60 seconds each for connect, read and write,
     * and hands the reply to UploadCallback. uploadFile must be non-null and exist, which the only
     * caller checks.
     */
    private void uploadPhoto() {
        OkHttpUtils.post()
                .url("https://api.service.example:8092/api_english/photo/uploadImg.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addHeader("isMain", photoType)
                .addHeader("productId", PlatformInfoStore.loadPlatformInfo().getProduct())
                .addHeader("fid", PlatformInfoStore.loadPlatformInfo().getFid())
                .addHeader("pid", PlatformInfoStore.loadPlatformInfo().getPid())
                .addHeader("country", PlatformInfoStore.loadPlatformInfo().getCountry())
                .addHeader("language", PlatformInfoStore.loadPlatformInfo().getLanguage())
                .addHeader("file", "fileName")
                .addHeader("version", PlatformInfoStore.loadPlatformInfo().getVersion())
                .addHeader("platform", PlatformInfoStore.loadPlatformInfo().getPlatform())
                .addFile("file", "file", uploadFile)
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new UploadCallback());
    }

    /**
     * Reloads the profile and the visitors each time the fragment returns to the foreground, such
     * as after the settings, profile or payment screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMyInfo();
        loadSeeMeList();
    }

    @Override
    public void onDestroy() {
        // Drops the bus subscriptions so that no pay event reaches this fragment after it is
        // destroyed.
        super.onDestroy();
        rxManager.unsubscribe();
    }

    /**
     * Posts the token and the platform-info JSON and parses the reply as MyInfo. An empty body
     * gives null, which onMyInfoLoaded ignores, and network errors are dropped without any
     * message.
     */
    private void loadMyInfo() {

        OkHttpUtils.post()
                .url("https://api.service.example:8092/api_english/space/myInfo.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<MyInfo>() {
                    @Override
                    public void onResponse(MyInfo response, int id) {
                        onMyInfoLoaded(response, id);
                    }

                    @Override
                    public MyInfo parseNetworkResponse(Response response, int id) throws Exception {
                        return parseMyInfo(response, id);
                    }

                    public MyInfo parseMyInfo(Response response, int id) throws Exception {
                        String resultJson = response.body().string();
                        return !TextUtils.isEmpty(resultJson) ? JSON.parseObject(resultJson, MyInfo.class) : null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void onMyInfoLoaded(MyInfo response, int id) {
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            // Only a reply whose isSucceed is "1" is applied. The user is saved to
                            // preferences first, so that the refreshUserInfo at the end shows
                            // exactly what was just stored.
                            if (!TextUtils.isEmpty(isSucceed) && isSucceed.equals("1")) {
                                UserInfoPrefs.saveUser(response.getUserEnglish());
                                // The adapter gets the server's image list, and photoImages is
                                // then pointed at that same list, so the viewer opened from a
                                // photo tap sees the images now on screen.
                                photoImages.clear();
                                photoWallAdapter.setImages(response.getUserEnglish().getListImage());
                                photoImages = response.getUserEnglish().getListImage();
                                LogUtils.logError("DEV", "listImagedate.size1111" + photoImages.size());
                                refreshUserInfo();
                            }
                        }
                    }
                });
    }

    /**
     * Handles the upload reply. Only a success ("1") reloads the profile, to pick up the new
     * avatar URL or wall photo, and shows the server message after a 2-second delay. Failures and
     * errors are only logged.
     */
    class UploadCallback extends Callback<UpImage> {
        @Override
        public void onResponse(UpImage response, int id) {
            onUploadResult(response, id);
        }

        @Override
        public UpImage parseNetworkResponse(Response response, int id) throws Exception {
            return parseUpload(response, id);
        }

        public UpImage parseUpload(Response response, int id) throws Exception {
            // The response body can be read only once, so it is read here into a string; an empty
            // body yields null, which onUploadResult ignores.
            String resultJson = response.body().string();
            return !TextUtils.isEmpty(resultJson) ? JSON.parseObject(resultJson, UpImage.class) : null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.logError("DEV", e.toString());
        }

        public void onUploadResult(final UpImage response, int id) {
            if (response != null
                    && response.getIsSucceed() != null && response.getIsSucceed().equals("1")) {
                loadMyInfo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getContext(), response.getMsg());
                    }
                }, 2000);

            }
        }
    }

    /**
     * Requests page 1 with a page size of 100, so at most 100 visitors are shown and there is no
     * paging beyond that.
     */
    private void loadSeeMeList() {
        OkHttpUtils.post()
                .url("https://api.service.example:8092/api_english/space/getSeeMeList.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("pageNum", "1")
                .addParams("pageSize", "100")
                .build()
                .execute(new SeeMeListCallback());
    }

    class SeeMeListCallback extends Callback<SeeMeList> {
        @Override
        public void onResponse(SeeMeList response, int id) {
            onSeeMeListLoaded(response, id);
        }

        @Override
        public SeeMeList parseNetworkResponse(Response response, int id) throws Exception {
            return parseSeeMeList(response, id);
        }

        public SeeMeList parseSeeMeList(Response response, int id) throws Exception {
            String resultJson = response.body().string();
            return !TextUtils.isEmpty(resultJson) ? JSON.parseObject(resultJson, SeeMeList.class) : null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.logError("DEV", "访客error " + e.toString());
        }

        /**
         * A null reply leaves the screen as it was. A null or empty list shows the empty-state
         * label. A non-empty list gets a new adapter on each load, so the shown rows always match
         * the latest reply.
         */
        public void onSeeMeListLoaded(SeeMeList response, int id) {
            if (response != null) {
                if (response.getSeeMeList() != null && response.getSeeMeList().size() > 0) {
                    // keep click positions in line with the adapter's list
                    seeMeItems.clear();
                    seeMeItems.addAll(response.getSeeMeList());
                    seeMeAdapter = new SeeMeListAdapter(getActivity(), response.getSeeMeList());
                    hlvMeSeeme.setVisibility(View.VISIBLE);
                    tvMeNoPerson.setVisibility(View.GONE);
                    hlvMeSeeme.setAdapter(seeMeAdapter);
                } else {
                    hlvMeSeeme.setVisibility(View.GONE);
                    tvMeNoPerson.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
