/*
 * Push-to-talk button: a long press starts recording through the shared AudioRecorder, whose start
 * callback goes through a handler that shows the RecordDialogManager dialog and starts a
 * background timer. The timer adds 0.1 s per 100 ms tick and posts countdown messages, which
 * refresh the volume image and the last-seconds warning; once the limit passes, it posts a finish
 * message. Touch events move the button between its three display states. On release the file is
 * delivered to AudioFinishListener, deleted if the finger was outside, or discarded if shorter
 * than 0.8 s, and resetState then clears all per-gesture flags.
 */
package com.norrivo.first.to.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.norrivo.first.to.utils.FileUtils;
import com.jz.jiaoyou.R;

public class AudioRecordButton extends Button implements AudioRecorder.RecordStartListener {
	private int state = 1;// 1显示长按说话 2 显示手指上滑取消 3 显示松开手指取消发送
	private boolean recording = false;
	private float recordTime = 0;
	private RecordDialogManager dialog;
	private AudioRecorder recorder;
	private AudioFinishListener finishListener;
	/**
	 * Set when the timer ended the recording, so a later release does not stop or report it again.
	 */
	private boolean recordFinished = false;
	private boolean longPressed;
	/**
	 * Limit in seconds; recordTime above it triggers the automatic finish. warnTime is the
	 * remaining-seconds threshold for the countdown text and the single vibration.
	 */
	private int maxTime = 15;
	private int warnTime = 5;
	boolean vibrated;
	private boolean canRecord = false;
	private boolean hasPermission = false;

	public boolean getCanRecord() {
		return canRecord;
	}

	public void setCanRecord(boolean canRecord) {
		this.canRecord = canRecord;
	}

	public void setHavePersion(boolean persion) {
		hasPermission = persion;
	}

	public boolean isInEditMode() {
		return true;
	}

	public AudioRecordButton(Context context) {
		this(context, null);
	}

	Context context;

	public AudioRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 初始化录音对话框管理
		dialog = new RecordDialogManager(getContext());
		String dir = FileUtils.getAppRecordDir(context).toString();
		recorder = AudioRecorder.getInstance(dir);
		recorder.setListener(this);
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true when recording is not allowed consumes the long click; after
				// starting a recording it returns false.
				if (getCanRecord() && hasPermission) {
					longPressed = true;
					recorder.startRecording();
					return false;
				}
				return true;
			}
		});

	}

	/**
	 * 设置录音完成监听
	 */
	public void setAudioFinishRecorderListener(AudioFinishListener listener) {
		this.finishListener = listener;
	}

	public interface AudioFinishListener {
		void onFinish(float recordTime, String filePath);
	}

	private Vibrator vibrator;

	private void updateCountdown() {
		// Example: recordTime 10.3 gives (int) 4.7 = 4, which is below warnTime 5, so the phone
		// vibrates once per gesture and the text shows 4 seconds left.
		int remainTime = (int) (maxTime - recordTime);
		if (remainTime < warnTime) {
			if (vibrated == false) { // 需要震动提醒
				vibrated = true;
				vibrate();
			}
			dialog.getVolumeText().setText("还可以说" + remainTime + "秒  ");
		}
	}

	private void vibrate() {
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = { 100, 400, 100, 400 }; // 停止 开启 停止 开启
		vibrator.vibrate(pattern, -1); // -1 表示不重复
	}

	@Override
	public void onStart() {
		// AudioRecorder calls this only after recording has actually started; posting to the
		// handler runs the dialog and timer start on the handler's thread.
		handler.sendEmptyMessage(MSG_START);
	}

	private static final int MSG_START = 0x110;
	private static final int MSG_COUNTDOWN = 0x111;
	private static final int MSG_FINISH = 4;

	/**
	 * 计时器线程
	 */
	private Runnable timerRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs on its own thread until resetState clears recording; each tick adds 0.1 s, so
			// reaching the 15 s limit takes roughly 150 ticks.
			while (recording) {
				try {
					if (recordTime > maxTime) {
						handler.sendEmptyMessage(MSG_FINISH);
						return;
					} else {
						Thread.sleep(100);
						recordTime += 0.1f;
						handler.sendEmptyMessage(MSG_COUNTDOWN);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_START:
				// 显示录音对话框
				dialog.showDialog();
				// recording is set only here, after the recorder has confirmed the start; the flag
				// gates MOVE handling and the timer loop.
				recording = true;
				// 开启录音计时线程
				new Thread(timerRunnable).start();
				break;
			case MSG_COUNTDOWN:
				updateCountdown();
				dialog.setVolumeLevel(recorder.getVolume(7));
				break;
			// Automatic stop at the limit: the file is kept and delivered, then resetState clears
			// recording, which also ends the timer loop.
			case MSG_FINISH:
				recordFinished = true;
				dialog.dismissDialog();
				recorder.stopRecording();
				// 回调录音已完成监听器
				finishListener.onFinish(recordTime, recorder.getOutputPath());
				resetState();
				break;
			// Posted 1300 ms after the too-short hint so the hint stays visible for a while before
			// the dialog closes.
			case 0x112:// 录音时间太短 关闭提示框
				dialog.dismissDialog();
				break;
			}
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Changes the button text on touch; the dialog hint appears only if recording is
			// already active.
			setState(2);
			break;
		case MotionEvent.ACTION_MOVE:
			if (recording) {
				// 滑动到外部
				if (isOutOfBounds(x, y)) { // 滑动到view外部
					setState(3); // 取消录音
				} else { // 回到录音按钮内部(即跳出外部)
					if (!recordFinished) {
						setState(2); // 正常录音
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap without a long press never started recording, so only the state is reset.
			if (!longPressed) {
				resetState();
				return super.onTouchEvent(event);
			}
			// Example: release at recordTime 0.5 shows the too-short hint and deletes the file; a
			// release before recording began is handled the same way.
			if (!recording || recordTime < 0.8f) { // 录音时间小于0.8秒
				dialog.showTooShortHint();
				recorder.cancelRecording(); // 取消录音
				handler.sendEmptyMessageDelayed(0x112, 1300);
			} else {
				// State 2 keeps the file and reports it; state 3 (finger moved outside) deletes
				// it.
				if (state == 2) {
					if (recordFinished) { // 时间耗完自动结束
						return super.onTouchEvent(event);
					}
					dialog.dismissDialog(); // 关闭录音提示框
					recorder.stopRecording(); // 关闭录音
					// 回调录音已完成监听器
					if (finishListener != null) {
						finishListener.onFinish(recordTime,
								recorder.getOutputPath());
					}
				} else if (state == 3) {
					recorder.cancelRecording(); // 取消录音
					dialog.dismissDialog(); // 关闭录音提示框
				}
			}
			resetState(); // 恢复初始状态
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 恢复初始状态
	 */
	private void resetState() {
		recording = false;
		setState(1);
		longPressed = false;
		recordTime = 0;
		recordFinished = false;
		vibrated = false;
	}

	/**
	 * Horizontally the limits are the view edges; vertically the finger may stray 50 px above or
	 * below, so y = -40 counts as inside and y = -60 as outside.
	 */
	private boolean isOutOfBounds(int x, int y) {
		return (x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50);
	}

	/**
	 * 设置按钮状态
	 * 
	 * @param state
	 */
	private void setState(int state) {
		// Acts only when the state changes. State 1 resets just the text and leaves the background
		// and text color set by state 2.
		if (this.state != state) {
			this.state = state;
			switch (this.state) {
			case 1:
				setText(context.getString(R.string.long_click_record));
				break;
			case 2:
				setBackgroundColor(Color.rgb(205, 205, 205));
				setText(R.string.hang_up_finsh);
				setTextColor(Color.WHITE);
				if (recording) {
					dialog.showRecordingHint();
				}
				break;
			case 3:
				setText(R.string.release_cancel);
				dialog.showCancelHint();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onPreDraw() {

		return super.onPreDraw();
	}
}
