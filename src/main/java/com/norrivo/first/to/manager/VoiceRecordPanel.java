/*
 * Runs a voice recording and playback panel inside an activity. Each record or resume writes a new
 * AMR-NB segment file, and on finish the segments are joined into one file that is handed to the
 * callback. A single state field holds both the recording and the playback states. One Handler
 * ticks every second, either adding to the recorded seconds or moving the playback seek bar.
 * Starting recording or playback first stops and releases any held MediaRecorder and MediaPlayer,
 * so only one of them is held at a time.
 */
package com.norrivo.first.to.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norrivo.first.to.Base.BaseApplication;
import com.norrivo.first.to.utils.FileUtils;
import com.norrivo.first.to.utils.TimeMethod;
import com.jz.jiaoyou.R;
import com.library.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VoiceRecordPanel {

    /**
     * Recording states use the 200s and playback states the 300s, and all of them share the one
     * state field.
     */
    private static final int STATE_RECORAD_READY = 200;
    private static final int STATE_RECORAD_RECORDING = 220;
    private static final int STATE_RECORAD_RECORDING_PAUSE = 230;
    private static final int STATE_RECORAD_RECORDING_STOP = 210;
    private static final int STATE_PLAY_PLAYING = 320;
    private static final int STATE_PLAY_PAUSE = 330;
    private static final int STATE_PLAY_STOP = 310;

    /**
     * The only message type timerHandler reacts to; it is removed before each new send so that
     * only one tick chain is pending.
     */
    private static final int MESSAGE_TIMER = 100;


    private View recordRootView = null;
    private ImageView recordOperateIcon = null;
    private TextView recordStatusText = null;
    private TextView recordTimeText = null;
    private View recordFinishButton = null;

    //播放相关控件
    private View playRootView = null;
    private ImageView playOperateIcon = null;
    private ImageView playStopButton = null;
    private SeekBar playProgressBar = null;
    private TextView playCurrentText = null;
    private TextView playTotalText = null;

    /**
     * Must be set before a recording is finished, because stopRecording calls it without a null
     * check inside its catch-all.
     */
    private FilePathCallback callback;
    /**
     * Segment files in recording order; mergeSegments joins them in this order and deleteSegments
     * empties the list.
     */
    private ArrayList<File> recordSegments = new ArrayList<>();
    private Activity activity = null;
    /**
     * Starts as ready, which is neither recording nor playing, so the timer does nothing until a
     * start method runs.
     */
    private int state = STATE_RECORAD_READY;
    //拖动播放控件时暂存的状态
    private int modeBeforeSeek;

    //录音的相关变量
    private MediaRecorder recorder = null;
    private String segmentStartTime;   //每个录音分段的开始录制时间

    //播放的相关变量
    private MediaPlayer player = null;
    private String playPath;

    /**
     * Whole seconds added up by the timer across all segments; it is cleared only by
     * startRecording(true), so pause and resume keep counting on.
     */
    private long recordedSeconds = 0;

    /**
     * Given to FileUtils.recAudioPath to locate both the segment files and the merged file.
     */
    private String basePath = "";

    public void setCallback(FilePathCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Looks up every control in the activity's layout and attaches a listener only to the controls
     * that were found.
     */
    public VoiceRecordPanel(Activity act, final String filePath) {
        activity = act;
        basePath = filePath;
        //录音面板控件的初始化
        recordRootView = activity.findViewById(R.id.unit_voice_record_root);
        recordOperateIcon = (ImageView) activity.findViewById(R.id.unit_voice_record_operate);
        recordStatusText = (TextView) activity.findViewById(R.id.unit_voice_record_text);
        recordTimeText = (TextView) activity.findViewById(R.id.unit_voice_record_time);
        recordFinishButton = activity.findViewById(R.id.unit_voice_record_finish);

        //播放相关控件初始化
        playRootView = activity.findViewById(R.id.unit_voice_play_root);
        playOperateIcon = (ImageView) activity.findViewById(R.id.unit_voice_play_operate);
        playStopButton = (ImageView) activity.findViewById(R.id.unit_voice_play_stop);
        playProgressBar = (SeekBar) activity.findViewById(R.id.unit_voice_play_progress);
        playCurrentText = (TextView) activity.findViewById(R.id.unit_voice_play_current);
        playTotalText = (TextView) activity.findViewById(R.id.unit_voice_play_total);


        if (recordOperateIcon != null) {
            recordOperateIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // While recording, a tap stops and releases the recorder, which closes the
                    // current segment file. In any other state it begins a new segment with init
                    // false, so the earlier segments and seconds are kept.
                    if (state == STATE_RECORAD_RECORDING) {
                        state = STATE_RECORAD_RECORDING_PAUSE;
                        stopRecorder(recorder, true);
                        recorder = null;
                        recordStatusText.setText("已暂停");
                        recordOperateIcon.setImageResource(R.drawable.voice_pause);
                    } else  {
                        startRecording(false);
                    }
                }

            });
        }

        if (recordFinishButton != null)
            recordFinishButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopRecording();
                }


            });

        if (playOperateIcon != null)
            playOperateIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles between playing and paused on the same player. From the stopped
                    // state it builds a new player for playPath and resumes at the seek bar's
                    // current progress.
                    if (state == STATE_PLAY_PLAYING) {
                        state = STATE_PLAY_PAUSE;
                        pausePlayer(player);
                        playOperateIcon.setImageResource(R.drawable.voice_play);
                    } else if (state == STATE_PLAY_PAUSE) {
                        state = STATE_PLAY_PLAYING;
                        startPlayer(player);
                        playOperateIcon.setImageResource(R.drawable.voice_pause);
                        // Starts the tick chain again after a resume; removing first avoids a
                        // second chain running.
                        timerHandler.removeMessages(MESSAGE_TIMER);
                        timerHandler.sendEmptyMessage(MESSAGE_TIMER);
                    } else if (state == STATE_PLAY_STOP) {
                        if (!TextUtils.isEmpty(playPath))
                            startPlayback(false, playPath);
                    }
                }


            });

        if (playStopButton != null)
            playStopButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The panel is hidden in finally, so it closes even if stopping the player
                    // throws.
                    try {
                        timerHandler.removeMessages(MESSAGE_TIMER);
                        state = STATE_PLAY_STOP;
                        playOperateIcon.setImageResource(R.drawable.voice_play);
                        playCurrentText.setText("00:00:00");
                        stopPlayer(player, true);
                        player = null;

                    } catch (Exception e) {
                    } finally {
                        playRootView.setVisibility(View.GONE);
                    }
                }


            });

        if (playProgressBar != null)
            playProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Called for user drags and for the timer's own setProgress. Progress is in
                    // milliseconds, so 83500 shows as 83 s, that is "00:01:23".
                    timerHandler.removeMessages(MESSAGE_TIMER);
                    TimeMethod ts = TimeMethod.timeSpanSecond(progress / 1000);
                    playCurrentText.setText(String.format("%02d:%02d:%02d", ts.mSpanHour, ts.mSpanMinute, ts.mSpanSecond));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    timerHandler.removeMessages(MESSAGE_TIMER);
                    // The state is saved so that releasing the thumb resumes only a player that
                    // was playing when the drag began.
                    modeBeforeSeek = state;
                    if (modeBeforeSeek == STATE_PLAY_PLAYING)
                        pausePlayer(player);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek bar's maximum is the duration in milliseconds, so its progress can
                    // be passed straight to seekTo.
                    seekPlayer(player, playProgressBar.getProgress());
                    if (modeBeforeSeek == STATE_PLAY_PLAYING) {
                        startPlayer(player);
                        timerHandler.sendEmptyMessage(MESSAGE_TIMER);
                    }
                }


            });
    }

    /**
     * With init true, the old seconds and segment files are discarded first; with false, the new
     * segment is added to the current recording.
     */
    public void startRecording(boolean init) {
        System.out.println("sessionRecord====");
        if (init) {
            recordedSeconds = 0;
            deleteSegments(recordSegments);
        }

        // Releasing any earlier recorder or player here keeps at most one media object alive.
        stopRecorder(recorder, true);
        recorder = null;
        stopPlayer(player, true);
        player = null;

        if (playRootView != null) {
            playRootView.setVisibility(View.GONE);
        }
        recordRootView.setVisibility(View.VISIBLE);
        recordOperateIcon.setImageResource(R.drawable.voice_record);

        recorder = new MediaRecorder();
        File file = prepareRecorder(recorder, true);
        // The file is null when the recorder is null or prepare or start throws inside
        // prepareRecorder; then the panel is hidden and the failure shown.
        if (file != null) {
            recordStatusText.setText(BaseApplication.getInstance().getString(R.string.recording));
            state = STATE_RECORAD_RECORDING;
            // Taken only after the recorder has started, so the first tick measures from the real
            // start of this segment.
            segmentStartTime = TimeMethod.getTimeStrFromMillis(System.currentTimeMillis());

            // Only segments that started successfully join the merge list.
            recordSegments.add(file);
            timerHandler.removeMessages(MESSAGE_TIMER);
            timerHandler.sendEmptyMessage(MESSAGE_TIMER);
        } else {
            recordRootView.setVisibility(View.GONE);
            ToastUtils.showLong(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.record_fail));
        }
    }

    /**
     * Stops the current segment and hides the panel. It then either reports a too-short recording
     * or merges and delivers the file, and any exception inside is swallowed.
     */
    public void stopRecording() {
        try {
            timerHandler.removeMessages(MESSAGE_TIMER);
            state = STATE_RECORAD_RECORDING_STOP;
            stopRecorder(recorder, true);
            recorder = null;

            if (recordRootView != null) {
                recordRootView.setVisibility(View.GONE);
            }

            // Only a recording under one whole second gets the "too short" message.
            if (recordedSeconds == 0) {
                // In this branch the segment files stay on disk and in the list until the next
                // startRecording(true).
                Toast.makeText(activity, BaseApplication.getInstance().getString(R.string.time_too_short), Toast.LENGTH_SHORT).show();
            } else {
                // Segments are deleted only after a non-empty merge; on failure they remain for a
                // later attempt.
                File file = mergeSegments(recordSegments);
                if ((file != null) && ( file.length() > 0)) {
                    deleteSegments(recordSegments);
                    // Delivered twice, once as the File and once as its absolute path, through the
                    // two onFileReady overloads.
                    callback.onFileReady(file);
                    callback.onFileReady(file.getAbsolutePath());
                } else {
                    ToastUtils.showLong(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.record_fail));
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Shows the play panel and plays path with a new player. init true starts at 0, while false
     * resumes at the seek bar's position. An empty path returns before any view or state changes.
     */
    public void startPlayback(boolean init, String path) {
        if (TextUtils.isEmpty(path))
            return;
        playPath = path;
        try {
            playRootView.setVisibility(View.VISIBLE);
            if (recordRootView != null)
                recordRootView.setVisibility(View.GONE);
            playOperateIcon.setImageResource(R.drawable.voice_pause);
            playCurrentText.setText("00:00:00");

            stopRecorder(recorder, true);
            recorder = null;
            stopPlayer(player, true);
            player = null;

            player = new MediaPlayer();
            // Set before prepare so that the end of playback resets the panel.
            player.setOnCompletionListener(completionListener);
            if (prepareDataSource(player, path)) {
                state = STATE_PLAY_PLAYING;
                TimeMethod ts = TimeMethod.timeSpanSecond(player.getDuration() / 1000);
                playTotalText.setText(String.format("%02d:%02d:%02d", ts.mSpanHour, ts.mSpanMinute, ts.mSpanSecond));
                // The floor of 1 keeps the maximum positive when getDuration reports 0 or -1. A
                // 83500 ms file gives a maximum of 83500 and a total of "00:01:23".
                playProgressBar.setMax(Math.max(1, player.getDuration()));
                if (init) {
                    playProgressBar.setProgress(0);
                    seekPlayer(player, 0);
                } else
                    seekPlayer(player, playProgressBar.getProgress());

                // The timer runs only if start succeeded, so a failed start leaves the bar still.
                if (startPlayer(player)) {
                    timerHandler.removeMessages(MESSAGE_TIMER);
                    timerHandler.sendEmptyMessage(MESSAGE_TIMER);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates a timestamp-named .amr file in the recording folder and appends each segment's bytes
     * to it in list order. It returns that file even when writing fails, which is why the caller
     * checks the length.
     */
    private File mergeSegments(ArrayList<File> list) {
        //合并的目标文件
        String timeName = TimeMethod.getTime();
        String recFilePath = FileUtils.recAudioPath(basePath);
        File recDirFile = FileUtils.recAudioDir(recFilePath);
        File resFile = new File(recDirFile, timeName + ".amr");
        FileOutputStream fileOutputStream = null;
        if (!resFile.exists()) {
            try {
                resFile.createNewFile();
            } catch (IOException e) {
            }
        }
        try {
            fileOutputStream = new FileOutputStream(resFile);
        } catch (IOException e1) {
        }
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                // An empty segment gets a zero-length buffer, so read returns 0 and nothing is
                // written. The next segment is then still treated as the first one and keeps its
                // header.
                byte[] myByte = new byte[fileInputStream.available()];
                int length = myByte.length;
                // A merged file that is still empty means no header has been written yet, so this
                // segment is copied whole.
                if (resFile.length() == 0) {
                    while (fileInputStream.read(myByte) > 0) {
                        fileOutputStream.write(myByte, 0, length);
                    }
                } else {
                    //后续分段跳过开头6字节的AMR文件头，所以从6开始写
                    while (fileInputStream.read(myByte) > 0) {
                        // Every segment after the first non-empty one drops its first 6 bytes, the
                        // AMR file header. Only that segment's header stays, so the merged file has
                        // one header. With two 1000-byte segments the result is 1000 + 994 = 1994
                        // bytes. This relies on the whole file being read in a single call into a
                        // buffer sized by available().
                        fileOutputStream.write(myByte, 6, length - 6);
                    }
                }
                // Each segment is completed before the next, whose header check reads
                // resFile.length().
                fileOutputStream.flush();
                fileInputStream.close();
            } catch (Exception e) {
                // A segment that cannot be read is skipped and the merge goes on with the rest.
                e.printStackTrace();
            }
        }

        try {
            fileOutputStream.close();
        } catch (IOException e) {
        }
        return resFile;
    }

    /**
     * The list is cleared as well as the files deleted, so later merges cannot include stale
     * entries.
     */
    private void deleteSegments(ArrayList<File> list) {
        for (File file : list)
            file.delete();
        list.clear();
    }

    /**
     * Playback reached its end. Stopping, releasing and resetting the bar to 0 makes the play
     * button restart from the beginning through the stopped-state branch.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            state = STATE_PLAY_STOP;
            timerHandler.removeMessages(MESSAGE_TIMER);
            player.stop();
            player.release();
            playProgressBar.setProgress(0);
            playCurrentText.setText("00:00:00");
            playOperateIcon.setImageResource(R.drawable.voice_play);
        }
    };


    /**
     * One message per second while recording or playing; in any other state it does not
     * reschedule, so the chain ends by itself.
     */
    @SuppressLint("HandlerLeak")
    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MESSAGE_TIMER:
                        if (state == STATE_RECORAD_RECORDING) {
                            // Adds the span since segmentStartTime, then moves the start to that
                            // call's now time, so each tick counts only the time since the
                            // previous tick.
                            TimeMethod ts = TimeMethod.timeSpanToNow(segmentStartTime);
                            recordedSeconds += ts.mDiffSecond;
                            segmentStartTime = TimeMethod.getTimeStrFromMillis(ts.mNowTime);


                            ts = TimeMethod.timeSpanSecond(recordedSeconds);
                            recordTimeText.setText(String.format("%02d:%02d:%02d", ts.mSpanHour, ts.mSpanMinute, ts.mSpanSecond));
                            timerHandler.sendEmptyMessageDelayed(MESSAGE_TIMER, 1000);
                        } else if (state == STATE_PLAY_PLAYING) {
                            // The position is in milliseconds and matches the seek bar's maximum,
                            // which is set from the duration.
                            int current = player.getCurrentPosition();
                            playProgressBar.setProgress(current);
                            TimeMethod ts = TimeMethod.timeSpanSecond(current / 1000);
                            playCurrentText.setText(String.format("%02d:%02d:%02d", ts.mSpanHour, ts.mSpanMinute, ts.mSpanSecond));
                            timerHandler.sendEmptyMessageDelayed(MESSAGE_TIMER, 1000);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Returns false if setting the data source or preparing throws; startPlayback then leaves the
     * state unchanged and does not start.
     */
    private boolean prepareDataSource(MediaPlayer mp, String file) {
        boolean result = false;
        try {
            mp.setDataSource(file);
            mp.prepare();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Each media helper below ignores a null object and reports success only if the call did not
     * throw.
     */
    private boolean startPlayer(MediaPlayer mp) {
        boolean result = false;
        try {
            if (mp != null) {
                mp.start();
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A negative position is ignored and returns false.
     */
    private boolean seekPlayer(MediaPlayer mp, int pos) {
        boolean result = false;
        try {
            if ((mp != null) && (pos >= 0)) {
                mp.seekTo(pos);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * With release true the player cannot be reused, so callers also set their field to null.
     */
    public boolean stopPlayer(MediaPlayer mp, boolean release) {
        boolean result = false;
        try {
            if (mp != null) {
                mp.stop();
                if (release)
                    mp.release();
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    private boolean pausePlayer(MediaPlayer mp) {
        boolean result = false;
        try {
            if (mp != null) {
                mp.pause();
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Stopping a recorder that has not recorded can throw; that is swallowed and false is
     * returned.
     */
    private boolean stopRecorder(MediaRecorder mr, boolean release) {
        boolean result = false;
        try {
            if (mr != null) {
                mr.stop();
                if (release)
                    mr.release();
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Source, format, encoder, output file and then prepare are set in the order MediaRecorder
     * requires. It returns null if any step or the start throws, and the file itself is written by
     * the recorder.
     */
    private File prepareRecorder(MediaRecorder mr, boolean start) {
        File recFile = null;
        try {
            if (mr == null)
                return recFile;
            String path = FileUtils.recAudioPath(basePath);
            recFile = new File(path, TimeMethod.getTime() + ".amr");

            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(recFile.getAbsolutePath());
            mr.prepare();

            if (start)
                mr.start();
        } catch (Exception e) {
            recFile = null;
        }

        return recFile;
    }

}
