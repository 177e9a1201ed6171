/*
 * Singleton wrapper around MediaRecorder that writes each recording to a new randomly named file
 * in a directory fixed by the first getInstance call. startRecording reports success through
 * RecordStartListener. stopRecording finalizes the file and keeps its path for getOutputPath,
 * while cancelRecording also deletes the file and clears the path.
 */
package com.norrivo.first.to.manager;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder {
	private static AudioRecorder instance;
	private MediaRecorder recorder;
	private String directory;
	private boolean recording;
	public RecordStartListener listener;
	private String  outputPath;

	private AudioRecorder(String dir) {
		directory = dir;
	}

	/**
	 * The dir argument is used only on the first call; later callers get the existing instance
	 * with its original directory.
	 */
	public static AudioRecorder getInstance(String dir) {
		if (instance == null) {
			synchronized (AudioRecorder.class) {
				if (instance == null) {
					instance = new AudioRecorder(dir);
				}
			}
		}
		return instance;
	}

	public void setListener(RecordStartListener listener) {
		this.listener = listener;
	}
	

	/**
	 * 开始录音
	 */
	public void startRecording() {
		try {
			// Cleared first so getVolume returns 1 until this start succeeds; if an exception is
			// thrown, the listener is never called.
			recording = false;
			File dir = new File(directory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String fileNameString =  generateFileName();
			File file = new File(dir, fileNameString);
			outputPath = file.getAbsolutePath();
			recorder = new MediaRecorder();
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			// 配置mediaRecorder相应参数
			recorder.prepare();
			System.out.println("录音开始======");
			// 开始录音
			recorder.start();
			recording = true; 
			if (listener != null) {
				listener.onStart(); 
			}
 
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 随机生成文件的名称
	 * 
	 * @return
	 */
	private   String generateFileName() {
		return UUID.randomUUID().toString() + ".amr";
	}

	public interface RecordStartListener {
		void onStart();
	}

	/**
	 * 返回声音大小，取值范围为 1 到 level+1
	 * 
	 * @param level
	 * @return
	 */
	public int getVolume(int level) {
		if (recording) { 
			try {
				// Scales the maximum amplitude since the last call (0 to 32767) into 1 to level.
				// With level 7, amplitude 16384 gives 114688 / 32768 = 3, plus 1 = 4. Any
				// exception, including one from a null recorder after stopRecording, falls back to
				// 1.
				return (recorder.getMaxAmplitude() * level) / 0x8000 + 1;
			} catch (Exception e) {

			}
		}
		return 1;
	}

	/**
	 * 停止录音
	 */
	public void stopRecording() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 取消录音
	 */
	public void cancelRecording() {
		stopRecording();
		if (outputPath != null) {
			File file = new File(outputPath);
			// Clearing the path makes getOutputPath return null after a cancel.
			file.delete();
			outputPath = null;
		}

	}
	public String getOutputPath(){
		return outputPath;
	}
}
