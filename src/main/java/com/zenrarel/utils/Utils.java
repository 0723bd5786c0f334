/*
 * Static helpers for a game app. Most methods read or write one key in the private
 * SharedPreferences file "PlayGame", and each opens that file again and saves with a synchronous
 * commit. The remaining methods download and cache downsampled bitmaps, decrypt a JSON collection
 * file from external storage into a shared static field, check network and storage state,
 * hex-encode MD5 digests, format whole-dollar amounts and build device identifier strings. The
 * cash, credits and total-win setters also set the flag read by shouldUploadFirst, which marks the
 * saved state as pending upload. Several getters pick their defaults from the pro flag, so they
 * return different values after setisPro changes.
 */
package com.zenrarel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Utils {
	/**
	 * Starts null. getJSONFromSD replaces it only after a successful decrypt and parse, and leaves
	 * it unchanged on any failure.
	 */
	public static JSONObject collectionJsonObject = null;
	/**
	 * Reassigned on every getBitmap call from the storage state at that moment, so it can move
	 * between the external folder and the app cache from one call to the next.
	 */
	private static File cacheDir;

	/**
	 * Copies in 1024-byte chunks until read reports end of stream. Any exception ends the copy
	 * silently, and neither stream is closed here, so the caller owns closing both.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				// A read can return fewer bytes than the buffer holds, and only count bytes are
				// written, so a short final chunk is not padded with stale buffer contents.
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Mode 0 builds a three-stop light grey top-to-bottom gradient with a one-pixel white stroke.
	 * Mode 1 builds a two-stop red-to-dark gradient with no stroke. Any other mode returns null,
	 * so callers must pass 0 or 1 or handle null.
	 */
	public static GradientDrawable drawGradient(int mode) {

		GradientDrawable grad = null;

		if (mode == 0) {

			int[] col = { Color.parseColor("#EEEEEF"),
					Color.parseColor("#D9DADA"), Color.parseColor("#B8B7B9") };
			grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					col);
			grad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			grad.setGradientRadius(1);
			grad.setCornerRadii(new float[] { 3, 3, 3, 3, 3, 3, 3, 3 });
			grad.setCornerRadius(3);
			grad.setDither(true);
			grad.setStroke(1, Color.WHITE);

		} else if (mode == 1) {

			int[] col = { Color.parseColor("#CC0000"),
					Color.parseColor("#170000") };

			grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					col);

			grad.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			grad.setGradientRadius(1);

			grad.setCornerRadii(new float[] { 2, 2, 2, 2, 0, 0, 0, 0 });

			grad.setCornerRadius(2);

			grad.setDither(true);
		}

		return grad;
	}

	/**
	 * Uses a read-through cache: it first tries the cached file for this URL, and only on a miss
	 * downloads it into that file and decodes the result. Any exception during download returns
	 * null. A file that exists but cannot be decoded is downloaded again and overwritten.
	 */
	public static Bitmap getBitmap(String url, Context ctx) {
		Bitmap b = null;
		// When external storage is mounted, images go under a fixed folder there, the same folder
		// getJSONFromSD reads from. Otherwise they go to the app's private cache directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(android.os.Environment
					.getExternalStorageDirectory(), "Slotmachine");
		} else {

			cacheDir = ctx.getCacheDir();
		}
		if (!cacheDir.exists())
			cacheDir.mkdirs();
		// The file name is the decimal form of String.hashCode, which can be negative, so a name
		// such as "-12345" is normal.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		// decodeFile returns null for a missing file, because FileNotFoundException is caught as
		// an IOException, so null here means a cache miss.
		b = decodeFile(f);
		if (b != null) {
			return b;
		}

		try {
			InputStream is = new URL(url).openStream();
			// FileOutputStream truncates any existing file, so an unreadable cached copy is
			// replaced rather than appended to.
			OutputStream os = new FileOutputStream(f);
			CopyStream(is, os);
			os.close();
			is.close();
			b = decodeFile(f);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

		return b;
	}

	/**
	 * Decodes in two passes. The first reads only the image dimensions, with no pixel memory, to
	 * choose a power-of-two sample size. The second decodes at that reduced size. Returns null on
	 * any IOException, including a missing file.
	 */
	public static Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			// A separate stream is opened for each pass because the bounds decode consumes the
			// first one.
			FileInputStream boundsStream = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsStream, null, o);
			boundsStream.close();

			// find the sample scale by halving the size down to the required size
			final int REQUIRED_SIZE = 70;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while both halves stay at least 70. For a 500x300 image: 250x150
			// gives scale 2, 125x75 gives scale 4, then 62 is below 70, so scale 4 yields about
			// 125x75. An image with either side under 140 keeps scale 1. If the bounds decode
			// failed, the dimensions are -1, and -1/2 is 0, so scale stays 1.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream imageStream = new FileInputStream(f);
			b = BitmapFactory.decodeStream(imageStream, null, o2);
			imageStream.close();
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * Returns true only when the file exists, decryption returns non-null and the text parses as a
	 * JSON object. A missing file returns false without touching collectionJsonObject.
	 */
	public static boolean getJSONFromSD() {

		Boolean isOK = false;

		File sdcard = Environment.getExternalStorageDirectory();

		String path = sdcard.toString() + "/Slotmachine"
				+ "/Slotmachinecollections.json";
		File file = new File(path);
		if (file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(path);

				BufferedReader in = new BufferedReader(new InputStreamReader(
						fis));
				// Every line, including the last, gets the platform line separator appended, so
				// the text passed to decrypt always ends with one even if the file did not.
				StringBuffer sb = new StringBuffer("");
				String line = null;
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null) {
					sb.append(line + NL);
				}
				in.close();
				String jsonstr = sb.toString();
				fis.close();
				try {

					// Decrypts with SimpleCrypto using a fixed key literal. A null result is
					// treated as failure before any parsing.
					String decrypt = SimpleCrypto.decrypt("YOUR_COLLECTIONS_KEY",
							jsonstr);
					if (decrypt == null)
						return false;
					collectionJsonObject = new JSONObject(decrypt);
					isOK = true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return isOK;
	}

	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected. No active network leaves the result false. The ConnectivityManager lookup is used
	 * without a null check.
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Get Connectivity Manager
		boolean value = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Details of the currently active default datA network
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

		// If there is a default data network
		if (activeNetwork != null) {

			// If Network is available
			if (activeNetwork.isAvailable()) {

				// If you want to additionally check for connection
				if (activeNetwork.isConnected()) {
					value = true;
				} else {
					value = false;
				}

			} else {
				// Network Not Available
				value = false;
			}

		}

		return value;
	}

	public static boolean checkFsWritable() {
		// Create a temporary file to see whether a volume is really writeable.
		// It's important not to put it in the root directory which may have a
		// limit on the number of files.
		String directoryName = Environment.getExternalStorageDirectory()
				.toString() + "/DCIM";
		File directory = new File(directoryName);
		// If DCIM does not exist, it is created here, and a failed creation already counts as not
		// writable. A directory created here stays behind even when the probe later fails.
		if (!directory.isDirectory()) {
			if (!directory.mkdirs()) {
				return false;
			}
		}
		File f = new File(directoryName, ".probe");
		try {
			// Remove stale file if any
			if (f.exists()) {
				f.delete();
			}
			// createNewFile returns false if the name still exists, for example when the earlier
			// delete failed, and that also counts as not writable.
			if (!f.createNewFile()) {
				return false;
			}
			f.delete();
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Shorthand that requires write access, so it runs the file probe whenever storage is mounted.
	 */
	public static boolean hasStorage() {
		return hasStorage(true);
	}

	/**
	 * When mounted, requireWriteAccess decides whether the DCIM probe runs. A read-only mount
	 * counts only when write access is not required. Every other state returns false.
	 */
	public static boolean hasStorage(boolean requireWriteAccess) {
		String state = Environment.getExternalStorageState();

		boolean retVal = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			retVal = requireWriteAccess ? checkFsWritable() : true;
		} else if (!requireWriteAccess
				&& Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			retVal = true;
		}

		return retVal;

	}

	/**
	 * Returns the MD5 digest as 32 lower-case hex characters, two per byte, high nibble first.
	 * getBytes uses the platform default charset, so non-ASCII input hashes the bytes of that
	 * charset. An empty string comes back only when MD5 is unavailable.
	 */
	public static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xF0 before shifting stops a negative byte from sign-extending. For
				// byte 0xFF, 0xF0 shifted right by 4 is 15, giving 'f'. For 0x3A the two calls
				// give "3a".
				hexString.append(getChar((messageDigest[i] & 0xF0) >> 4));
				hexString.append(getChar(messageDigest[i] & 0xF));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Expects a nibble from 0 to 15: values 0 to 9 map to '0' to '9', and 10 to 15 map to 'a' to
	 * 'f'.
	 */
	public static char getChar(int x) {
		if (x < 10) {
			return (char) (x + '0');
		}
		return (char) ((x - 10) + 'a');
	}

	/**
	 * Returns whatever TelephonyManager reports, possibly null. getDeviceId covers the null case
	 * with its fallbacks.
	 */
	public static String getIMEI(Context ctx) {
		TelephonyManager TelephonyMgr = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String m_szImei = TelephonyMgr.getDeviceId(); // Requires
														// READ_PHONE_STATE

		return m_szImei;
	}

	/**
	 * The MAC comes back colon-separated, and getDeviceId strips the colons before use.
	 */
	public static String getMACAddress(Context ctx) {

		WifiManager wm = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		String m_szWLANMAC = wm.getConnectionInfo().getMacAddress(); // Requires
																		// ACCESS_WIFI_STATE

		return m_szWLANMAC;
	}

	/**
	 * Builds 16 characters from the stored secret key, taking index length % (i + 1) for i from 0
	 * to 15. The positions depend only on the key length. With a 20-character key the first eight
	 * indices are 0, 0, 2, 0, 0, 2, 6, 4. A key shorter than 16 characters fails: once i + 1
	 * exceeds the length, the index equals the length and charAt throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getStringTokenFromRandomKey(Context ctx) {
		String str = "";
		String secretKeyFrmPref = getSecretKey(ctx);
		for (int i = 0; i < 16; i++) {
			int j = secretKeyFrmPref.length() % (i + 1);
			str += secretKeyFrmPref.charAt(j);

		}

		return str;
	}

	/**
	 * Same index rule as getStringTokenFromRandomKey, applied to a fixed literal instead of the
	 * stored key, so the result never changes between calls.
	 */
	public static String getStringTokenFromDefinedKey() {
		String helloString = "YOUR_DEFINED_AUTH_KEY";
		String str = "";
		for (int i = 0; i < 16; i++) {
			int j = helloString.length() % (i + 1);
			str += helloString.charAt(j);

		}

		return str;
	}

	/**
	 * Formats as US currency with no fraction digits, so 1234567 becomes "$1,234,567".
	 */
	public static String convertNumbersToDollars(int numbers) {

		double dollars = numbers;

		NumberFormat dollarFormat = NumberFormat
				.getCurrencyInstance(Locale.US);

		dollarFormat.setMinimumFractionDigits(0);
		dollarFormat.setMaximumFractionDigits(0);

		return (dollarFormat.format(dollars));

	}

	/**
	 * Parses with the same US currency pattern, so "$1,234" gives 1234. Input that the currency
	 * pattern cannot parse logs the ParseException and returns 0, and intValue truncates any
	 * parsed fraction.
	 */
	public static int convertDollarsToInt(String dollars) {
		int numbers = 0;
		NumberFormat dollarFormat = NumberFormat
				.getCurrencyInstance(Locale.US);

		dollarFormat.setMinimumFractionDigits(0);
		dollarFormat.setMaximumFractionDigits(0);

		try {
			numbers = dollarFormat.parse(dollars).intValue();
		} catch (ParseException e) {

			e.printStackTrace();

		}
		return numbers;

	}

	/**
	 * Besides storing cash, marks state as pending upload through updateShouldUploadFirst.
	 */
	public static void saveCashInHandValue(int cashValue, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("cash", cashValue);
		prefsEditor.commit();

		updateShouldUploadFirst(context, true);
	}

	public static int getCashValueFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		// A value never saved reads as 0.
		int cash = myPrefs.getInt("cash", 0);
		return cash;

	}

	public static void saveCoinsValue(int coinsValue, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("coins", coinsValue);
		prefsEditor.commit();
	}

	public static int getCoinsValueFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		int coins = myPrefs.getInt("coins", 0);
		return coins;

	}

	/**
	 * The key spelling must match saveSponsorPayTransactionId exactly. An unset id reads as an
	 * empty string, not null.
	 */
	public static String getSponsorPayTransactionIdFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		String sponsorPayTransactionId = myPrefs.getString(
				"sponserPayTransationId", "");
		return sponsorPayTransactionId;

	}

	/**
	 * Uses a key separate from the plain transaction id, with the same empty-string default.
	 */
	public static String getSponsorPayTransactionIdCreditsFromPref(
			Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		String sponsorPayTransactionId = myPrefs.getString(
				"sponserPayTransationIdCredits", "");
		return sponsorPayTransactionId;

	}

	public static void saveSponsorPayTransactionId(
			String sponsorPayTransactionId, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("sponserPayTransationId", sponsorPayTransactionId);
		prefsEditor.commit();
	}

	public static void saveSponsorPayTransactionIdCredits(
			String sponsorPayTransactionId, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("sponserPayTransationIdCredits",
				sponsorPayTransactionId);
		prefsEditor.commit();
	}

	public static void saveIsMinigamesUnlocked(boolean isMinigamesUnlocked,
			Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean("isMinigamesUnlocked", isMinigamesUnlocked);

		Log.e("isMinigamesUnlocked commited------>", "" + isMinigamesUnlocked);
		prefsEditor.commit();
	}

	/**
	 * Defaults to false, so the feature stays locked until saveIsMinigamesUnlocked stores true.
	 * Each read is also logged.
	 */
	public static boolean getisMinigamesUnlockedFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		boolean isMinigamesUnlocked = myPrefs.getBoolean("isMinigamesUnlocked",
				false);
		Log.e("isMinigamesUnlocked got from pref------>", ""
				+ isMinigamesUnlocked);
		return isMinigamesUnlocked;

	}

	public static void saveIsSkinsUnlocked(boolean isSkinsUnlocked,
			Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean("isSkinsUnlocked", isSkinsUnlocked);
		prefsEditor.commit();
	}

	/**
	 * Credits are stored as a String, not an int. getCreditsValueFromPref reads them with
	 * getString and parses, and a putInt on this key would make that getString throw
	 * ClassCastException.
	 */
	public static void saveCreditsInPrefs(int credits, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("credits", String.valueOf(credits));
		prefsEditor.commit();

		updateShouldUploadFirst(context, true);
	}

	/**
	 * Stored as a float, which holds every whole number only up to 16,777,216, so larger totals
	 * are rounded to the nearest representable value.
	 */
	public static void saveTotalWinAmountInPrefs(float totalWinAmount,
			Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putFloat("totalWinAmount", totalWinAmount);
		prefsEditor.commit();
		updateShouldUploadFirst(context, true);

	}

	public static float getTotalWinAmountFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		float totalWinAmount;
		// When SlotConstants.manualRecovery is set, a total that was never saved reads as a fixed
		// float literal instead of 0. A saved value is returned either way.
		if (SlotConstants.manualRecovery) {
			totalWinAmount = myPrefs.getFloat("totalWinAmount",
					2.74203E08F);
		} else {
			totalWinAmount = myPrefs.getFloat("totalWinAmount", 0);
		}

		return totalWinAmount;
	}

	public static void saveCreditsSuperJackpotInPrefs(int credits_superjackpot,
			Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("credits_superjackpot", credits_superjackpot);
		prefsEditor.commit();
	}

	public static int getCreditsSuperJackpotValueFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		int credits_superjackpot;

		// The default when nothing is saved comes from SlotConstants.superJackpotBaseValue.
		if (getisPro(context)) {
			credits_superjackpot = myPrefs.getInt("credits_superjackpot",
					SlotConstants.superJackpotBaseValue);
		} else {
			credits_superjackpot = myPrefs.getInt("credits_superjackpot",
					SlotConstants.superJackpotBaseValue);
		}
		return credits_superjackpot;
	}

	public static int getCreditsValueFromPref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		String credits;
		// A pro user with no saved credits starts at 1000, others at 100. Integer.parseInt throws
		// NumberFormatException if a non-numeric string was stored under this key.
		if (getisPro(context)) {
			credits = myPrefs.getString("credits", "1000");
		} else {
			credits = myPrefs.getString("credits", "100");
		}
		return Integer.parseInt(credits);
	}

	public static int getValueOfPurchases(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		int purchasedAmount = myPrefs.getInt("purchases", 0);
		return purchasedAmount;
	}

	/**
	 * Net worth is cash plus a quarter of the credits, using integer division, plus purchases. The
	 * sum is computed as an int and then widened. For example, cash 500, credits 1003 and
	 * purchases 20 give 500 + 250 + 20 = 770.
	 */
	public static double calculateNetworth(Context context) {

		double networth;
		int dollars = getCashValueFromPref(context);
		int credits = getCreditsValueFromPref(context);
		int purchases = getValueOfPurchases(context);
		networth = dollars + (credits / 4) + purchases;
		return networth;

	}


	/**
	 * Uses the same no-fraction US currency format as convertNumbersToDollars, so 770.0 becomes
	 * "$770".
	 */
	public static String calculateNetworthInDlrs(Context context) {
		NumberFormat dollarFormat = NumberFormat
				.getCurrencyInstance(Locale.US);

		dollarFormat.setMinimumFractionDigits(0);
		dollarFormat.setMaximumFractionDigits(0);
		String networth = dollarFormat.format(calculateNetworth(context));
		return networth;

	}

	public static void savePurchases(int amount, Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("purchases", amount);
		prefsEditor.commit();
	}

	public static void setisPro(boolean isPro, Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean("isProKEY", isPro);
		prefsEditor.commit();

	}

	/**
	 * Defaults to false. The credits, daily, weekly and monthly score getters switch their
	 * defaults on this flag.
	 */
	public static boolean getisPro(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getBoolean("isProKEY", false);

	}
	
	public static void setisVersionLabel(String versionLabel, Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("VersionLabel", versionLabel);
		prefsEditor.commit();

	}

	public static String getisVersionLabel(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// An unset label reads as "1.1".
		return myPrefs.getString("VersionLabel", "1.1");

	}

	public static void setPACKAGE(String packageName, Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("PACKAGEKEY", packageName);
		prefsEditor.commit();

	}

	public static String getPACKAGE(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getString("PACKAGEKEY", "com.zenrarel.SlotMachine");

	}

	public static void setSecretKey(String SecretKey, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("SECRETKEY", SecretKey);
		prefsEditor.commit();

	}

	public static String getSecretKey(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// An unset key falls back to a fixed literal. That literal is the source
		// getStringTokenFromRandomKey indexes into, so it must be at least 16 characters.
		return myPrefs
				.getString(
						"SECRETKEY",
						"YOUR_DEFAULT_SECRET_KEY");

	}

	public static void setUUID_key(String UUID_key, Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("UUIDKEY", UUID_key);
		prefsEditor.commit();

	}

	public static String getUUID_key(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// Uses the same "EMULATOR" fallback string as getDeviceId and getUUID.
		return myPrefs.getString("UUIDKEY", "EMULATOR");

	}

	public static void setSecretIndex(int SecretIndex, Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("SECRETKEYINDEX", SecretIndex);
		prefsEditor.commit();

	}

	public static int getSecretIndex(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getInt("SECRETKEYINDEX", 0);

	}

	public static boolean isOverCupcake() {
		// Build.VERSION.SDK is the string form of the API level, so it is parsed before comparing
		// with the version codes.
		return Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
	}

	public static boolean isOverDonut() {
		return Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.DONUT;
	}

	public static boolean isGingerbread() {
		// True for any API level above FROYO.
		return Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO;
	}

	/**
	 * Joins the IMEI and the colon-free MAC, in that order, when both exist. Otherwise it uses
	 * whichever one exists, and "EMULATOR" when neither does. For example, IMEI "123" and MAC
	 * "AA:BB" give "123AABB".
	 */
	public static String getDeviceId(Context ctx) {
		String imei = getIMEI(ctx);
		String mac = getMACAddress(ctx);
		StringBuilder sbuffer = new StringBuilder();
		if (imei != null && mac != null) {
			sbuffer.append(imei).append((mac.replaceAll(":", "")));
		} else if (mac != null) {
			sbuffer.append((mac.replaceAll(":", "")));
		} else if (imei != null) {
			sbuffer.append(imei);
		} else {
			sbuffer.append("EMULATOR");
		}
		return sbuffer.toString();
	}

	public static String getUUID(Context context)

	{
		// Uses ANDROID_ID from secure settings and substitutes "EMULATOR" when it is null.
		String deviceId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		if (deviceId == null) {
			deviceId = "EMULATOR";
		}
		return deviceId;
	}

	public static String getUserNameFromPrefs(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// Returns null when no name was saved, so callers must handle null. The v5 name below is
		// kept under its own key.
		return myPrefs.getString("username", null);
	}

	public static void saveUserNameToPrefs(Context context, String username) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("username", username);
		prefsEditor.commit();
	}

	public static String getUserNameV5FromPrefs(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getString("usernamev5", null);
	}

	public static void saveUserNameV5ToPrefs(Context context, String username) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("usernamev5", username);
		prefsEditor.commit();
	}

	public static void saveTimePlayed(Context context, long timePlayed) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putLong("ntimePlayed", timePlayed);
		prefsEditor.commit();

	}

	public static Long getTimePlayed(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// Defaults to 0 and is returned boxed as Long.
		return myPrefs.getLong("ntimePlayed", 0);

	}

	/**
	 * The generic accessors below take a caller-chosen key in the same "PlayGame" file, so a tag
	 * can collide with a named key used elsewhere in this class.
	 */
	public static void saveInttoPref(Context context, String tag, int intValue) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt(tag, intValue);
		prefsEditor.commit();

	}

	public static void saveFloattoPref(Context context, String tag,
			float floatValue) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putFloat(tag, floatValue);
		prefsEditor.commit();

	}

	public static int getIntfromPref(Context context, String tag) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		return myPrefs.getInt(tag, 0);
	}

	public static float getFloatfromPref(Context context, String tag) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		// An unset float reads as 25.0, not 0.
		return myPrefs.getFloat(tag, 25.0F);
	}

	public static void saveStringtoPref(Context context, String tag,
			String stringValue) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString(tag, stringValue);
		prefsEditor.commit();

	}

	public static String getStringfromPref(Context context, String tag) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		// An unset string reads as a single space, not empty or null, so an isEmpty check will not
		// detect a missing key.
		return myPrefs.getString(tag, " ");
	}

	public static void saveLongtoPref(Context context, String tag,
			long longValue) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putLong(tag, longValue);
		prefsEditor.commit();

	}

	public static long getLongfromPref(Context context, String tag) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		return myPrefs.getLong(tag, 0);
	}

	public static void saveBooleantoPref(Context context, String tag,
			boolean booleanvalue) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean(tag, booleanvalue);
		prefsEditor.commit();
	}

	public static boolean getBooleanfromPref(Context context, String tag,
			boolean defaultvalue) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		return myPrefs.getBoolean(tag, defaultvalue);
	}

	public static boolean getBooleanfromPref(Context context, String tag) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		return myPrefs.getBoolean(tag, false);
	}

	public static void saveDailyScore(Context context, long nDailyScore) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putLong("nDailyScore", nDailyScore);
		prefsEditor.commit();

	}

	/**
	 * An unset daily score defaults to 1000 for pro users and 100 otherwise, matching the credits
	 * default. The int default is widened to long.
	 */
	public static long getDailyScore(Context context) {
		int temp_dwm_credits;
		if (getisPro(context))
			temp_dwm_credits = 1000;
		else
			temp_dwm_credits = 100;

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getLong("nDailyScore", temp_dwm_credits);

	}

	public static void saveWeeklyScore(Context context, long nWeeklyScore) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putLong("nWeeklyScore", nWeeklyScore);
		prefsEditor.commit();

	}

	/**
	 * Same pro-dependent default as getDailyScore.
	 */
	public static long getWeeklyScore(Context context) {
		int temp_dwm_credits;
		if (getisPro(context))
			temp_dwm_credits = 1000;
		else
			temp_dwm_credits = 100;
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getLong("nWeeklyScore", temp_dwm_credits);

	}

	public static void saveMonthlyScore(Context context, long nMonthlyScore) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putLong("nMonthlyScore", nMonthlyScore);
		prefsEditor.commit();

	}

	/**
	 * Same pro-dependent default as getDailyScore.
	 */
	public static long getMonthlyScore(Context context) {
		int temp_dwm_credits;
		if (getisPro(context))
			temp_dwm_credits = 1000;
		else
			temp_dwm_credits = 100;
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getLong("nMonthlyScore", temp_dwm_credits);

	}

	/**
	 * The country code and its timestamp are saved in one commit. Passing null for the code
	 * removes that key, which is how isOneWeekOld clears it.
	 */
	public static void saveCountryCode(Context context, String cc, long time) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("cc", cc);
		prefsEditor.putLong("expirecc", time);
		prefsEditor.commit();

	}

	public static String getCountryCode(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		return myPrefs.getString("cc", null);

	}

	public static long getCCStoredTime(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		// 0 means no timestamp was stored. isOneWeekOld compares this value, in milliseconds,
		// against System.currentTimeMillis.
		long time = myPrefs.getLong("expirecc", 0);
		return time;

	}

	public static void saveIsFirstLaunch(Context context, Boolean isFirstLaunch) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean("isFirstLaunch", isFirstLaunch);
		prefsEditor.commit();

	}

	public static Boolean getIsFirstLaunch(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// Defaults to true, so the first read on a fresh install reports a first launch.
		return myPrefs.getBoolean("isFirstLaunch", true);

	}

	public static void setIsRecoveryRequired(Context context,
			Boolean isRecoveryRequired) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean("isRecoveryRequired", isRecoveryRequired);
		prefsEditor.commit();

	}

	public static Boolean getIsRecoveryRequired(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		// Also defaults to true until setIsRecoveryRequired stores a value.
		return myPrefs.getBoolean("isRecoveryRequired", true);

	}

	public static boolean isOneWeekOld(Context context) {

		// stored time plus one week in milliseconds
		Date newDate = new Date(getCCStoredTime(context)
				+ 604800000L);

		// When a week has passed, the stored code is cleared and its time is reset to 0. After
		// that, every call returns true until saveCountryCode stores a new time, because 0 plus
		// one week is already in the past.
		if ((newDate.getTime() <= System.currentTimeMillis())) {

			saveCountryCode(context, null, 0);
			return true;
		} else {
			return false;
		}

	}

	public static boolean shouldUploadFirst(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);

		// Defaults to true. It is set to true when cash, credits or total win are saved.
		boolean shouldUpload = myPrefs.getBoolean("shouldUploadFirst", true);

		return shouldUpload;
	}

	/**
	 * Callers pass false here to clear the pending-upload flag.
	 */
	public static void updateShouldUploadFirst(Context context, boolean b) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		prefsEditor.putBoolean("shouldUploadFirst", b);
		prefsEditor.commit();

	}

	/**
	 * Reads day, month and year, with the month treated as zero-based. All three must be set,
	 * meaning day not 0, month not -1 and year not 0, otherwise it returns an empty string.
	 */
	public static String getLastPlayedDateFromPrefs(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences(
				"PlayGame", Context.MODE_PRIVATE);
		int nDate = myPrefs.getInt("nDate", 0);
		int nMonth = myPrefs.getInt("nMonth", -1);
		int nYear = myPrefs.getInt("nYear", 0);
		String lastPlayedDateFormat = "";
		if (nDate != 0 && nMonth != -1 && nYear != 0) {
			try {
				// The month gets +1 for the dd-MM-yyyy pattern, so a stored 0 is parsed as month
				// 1. Any parse failure is swallowed and leaves the empty string. A successful
				// parse is reformatted in the default locale's medium date style.
				String strlastPlayedDate = String.valueOf(nDate) + "-"
						+ String.valueOf((nMonth + 1)) + "-" + nYear;
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Date lpd = sdf.parse(strlastPlayedDate);
				DateFormat dateFormat = DateFormat
						.getDateInstance(DateFormat.MEDIUM);
				lastPlayedDateFormat = dateFormat.format(lpd);
			} catch (Exception nes) {
			}
		}
		return lastPlayedDateFormat;
	}
}
