package com.zenrarel.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenrarel.ChristmasSlotsM.PlayGame;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayer {
	
	// Map containing all media players for the game.
	private Map<Integer, MediaPlayer> mediaPlayers_ = new HashMap<Integer, MediaPlayer>(20);
	int currentLoopCount = 0;
	/**
	 * 
	 * @param ctx : context 
	 * @param resource : resource id of sound
	 * @param isLoop : true for loop
	 * To play sound from resources.
	 */
	public void playSound(final Context ctx, final int resource,Boolean isLoop)
	{
			try {
				if (PlayGame.mAudioEnabled_)
				{
					synchronized (mediaPlayers_)
					{
						try 
						{
							// Obtain media player instance from pool. If not found, will create a new one.
							MediaPlayer mp = mediaPlayers_.get(resource);
							if (mp == null)
							{
								// Create a new media player for the requested audio resource.
								mp = MediaPlayer.create(ctx, resource);
								if (mp != null)
								{
									mediaPlayers_.put(resource, mp);
								}
							}

							if (mp != null)
							{
								mp.setLooping(isLoop);
								// Start playing the sound
								mp.start();
							}
						}
						catch (Exception ex)
						{
							
							ex.printStackTrace();
						}
					}
				}
			}
			catch (IllegalStateException e) {
				e.printStackTrace();
			}	
			
	}
	
	/**
	 * 
	 * @param ctx : context 
	 * @param resource : resource id of sound 
	 * @param positionMillis : position in milliseconds to start playing from
	 */
	
	public void playSoundFrom(final Context ctx, final int resource, int positionMillis)
	{
			try {
				if (PlayGame.mAudioEnabled_)
				{
					synchronized (mediaPlayers_)
					{

						try 
						{
							// Obtain media player instance from pool. If not found, will create a new one.
							MediaPlayer mp = mediaPlayers_.get(resource);
							if (mp == null)
							{
								// Create a new media player for the requested audio resource.
								mp = MediaPlayer.create(ctx, resource);
								if (mp != null)
								{
									mediaPlayers_.put(resource, mp);
								}
							}
							if (mp != null)
							{
								mp.seekTo(positionMillis);	
								mp.start();
							}

						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
			catch (IllegalStateException e) {

				e.printStackTrace();		
			}	
	}
	
	/**
	 * 
	 * @param ctx : context 
	 * @param resource : resource id of sound 
	 */
	
	public void pauseSound(final Context ctx, final int resource)
	{
			try {
				if (PlayGame.mAudioEnabled_)
				{
					synchronized (mediaPlayers_)
					{

						try 
						{
							// Obtain media player instance from pool.
							MediaPlayer mp = mediaPlayers_.get(resource);
							if (mp != null)
							{
								mp.pause();	
							}

						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
			catch (IllegalStateException e) {

				e.printStackTrace();		
			}	
	}
	
	MediaPlayer tempmediaPlayer;
	public void playAudioSingle(Context context, int resource,boolean crap) {
		
		synchronized (mediaPlayers_)
		{

		    tempmediaPlayer = mediaPlayers_.get( resource );
			if (tempmediaPlayer == null)
			{
				releaseMediaPlayers();
				// Create a new media player for the requested audio resource.
				tempmediaPlayer = MediaPlayer.create( context, resource );
				if (tempmediaPlayer != null)
				{
					mediaPlayers_.put( resource, tempmediaPlayer );
				}
			}
			else
				System.out.println("--------------NOTNOT--------------->>is media null");
			if (tempmediaPlayer != null)
			{
				if(tempmediaPlayer.isPlaying() )
					tempmediaPlayer.seekTo(0);
				
				tempmediaPlayer.start();
			}

		}
	
		
	}
	
	/**
	 * 
	 * @param ctx : context 
	 * @param resource : resource id of sound 
	 */
	
	public void pauseSoundFrom(final Context ctx, final int resource)
	{
			try {
				if (PlayGame.mAudioEnabled_)
				{
					synchronized (mediaPlayers_)
					{

						try 
						{
							// Obtain media player instance from pool.
							MediaPlayer mp = mediaPlayers_.get(resource);
							if (mp != null)
							{
								mp.pause();	
							}

						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
			catch (IllegalStateException e) {

				e.printStackTrace();		
			}	
	}
	
	public void playSound(final Context ctx, final int resource,Boolean isLoop,final int loopCount)
	{
			try {
				if (PlayGame.mAudioEnabled_)
				{
					synchronized (mediaPlayers_)
					{

						try 
						{
							// Obtain media player instance from pool. If not found, will create a new one.
							MediaPlayer mp = mediaPlayers_.get(resource);
							if (mp == null)
							{
								// Create a new media player for the requested audio resource.
								mp = MediaPlayer.create(ctx, resource);
								if (mp != null)
								{
									mediaPlayers_.put(resource, mp);
								}
							}

							if (mp != null)
							{
								mp.setLooping(isLoop);
								// Start playing the sound
								mp.start();
								
								if(loopCount>1){
									currentLoopCount = 0;
									mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										
										@Override
										public void onCompletion(MediaPlayer mp) {
											
											currentLoopCount++;
											
											if(currentLoopCount<loopCount){
												mp.start();
											}
											
										}
									});
								}
								
								
							}
						}
						catch (Exception ex)
						{
							
							ex.printStackTrace();
						}
					}
				}
			}
			catch (IllegalStateException e) {
				e.printStackTrace();
			}
			
	}
	
	public void releaseMediaPlayers()
	{
		synchronized (mediaPlayers_)

		{   
			for(Map.Entry<Integer, MediaPlayer> entry : mediaPlayers_.entrySet()) {
				MediaPlayer value = entry.getValue();
				if(value != null)
				value.release();
				
			}
			// Released players can no longer be used, so drop them from the pool.
			mediaPlayers_.clear();
		
		}
	
	}
	
	public void playAudioLooping(Context context, int resource,
			boolean isPlay) {
		synchronized (mediaPlayers_)
		{
			MediaPlayer mp = mediaPlayers_.get( resource );
			if (mp == null)
			{
				releaseMediaPlayers();
				// Create a new media player for the requested audio resource.
				mp = MediaPlayer.create( context, resource );
				if (mp != null)
				{
					mediaPlayers_.put( resource, mp );
				}
			}
			if (mp != null)
			{
				mp.setLooping(true);
				if(isPlay)
					mp.start();
				else if(mp.isPlaying())
					mp.pause();
			}
		}

		
	}
}
