/*
 * Shows a one-to-one conversation with the user whose id, nickname and avatar arrive in the
 * launching intent, and sends text, compressed photos and recorded audio to that user. MessageApi
 * does the requests and reports back through the MessageView callbacks. Nearly every successful
 * send or refresh ends in loadMessages(userId, false), whose result reaches showMessages and
 * rebuilds the adapter data from the shared fields messages, chatImages and positionMap. A server
 * flag in each loaded list chooses between the full input bar and a single reply button. Posts on
 * ConfigConstant.ISCHAT in onStart and onPause tell bus subscribers whether this screen is in
 * front.
 */
package com.norrivo.first.to.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.Base.EventSubscriptions;
import com.norrivo.first.to.Base.RxBus;
import com.norrivo.first.to.adapter.ChatAdapter;
import com.norrivo.first.to.dialog.ItemClickListener;
import com.norrivo.first.to.dialog.OptionsDialog;
import com.norrivo.first.to.bean.Image;
import com.norrivo.first.to.bean.Message;
import com.norrivo.first.to.bean.MessageList;
import com.norrivo.first.to.bean.SendPhoto;
import com.norrivo.first.to.bean.WriteMsg;
import com.norrivo.first.to.manager.AudioPlayer;
import com.norrivo.first.to.manager.AudioRecordButton;
import com.norrivo.first.to.presenter.MessageApi;
import com.norrivo.first.to.presenter.MessageView;
import com.norrivo.first.to.utils.ConfigConstant;
import com.norrivo.first.to.utils.FileSaveUtil;
import com.norrivo.first.to.utils.FileUtil;
import com.norrivo.first.to.utils.ImageSelectUtils;
import com.norrivo.first.to.utils.KeyBoardUtils;
import com.norrivo.first.to.utils.PayUtils;
import com.norrivo.first.to.utils.PermissionHelper;
import com.norrivo.first.to.utils.SharedPreferencesUtils;
import com.norrivo.first.to.view.LoadingDialogHelper;
import com.jz.jiaoyou.R;
import com.library.dialog.TwoActionListener;
import com.library.util.AppUtils;
import com.library.util.DialogShower;
import com.library.util.ToastUtils;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import image.compress.core.CompressListener;
import image.compress.core.Compressor;
import rx.functions.Action1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own presenter view, pull-to-refresh listener and click listener for the five
 * controls registered in bindClickListeners.
 */
public class ChatActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, MessageView {

    private Context context;
    @BindView(R.id.bu_chat_reply)
    Button buChatReply;
    @BindView(R.id.et_chat_Content)
    EditText etChatContent;
    @BindView(R.id.bt_chat_send)
    Button btChatSend;
    @BindView(R.id.rv_chat_content)
    RecyclerView rvChatContent;
    @BindView(R.id.fresh_chat_load)
    SwipeRefreshLayout freshChatLoad;
    @BindView(R.id.iv_appbar_back)
    ImageView iv_appbar_back;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.rl_chat_root)
    RelativeLayout rl_chat_root;
    @BindView(R.id.rl_appbar_back)
    RelativeLayout rl_appbar_back;
    @BindView(R.id.tv_appbar_action)
    TextView tvAppbarAction;
    @BindView(R.id.iv_appbar_action)
    ImageView ivAppbarAction;
    @BindView(R.id.iv_chat_add)
    ImageView iv_chat_add;
    @BindView(R.id.bu_chat_say)
    AudioRecordButton bu_chat_say;
    @BindView(R.id.iv_chat_voice)
    ImageView iv_chat_voice;
    private ChatAdapter chatAdapter;
    /**
     * The list object taken from the last loaded MessageList; clearMessageCache empties it in
     * place rather than replacing it.
     */
    private List<Message> messages;
    private String userId;
    private String userAvatar;
    private MessageApi messagePresenter;
    /**
     * Scratch holder for the image of the message being scanned in displayMessageList.
     */
    private Image chatImage;
    // message position -> index of its image in chatImages
    public HashMap<Integer, Integer> positionMap = new HashMap<>();
    /**
     * Next image index to hand out in positionMap; reset to zero whenever the map is rebuilt.
     */
    private int imageCount = 0;
    /**
     * Distinct images in the order they are first met while scanning the messages.
     */
    private List<Image> chatImages = new ArrayList<>();
    /**
     * Both source files are kept so a failed compression can fall back to sending the uncompressed
     * file.
     */
    private File pickedFile;
    private File cameraFile;
    private ImgSelConfig imgSelConfig;
    /**
     * Server time from the last loaded list, passed through to the adapter.
     */
    private long systemTime;
    /**
     * Set just before the camera launches and read back when request code 2 returns.
     */
    private String cameraImagePath;
    private long cameraFileLength;
    private PermissionHelper permissionHelper;
    /**
     * Path of the last finished recording; the file is deleted once showAudioSent reports the
     * upload done.
     */
    private String audioFilePath;
    /**
     * True only when the last list's flag equals "1"; decides whether the reply button opens the
     * VIP choice dialog or ReplyActivity.
     */
    private boolean showVipByPraise = false;
    /**
     * Kept in a field so compressAndSend can dismiss it after a successful compression.
     */
    private OptionsDialog optionsDialog;
    private String[] dialogItems;
    private final EventSubscriptions rxManager = new EventSubscriptions();


    @Override
    public void setFinishOnTouchOutside(boolean finish) {
        super.setFinishOnTouchOutside(finish);
    }

    /**
     * ButterKnife must bind the views before initViews touches any of them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (savedInstanceState != null) cameraImagePath = savedInstanceState.getString("cameraImagePath");
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Reading extras here rather than in onCreate reloads the conversation every time the screen
     * returns to the front; the true post is paired with the false post in onPause.
     */
    @Override
    protected void onStart() {
        super.onStart();
        readIntentExtras();
        RxBus.getInstance().post(ConfigConstant.ISCHAT, true);
    }


    /**
     * The presenter is created only when an intent is present. The first load passes true, which
     * skips the cache clearing in showMessages; every later load passes false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        String nickName;
        if (intent != null) {
            nickName = intent.getStringExtra(ConfigConstant.NICKNAME);
            userId = intent.getStringExtra(ConfigConstant.USERID);
            userAvatar = intent.getStringExtra(ConfigConstant.USERAVATAR);
            tv_appbar_title.setText(nickName);
            messagePresenter = new MessageApi(this);
        }
        // Without a user id no load is requested and the list stays empty.
        if (!TextUtils.isEmpty(userId)) {
            messagePresenter.loadMessages(userId, true);
            System.out.println("uid=========" + userId);
        }
        // A pay_success event reloads the conversation with isfirst false, so the caches are
        // cleared before the new list is shown.
        rxManager.unsubscribe();
        rxManager.subscribe(ConfigConstant.pay_success, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                messagePresenter.loadMessages(userId, false);
            }
        });

    }

    /**
     * The text box starts non-focusable so the keyboard stays closed when the screen opens; the
     * first touch makes it focusable and opens the keyboard. Returning false lets the EditText
     * still handle the touch itself. Send stays disabled until the text watcher finds non-blank
     * text.
     */
    private void initViews() {
        rvChatContent.setLayoutManager(new LinearLayoutManager(context));
        rvChatContent.setHasFixedSize(true);
        chatAdapter = new ChatAdapter(this);
        rvChatContent.setAdapter(chatAdapter);
        freshChatLoad.setColorSchemeResources(R.color.main_color, R.color.main_color,
                R.color.colorPrimary, R.color.colorPrimary);
        freshChatLoad.setOnRefreshListener(this);
        btChatSend.setEnabled(false);
        etChatContent.setFocusable(false);
        etChatContent.addTextChangedListener(textWatcher);
        System.out.println("onStart====");
        etChatContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etChatContent.setFocusable(true);
                etChatContent.setFocusableInTouchMode(true);
                etChatContent.requestFocus();
                KeyBoardUtils.openKeybord(etChatContent, context);

                return false;
            }
        });
        bindClickListeners();
    }

    /**
     * With isfirst false the image counter and all three caches are reset before anything is
     * shown. Example: a list whose ShowWriteMsgIntercept is "1" shows its messages, then hides the
     * text box, the add, voice and record controls and shows only the reply button; any other
     * value restores the input bar. Either way the list is then scrolled to its last message.
     */
    @Override
    public void showMessages(MessageList list, boolean isfirst) {
        if (!isfirst) {
            imageCount = 0;
            clearMessageCache();
        }

        if (list != null) {
            // Any value other than "1", null included, sets the flag to false, so a true from an
            // earlier load never survives a reload.
            if (list.getIsShowSendVipByPraise() != null && list.getIsShowSendVipByPraise().equals("1")) {
                showVipByPraise = true;
            } else {
                showVipByPraise = false;
            }
        }

        systemTime = list.getSystemTime();
        String isReply = list.getShowWriteMsgIntercept();
        if (!TextUtils.isEmpty(isReply) && isReply.equals("1")) {
            messages = list.getListMsg();
            if (list.getListMsg().size() > 0) {
                displayMessageList(list.getListMsg(), systemTime);
            }
            buChatReply.setVisibility(View.VISIBLE);
            iv_chat_add.setVisibility(View.GONE);
            etChatContent.setVisibility(View.GONE);
            iv_chat_voice.setVisibility(View.GONE);
            bu_chat_say.setVisibility(View.GONE);
        } else {
            iv_chat_voice.setVisibility(View.VISIBLE);
            buChatReply.setVisibility(View.GONE);
            iv_chat_add.setVisibility(View.VISIBLE);
            etChatContent.setVisibility(View.VISIBLE);
            messages = list.getListMsg();
            if (messages != null && list.getListMsg().size() > 0) {
                displayMessageList(list.getListMsg(), systemTime);
            }
        }

        // Scrolling to size - 1 puts the newest message in view; an empty or null list skips it.
        if (messages != null && messages.size() > 0) {
            rvChatContent.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * For each message with a photo, maps its position to a running image index. Example: five
     * messages with photos at positions 1 and 3 give positionMap {1→0, 3→1} and leave imageCount
     * at 2. Both callers pass list.getListMsg() right after assigning that same list to messages,
     * so index i refers to the same message in both lists.
     */
    public void displayMessageList(List<Message> list, long systemTime) {

        if (chatImages != null) chatImages.clear();
        if (positionMap != null) {
            positionMap.clear();
            imageCount = 0;
        }

        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {

            if (list.get(i).getHavePhoto()) {
                chatImage = messages.get(i).getChatImage();
                if (!chatImages.contains(chatImage)) {
                    chatImages.add(chatImage);
                }
                positionMap.put(i, imageCount);
                imageCount++;
            }

        }

        chatAdapter.updateData(systemTime, userAvatar, messages, positionMap, chatImages);

    }


    /**
     * Clearing the box fires the text watcher, which hides send and shows the add icon again
     * before the reload.
     */
    @Override
    public void showMessageSent(WriteMsg data) {
        etChatContent.setText("");
        messagePresenter.loadMessages(userId, false);
    }

    /**
     * Also ends any loading indicator that a photo or audio send started.
     */
    @Override
    public void showSendError() {
        ToastUtils.showShort(context, context.getString(R.string.send_fail));
        hideLoading();

    }

    @Override
    public void showPhotoSent(SendPhoto data) {
        messagePresenter.loadMessages(userId, false);
        hideLoading();
    }


    /**
     * The local recording is removed only after a successful upload; on failure it stays on disk.
     */
    @Override
    public void showAudioSent() {
        messagePresenter.loadMessages(userId, false);
        FileUtil.deleteFile(audioFilePath);
        hideLoading();
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.showDefaultLoading(this);
    }

    /**
     * Stops both the pull-to-refresh spinner and the modal dialog, so one call serves both the
     * refresh path and the send path.
     */
    @Override
    public void hideLoading() {
        freshChatLoad.setRefreshing(false);
        LoadingDialogHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bu_chat_reply:
                if (showVipByPraise) {
                    showVipDialog();
                } else {
                    startActivity(new Intent(context, ReplyActivity.class));
                }

                break;

            // Hides the text box and keyboard before the photo source dialog opens.
            case R.id.iv_chat_add:
                etChatContent.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(etChatContent, context);
                showPhotoSourceDialog();
                break;

            case R.id.bt_chat_send:
                // Sends the trimmed text. The send button is enabled only while that trimmed text
                // is non-empty.
                messagePresenter.sendMessage(userId, "1", etChatContent.getText().toString().trim());
                break;

            case R.id.iv_chat_voice:
                toggleVoiceInput();
                break;

            case R.id.iv_appbar_back:
                finish();
                break;
        }


    }

    /**
     * A new helper is stored on each call so onRequestPermissionsResult can forward results to it.
     * On grant, the record button is enabled and given a finish listener that uploads the
     * recording. The file name is the part after the last '/', so "dir/rec1.amr" yields
     * "rec1.amr".
     */
    private void requestRecordPermission() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions(getString(R.string.recod_tips), new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                System.out.println("doAfterGrand============");
                bu_chat_say.setCanRecord(true);
                bu_chat_say.setHavePersion(true);
                bu_chat_say
                        .setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishListener() {

                            @Override
                            public void onFinish(float seconds, String filePath) {
                                audioFilePath = filePath;
                                int startIndex = filePath.lastIndexOf("/") + 1;
                                String fileName = filePath.substring(startIndex, filePath.length());
                                messagePresenter.sendAudio(userId, seconds, filePath,
                                        fileName);
                            }
                        });

            }

            // On denial the button is set so it cannot record, and a long toast explains why.
            @Override
            public void doAfterDenied(String... permission) {
                bu_chat_say.setCanRecord(false);
                ToastUtils.showLong(context, context.getString(R.string.no_record_tips));
            }
        }, permission.RECORD_AUDIO, permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Requires requestRecordPermission to have run first, since that is where permissionHelper is
     * created.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Swaps between the text box and the record button. The icon shows the mode to switch to: the
     * keyboard icon while the record button is visible, the voice icon otherwise. Permission is
     * asked for every time voice mode is entered.
     */
    private void toggleVoiceInput() {

        if (bu_chat_say.getVisibility() == View.VISIBLE) {
            bu_chat_say.setVisibility(View.GONE);
            etChatContent.setVisibility(View.VISIBLE);
            KeyBoardUtils.openKeybord(etChatContent, context);
            etChatContent.requestFocus();
        } else {
            etChatContent.clearFocus();

            bu_chat_say.setVisibility(View.VISIBLE);
            etChatContent.setVisibility(View.GONE);
            KeyBoardUtils.closeKeybord(etChatContent, context);
            requestRecordPermission();
        }
        iv_chat_voice.setImageResource(bu_chat_say.getVisibility() == View.VISIBLE ? R.drawable.ic_cheat_keyboard : R.drawable.ic_cheat_voice);
    }

    /**
     * Option 0 opens a two-button dialog whose cancel action opens this app's store listing.
     * Option 1 opens ReplyActivity. The choice dialog is dismissed after either option.
     */
    private void showVipDialog() {
        String[] stringItems = {getString(R.string.free_use), getString(R.string.buy_vip_service)};
        final OptionsDialog vipDialog = new OptionsDialog(this, stringItems, null);

        vipDialog.setCancelable(false).show();
        vipDialog.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                if (position == 0) {

                    DialogShower.showDoubleButtonDialog(getSupportFragmentManager(),
                            getString(R.string.hour12_vip),
                            getString(R.string.send_vip),
                            getString(R.string.cancel),
                            getString(R.string.go_good),
                            false, new TwoActionListener() {
                                @Override
                                public void onCancel(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // Builds a market-scheme URI from this app's package name;
                                    // setPackage pins the intent to the store app only when it is
                                    // installed, otherwise any handler of the URI may open it.
                                    intent.setData(Uri.parse("market://details?id=" + AppUtils.getPackageName(ChatActivity.this)));
                                    // NEW_TASK lets the store open in its own task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (AppUtils.isInstalled(ChatActivity.this, "com.android.vending")) {
                                        intent.setPackage("com.android.vending");
                                    }
                                    startActivity(intent);

                                }

                                @Override
                                public void onConfirm(View view) {

                                }
                            });


                } else if (position == 1) {
                    startActivity(new Intent(context, ReplyActivity.class));
                }
                vipDialog.dismiss();
            }
        });
    }

    /**
     * Option 0 goes to the gallery and option 1 to the camera. The dialog cannot be cancelled and
     * stays open until a compression succeeds.
     */
    private void showPhotoSourceDialog() {

        dialogItems = new String[]{getString(R.string.dia_loacl), getString(R.string.dia_camera)};
        optionsDialog = new OptionsDialog(this, dialogItems, null);

        optionsDialog.setCancelable(false).show();
        optionsDialog.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    pickGalleryImage();
                } else if (position == 1) {
                    takeCameraPhoto();
                }
            }
        });

    }


    /**
     * Request code 1 is the one handled by case 1 in onActivityResult.
     */
    private void pickGalleryImage() {
        imgSelConfig = ImageSelectUtils.getInstance(BaseApplication.getInstance()).init();
        ImgSelActivity.startActivity(this, imgSelConfig, 1);

    }

    /**
     * The camera writes the full photo to cameraImagePath through EXTRA_OUTPUT; request code 2
     * matches case 2 in onActivityResult.
     */
    private void takeCameraPhoto() {
        cameraImagePath = FileSaveUtil.getSavePicPath();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(cameraImagePath));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(openCameraIntent, 2);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // keep the newest message in view when the window layout changes
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // Scrolls when either bottom is zero or the view's bottom lies below the visible
                // frame. Example: bottom 1920 and rect.bottom 1100 while the keyboard is up gives
                // 820 > 0, so the newest message is scrolled back into view.
                if ((bottom == 0 || oldBottom == 0 || bottom - rect.bottom > 0) && messages != null) {
                    if (messages.size() > 0) {

                        rvChatContent.scrollToPosition(messages.size() - 1);
                    }
                }
            }
        });
    }


    /**
     * Pull-to-refresh reloads with isfirst false, so the caches are cleared first.
     */
    @Override
    public void onRefresh() {
        messagePresenter.loadMessages(userId, false);
    }

    /**
     * The record button is not registered here; it gets its own listener in
     * requestRecordPermission.
     */
    public void bindClickListeners() {
        btChatSend.setOnClickListener(this);
        iv_appbar_back.setOnClickListener(this);
        buChatReply.setOnClickListener(this);
        iv_chat_add.setOnClickListener(this);
        iv_chat_voice.setOnClickListener(this);
    }

    /**
     * Every result is first handed to PayUtils, then request codes 1 (gallery) and 2 (camera) are
     * handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayUtils.getInstance(context).payResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (data != null) {
                    // Only the first selected path from the "result" extra is sent.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    pickedFile = new File(pathList.get(0));
                    compressAndSend(pickedFile, "photo");

                }
                break;


            case 2:
                // The result code is not checked here; a missing or empty file has length 0, so a
                // cancelled capture sends nothing.
                cameraFileLength = new File(cameraImagePath).length();
                if (cameraFileLength > 0) {

                    cameraFile = FileUtil.getFile(cameraImagePath);

                    compressAndSend(cameraFile, "camera");

                }
                break;
        }


    }


    /**
     * onStart shows the loading dialog. On success the compressed file is sent and the source
     * dialog is dismissed. On error the type string, "camera" or anything else, picks which
     * original file to send.
     */
    private void compressAndSend(final File data, final String type) {

        Compressor.with(this)
                .load(data)
                .ignoreBy(3)
                .setCompressListener(new CompressListener() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {

                        System.out.println("压缩成功===文件大小===" + file.length());
                        messagePresenter.sendPhoto(userId, file);
                        if (optionsDialog != null) optionsDialog.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // compression failed: send the original file
                        if (type.equals("camera")) {
                            messagePresenter.sendPhoto(userId, cameraFile);
                        } else {
                            messagePresenter.sendPhoto(userId, pickedFile);
                        }
                    }
                })
                .launch();
    }

    /**
     * Besides clearing the caches, removes the USERID entry from shared preferences.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMessageCache();
        rxManager.unsubscribe();
        SharedPreferencesUtils.deltetData(context, ConfigConstant.USERID);

    }

    /**
     * The lists are emptied in place, so every other reference to the same objects sees them empty
     * too.
     */
    private void clearMessageCache() {
        if (messages != null) {
            messages.clear();
        }
        if (chatImages != null) {
            chatImages.clear();
        }
        if (positionMap != null) {
            positionMap.clear();
        }
    }

    /**
     * Closes the keyboard, stops playback and posts false on ISCHAT to match the true posted in
     * onStart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(etChatContent, context);
        AudioPlayer.stop();
        RxBus.getInstance().post(ConfigConstant.ISCHAT, false);
    }


    /**
     * Send is disabled before every change and enabled again only when the trimmed text is
     * non-empty. Example: typing "  " trims to empty, which hides send and shows the add icon.
     * Being a field initializer, it exists before onCreate registers it.
     */
    private final TextWatcher textWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    btChatSend.setEnabled(false);
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable text) {
                    if (!TextUtils.isEmpty(etChatContent.getText().toString().trim())) {
                        iv_chat_add.setVisibility(View.GONE);
                        btChatSend.setVisibility(View.VISIBLE);
                        btChatSend.setEnabled(true);
                    } else {
                        iv_chat_add.setVisibility(View.VISIBLE);
                        btChatSend.setVisibility(View.GONE);
                        btChatSend.setEnabled(false);
                    }

                }
            };

}
