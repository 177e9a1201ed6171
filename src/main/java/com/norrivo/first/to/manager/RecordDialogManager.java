/*
 * Builds and drives the recording overlay dialog. showDialog inflates a fresh dialog and caches
 * its two panels, one for volume and one for cancel messages, and the hint methods switch which
 * panel is visible. The hint and volume methods act only while a dialog is showing, so calls
 * before showDialog or after dismissDialog do nothing.
 */
package com.norrivo.first.to.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jz.jiaoyou.R;

public class RecordDialogManager {
	private Context context;
	private Dialog dialog;
	private RelativeLayout volumeLayout;
	private TextView volumeText;
	private RelativeLayout cancelLayout;
	private TextView cancelText;

	public RecordDialogManager(Context context) {
		this.context = context;
	}

	public void showDialog() {
		// A new dialog and a new set of views are created on each call, replacing the cached view
		// references.
		dialog = new Dialog(context, R.style.Theme_audioDialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_manager, null);
		dialog.setContentView(view);
		volumeLayout = (RelativeLayout) view.findViewById(R.id.dm_rl_bg);
		volumeText = (TextView) view.findViewById(R.id.dm_tv_txt);
		cancelLayout = (RelativeLayout) view.findViewById(R.id.dm_rl_bg2);
		cancelText = (TextView) view.findViewById(R.id.dm_tv_txt2);
		dialog.show();
	}

	/**
	 * 显示录音提示对话框
	 */
	public void showRecordingHint() {
		if (dialog != null && dialog.isShowing()) {
			volumeLayout.setVisibility(View.VISIBLE);
			volumeText.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			volumeLayout.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.yuyin_voice_1));
			volumeText.setText(R.string.up_for_cancel);
		}
	}

	/**
	 * 显示准备取消录音提示框
	 */
	public void showCancelHint() {
		if (dialog != null && dialog.isShowing()) {
			volumeLayout.setVisibility(View.GONE);
			volumeText.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.VISIBLE);
			cancelLayout.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.yuyin_cancel));
			cancelText.setText(R.string.want_to_cancle);
		}
	}

	/**
	 * 显示录音时间太短提示
	 */
	public void showTooShortHint() {
		if (dialog != null && dialog.isShowing()) {
			cancelLayout.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			volumeText.setVisibility(View.GONE);
			// Only the text changes here; the cancel panel keeps whatever background it last had.
			cancelText.setText(R.string.time_too_short);
		}
	}

	/**
	 * 关闭提示框对话框
	 */
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss(); 
			// Nulling the dialog turns later hint and volume calls into no-ops until showDialog
			// runs again.
			dialog = null;
		}
	}

	/**
	 * 设置音量级别
	 * 
	 * @param level
	 */
	public void setVolumeLevel(int level) {
		// Levels outside 1 to 5 map to 5, so the values 6 and 7 that getVolume(7) can return show
		// the loudest image.
		if (level <= 0 || level >= 6) {
			level = 5;
		}
		if (dialog != null && dialog.isShowing()) {
			// The drawable is found by name; for example, level 3 looks up yuyin_voice_3 in the
			// app package.
			String imageRes = "yuyin_voice_" + level;
			int imageId = context.getResources().getIdentifier(imageRes,
					"drawable", context.getPackageName()); 
				volumeLayout.setBackgroundResource(imageId);  
		}
	}

	/**
	 * Returns the view from the last showDialog; it stays set after dismiss and is null before the
	 * first show.
	 */
	public TextView getVolumeText() {
		return volumeText;
	}
}
