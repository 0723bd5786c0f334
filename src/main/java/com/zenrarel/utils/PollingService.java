/*
 * Background service that asks a server whether stored offer track ids have been credited, and
 * adds the returned coin amounts to a stored total. onCreate reads the ids from a local SQLite
 * table, polls at once, and starts a timer that ticks once a minute and polls again every
 * repeatPoll minutes until maxPoll polls have run. Each poll runs a PollTask. Its onPostExecute
 * either credits the coins, deletes the credited rows and stops the service, or stops the service
 * after the last poll if nothing was credited. The isServiceRunning preference is set true in
 * onCreate.
 */
package com.zenrarel.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.zenrarel.common.HttpRequest;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollingService extends Service 
{	
	/**
	 * The pipe-joined track ids are appended directly after trackId=.
	 */
	private final String BASE_URL = "http://offers.example/radiumone?type=confirm&trackId=";
	private final String BASE_URL_RECONFIRM = "http://offers.example/radiumone?type=reconfirm&trackId=";
	private SharedPreferences settings;
	SharedPreferences.Editor editor;
	private int minutes;
	private int seconds;
	private int coinsReceived = 0 ;
	private String response;
	private int pollCount;
	private String trackIdPipeSeparated;
	private PollCountDown counter;
	private SQLiteDatabase myDatabase;
	String request = "ll";
	private String guid;
	JSONArray jsonKeys;
	private final String TAG = "PollingService";
	/**
	 * trackIdList holds every id read from the table, and trackIdsVerified collects the ones the
	 * server confirmed so they can be deleted.
	 */
	ArrayList<String> trackIdList = new ArrayList<String>();
	ArrayList<String > trackIdsVerified = new ArrayList<String>();
	/**
	 * Returns null, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) 
	{	

		return null;
	}
	@Override
	public void onCreate() 
	{
		System.out.println("service started");
		trackIdPipeSeparated = "";
		super.onCreate();
		settings = this.getSharedPreferences("PlayGame", Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean("isServiceRunning", true);
		editor.commit();

		seconds = 0;
		minutes = 0;
		SlotConstants.stopPolling = false;
		// The first poll sends the track ids, so they are read before it.
		getTrackIds();
		pollServer();
		// The timer lasts repeatPoll times maxPoll minutes plus 5 ms and ticks every minute; with
		// repeatPoll 5 and maxPoll 3 that is 15 minutes.
		counter = new PollCountDown(SlotConstants.repeatPoll * 60 * 1000 * SlotConstants.maxPoll  + 5 , 60000);
		counter.start();
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		counter.cancel();
		// Lets PlayGame start the service again, whichever way it stopped.
		editor.putBoolean("isServiceRunning", false);
		editor.commit();
		seconds = 0;
		minutes = 0;
	}

	// Service makes a server call using AsyncTask Task PollTask.execute(url)
	private final void pollServer()
	{
		pollCount++;
		// execute AsyncTask here.
		new PollTask().execute(new URL[] {});
	}
	/**
	 * Column 2 is track_id. For rows a, b and c the string becomes a|b|c; the last row gets no
	 * trailing pipe because rows equals count plus 1 there. An empty table leaves the string
	 * empty, and any failure is swallowed.
	 */
	private final void getTrackIds()
	{
		try
		{
			int count = 0;
			myDatabase = openOrCreateDatabase("radium.db",
					Context.MODE_PRIVATE, null);

			myDatabase
			.execSQL("Create table if not exists radium (id integer primary key autoincrement,time integer,track_id text)");
			Cursor result = myDatabase.query("radium", null, null, null, null, null, null);

			int rows = result.getCount();
			if(rows>0){

				result.moveToFirst();

				do{
					//trackIdList is used to compare the track Ids which server sent to us.
					trackIdList.add(result.getString(2));

					if(rows != count + 1)
						trackIdPipeSeparated = trackIdPipeSeparated + result.getString(2) + "|";
					else
						trackIdPipeSeparated = trackIdPipeSeparated + result.getString(2);

					count++;

				}while(result.moveToNext());
				Log.d("Pipe seperated-------->",trackIdPipeSeparated);
			}
			result.close();
		}

		catch(Exception e)
		{

		}
	}
	/**
	 * Reopens the database, walks every row and deletes each one whose track_id is in
	 * trackIdsVerified; a failure is swallowed and leaves the remaining rows in place.
	 */
	private final void cleanUpTrackIds()
	{
		try
		{
			myDatabase.close();
			myDatabase = openOrCreateDatabase("radium.db",
					Context.MODE_PRIVATE, null);

			Cursor result = myDatabase.query("radium", null, null, null, null, null, null);

			result.moveToFirst();
			do
			{
				if(trackIdsVerified.contains(result.getString(2)))
					myDatabase.delete("radium", "track_id = ?", new String[] { result.getString(2) });

			}while(result.moveToNext());
			result.close();
		}
		catch(Exception e)
		{

		}
	}


	class PollCountDown extends CountDownTimer
	{
		public PollCountDown(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			Log.e("Minutes increased---------->",minutes+"");

			minutes++;
			// With repeatPoll 5 and maxPoll 3, ticks poll at minutes 5 and 10 after the poll from
			// onCreate; at minute 15 pollCount is already 3, so no poll is made.
			if((minutes % SlotConstants.repeatPoll) == 0 && pollCount != SlotConstants.maxPoll && !SlotConstants.stopPolling)
				pollServer();

		}

		@Override
		public void onFinish()
		{
			// Reached when the whole window passes without onPostExecute stopping the service
			// first.
			counter.cancel();

			myDatabase.close();
			stopSelf();
		}

	}
	private class PollTask extends AsyncTask<URL, Integer, Long> 
	{
		@Override
		protected Long doInBackground(URL... urls) 
		{
			// Runs off the main thread and leaves the raw reply in the response field for
			// onPostExecute.
			String url = BASE_URL + trackIdPipeSeparated;
			System.out.print("URL pinged--------> " + url);			
			response = HttpRequest.makeHttpRequest(url);

			return null;
		}

		@Override
		protected void onPostExecute(Long result)
		{	
			try 
			{  	
				// Strips u' and single quotes before parsing; a reply that still does not parse
				// lands in the catch and counts as no coins.
				response = response.replace("u'", "");
				response = response.replace("'", "");
				Log.e("Alex's Response--------->", response);
				JSONObject jsonResponse = new JSONObject(response);
				JSONArray jsonArray = jsonResponse.getJSONArray("radium");
				Log.e("JSON Length-------->", jsonArray.length()+"");

				// Expects an object whose radium array holds entries with trackId and amount. Only
				// entries whose trackId was among those sent are credited, and their amounts are
				// summed.
				for(int x = 0; x < jsonArray.length(); x++)
				{
					//If server sent trackId's are same as client send trackId's only then give coins else dont.
					if(trackIdList.contains(jsonArray.getJSONObject(x).getString("trackId")))
					{
						trackIdsVerified.add(jsonArray.getJSONObject(x).getString("trackId"));
						coinsReceived = coinsReceived + jsonArray.getJSONObject(x).getInt("amount");
						Log.e("Amount recieved--------->", coinsReceived + "");
					}
				}
			}

			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			// On a credit, RadiumCredits grows by the sum, stopPolling blocks further ticks, and
			// the confirmed rows are deleted before the service stops.
			if(coinsReceived != 0)
			{
				counter.cancel();
				pollCount = 0;
				seconds = 0;
				minutes = 0;

				Utils.saveInttoPref(PollingService.this, "RadiumCredits", Utils.getIntfromPref(PollingService.this, "RadiumCredits") + coinsReceived);

				SlotConstants.stopPolling = true;
				coinsReceived = 0;
				cleanUpTrackIds();
				stopSelf();
				myDatabase.close();

			}
			else if(pollCount == SlotConstants.maxPoll)
			{
				// The last poll finished with nothing credited: the state is reset and the service
				// stops, leaving the rows for a later run.
				counter.cancel();
				pollCount = 0;
				seconds = 0;
				minutes = 0;
				coinsReceived = 0;

				editor.putBoolean("isServiceRunning", false);
				editor.commit();
				stopSelf();
				myDatabase.close();
			}
		}
	}
}
