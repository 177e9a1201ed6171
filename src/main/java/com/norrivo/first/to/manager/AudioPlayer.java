/*
 * Plays one audio file at a time through a single shared MediaPlayer, which play reuses by
 * resetting it and stop releases so that the next play builds a fresh one.
 */
package com.norrivo.first.to.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer { 
	private static MediaPlayer player;
	/**
	 * 播放指定文件
	 * @param filePathString
	 */
	public static void play(String filePathString,
			MediaPlayer.OnCompletionListener onCompletionListener){
		  // A new player is created and given the error listener only when none exists; otherwise
		  // reset returns the existing one to idle so a new data source can be set.
		  if(player==null){
			  player= new MediaPlayer();
			  player.setOnErrorListener(new MediaPlayer.OnErrorListener() { 
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// Returning false lets the player also invoke the completion listener
						// after an error.
						player.reset();  
						return false;
					}
				}); 
		 }else{
			 player.reset();
		 }
		   
		try {  
			player.setAudioStreamType(AudioManager.STREAM_MUSIC); 
			player.setOnCompletionListener(onCompletionListener); 
			player.setDataSource(filePathString);  
			// prepare runs synchronously and blocks the caller; any failure in this block is
			// printed and swallowed.
			player.prepare(); 
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止播放
	 */
	public static void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}  
}
