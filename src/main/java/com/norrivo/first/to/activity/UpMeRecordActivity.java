/*
 * Runs a screen where the user records a voice clip, listens to it and uploads it, or skips
 * straight to MainActivity. onCreate binds the views and builds a VoiceRecordPanel. The panel's
 * callback stores the recorded path and file, then enables the playback and upload buttons, which
 * start disabled. Tapping record first asks for microphone and storage permission. Upload shows a
 * loading dialog and posts the file with token and platform headers, and handleResult turns the
 * parsed BaseModel into either moving on or a failure toast. Upload reads recordPath and fileName,
 * so it relies on onFileReady(String) having run first.
 */
package com.norrivo.first.to.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norrivo.first.to.bean.BaseModel;
import com.norrivo.first.to.manager.FilePathCallback;
import com.norrivo.first.to.manager.VoiceRecordPanel;
import com.norrivo.first.to.storage.PlatformInfoStore;
import com.norrivo.first.to.utils.FileUtil;
import com.norrivo.first.to.utils.PermissionHelper;
import com.norrivo.first.to.view.LoadingDialogHelper;
import com.jz.jiaoyou.R;
import com.library.util.ActivityUtils;
import com.library.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传录音
 */
public class UpMeRecordActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.iv_appbar_back)
    ImageView ivAppbarBack;
    @BindView(R.id.rl_appbar_back)
    RelativeLayout rlAppbarBack;
    @BindView(R.id.tv_appbar_title)
    TextView tvAppbarTitle;
    @BindView(R.id.iv_appbar_action)
    ImageView ivAppbarAction;
    @BindView(R.id.tv_appbar_action)
    TextView tvAppbarAction;
    @BindView(R.id.tv_uprecord_intro)
    TextView tvUprecordIntro;
    @BindView(R.id.iv_uprecord_record)
    ImageView ivUprecordRecord;
    @BindView(R.id.iv_uprecord_audio)
    Button ivUprecordAudio;
    @BindView(R.id.iv_uprecord_upload)
    Button ivUprecordUpload;
    /**
     * Created once in initRecorder and used for both recording and playback.
     */
    private VoiceRecordPanel recorder;
    /**
     * Full path given by the recorder callback; both playback and the upload request read it.
     */
    private String recordPath;
    /**
     * Set by the File callback; startPlayback checks its length before playing.
     */
    private File recordFile;
    private LinearLayout recordLayout;
    private RelativeLayout playLayout;
    /**
     * Last path segment of recordPath, sent as the multipart file name.
     */
    private String fileName;
    private Context context;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_uprecord);
        // Must follow setContentView so the bound views exist when the binder looks them up.
        ButterKnife.bind(this);
        initViews();
        initRecorder();
    }

    private void initViews() {
        recordLayout=(LinearLayout)findViewById(R.id.layout_record);
        playLayout=(RelativeLayout)findViewById(R.id.layout_play);

        tvAppbarTitle.setText(context.getString(R.string.record));
        ivAppbarBack.setVisibility(View.GONE);

        // Both buttons stay off until the recorder reports a file, so nothing can be played or
        // uploaded before a recording exists.
        ivUprecordUpload.setEnabled(false);
        ivUprecordAudio.setEnabled(false);

        ivUprecordRecord.setOnClickListener(this);
        ivUprecordAudio.setOnClickListener( this);
        ivUprecordUpload.setOnClickListener(this);
        tvAppbarAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_uprecord_record:
                //录音
                requestRecordPermission();
                break;
            case R.id.iv_uprecord_audio:
                //试听录音
                startPlayback();
                break;
            case R.id.iv_uprecord_upload:
                //上传
                LoadingDialogHelper.showLoading(this,context.getString(R.string.uploading),true);
                uploadRecording();
                break;
            case R.id.tv_appbar_action:
                //跳过
                ActivityUtils.startActivityWithExtra(this, MainActivity.class, true, "regist","regist_pager");
                finish();
                break;
        }
    }


    private void startPlayback(){
        recordLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.VISIBLE);

        System.out.println("recordFilePath====" + recordPath);

        // A missing or zero-length file shows the failure toast instead of starting playback.
        if (recordFile!=null &&recordFile.length()>0){
            recorder.startPlayback(true, recordPath);
        }else {
            ToastUtils.showLong(context,context.getString(R.string.record_fail));
        }
    }

    private void initRecorder() {
        recorder = new VoiceRecordPanel(this, "/com.superboy.online/audio");
        recorder.setCallback(new FilePathCallback() {
            @Override
            public void onFileReady(String path) {
                recordPath = path;
                ivUprecordUpload.setEnabled(true);
                // For "/a/b/rec1.amr", lastIndexOf gives 4, so startIndex is 5 and fileName is
                // "rec1.amr". A path without a slash gives index -1 + 1 = 0 and keeps the whole
                // string.
                int startIndex = recordPath.lastIndexOf("/") + 1;
                fileName = recordPath.substring(startIndex, recordPath.length());

                System.out.println("fileName====="+fileName);
                System.out.println("recordFilepath========"+recordPath);

            }

            @Override
            public void onFileReady(File voiceFile) {
                recordFile=voiceFile;
                // Only a non-empty file turns on both buttons; an empty one leaves them as they
                // were.
                if (voiceFile.length()>0){
                    ivUprecordUpload.setEnabled(true);
                    ivUprecordAudio.setEnabled(true);
                }
            }
        });
    }

    private PermissionHelper permissionHelper;

    private void requestRecordPermission() {
        // A new helper is made on each record tap, and onRequestPermissionsResult passes results
        // to the latest one.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions(getString(R.string.recod_tips),
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        recordLayout.setVisibility(View.VISIBLE);
                        playLayout.setVisibility(View.GONE);

                        // Recording starts only after both requested permissions are granted, with
                        // the record layout shown and the play layout hidden.
                        recorder.startRecording(true);
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        ToastUtils.showLong(context,context.getString(R.string.no_record_tips));
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's answer to the helper so it can call doAfterGrand or doAfterDenied.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //上传录音
    private void uploadRecording() {
        // Multipart POST carrying the token and platform info from PlatformInfoStore, writeMsgType
        // "1", an audioSecond header that is always "1", and the recorded file under the field
        // "file".
        OkHttpUtils.post()
                .url("https://upload.example:8092/loveapk_english/audio/uploadRegAudio.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addHeader("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addHeader("writeMsgType", "1")
                .addHeader("audioSecond", String.valueOf(1))
                .addFile("file",fileName,new File(recordPath))
                .build()
                .execute(new Callback<BaseModel>() {
                    @Override
                    public BaseModel parseNetworkResponse(Response response, int id) throws Exception {
                        return parseBody(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A network or parse error goes through handleResult with null, so it
                        // takes the same failure path that dismisses the dialog and shows the
                        // toast.
                        handleResult(null, id);
                    }

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        handleResult(response,id);
                    }
                });
    }

    private BaseModel parseBody(Response response,int id) throws Exception {
        String resultJson = response.body().string();
        // An empty body yields null, which handleResult treats as a failure.
        return TextUtils.isEmpty(resultJson)?null:JSON.parseObject(resultJson, BaseModel.class);
    }

    private void handleResult(BaseModel response,int id) {
        if (response!=null){
            String isSucceed = response.getIsSucceed();
            // Only the exact string "1" counts as success; "0", an empty value or a missing value
            // falls through to the failure toast.
            if (!TextUtils.isEmpty(isSucceed)&&"1".equals(isSucceed)){
                // The local recording is deleted once the server accepts it.
                FileUtil.deleteFile(recordPath);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showLong(context,context.getString(R.string.upload_success));
                ivUprecordUpload.setEnabled(false);
                //上传成功直接进入
                ActivityUtils.startActivityWithExtra(UpMeRecordActivity.this, MainActivity.class, true, "regist","regist_pager");
                finish();
                // Returning here keeps the failure toast below from also showing.
                return;
            }
        }
        LoadingDialogHelper.dismissLoading();
        ToastUtils.showLong(context,context.getString(R.string.dia_fail));
    }
}
