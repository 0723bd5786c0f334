/*
 * Keeps one row per product id in purchase.db, counting how many times it was bought. Callers open
 * the database, update or query it, then close it.
 */
package com.zenrarel.inapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records the products bought, with how many times each was bought.
 */
public class PurchaseDatabase {

	private final SQLiteDatabase mDb;

	public PurchaseDatabase(Context context) {
		mDb = new SQLiteOpenHelper(context, "purchase.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE purchased (_id TEXT PRIMARY KEY, quantity INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * The insert adds a zero row only for a new id, and the update then adds one. The first buy
	 * gives 1 and a second gives 2.
	 */
	void updatePurchase(String productId) {
		mDb.execSQL("INSERT OR IGNORE INTO purchased (_id, quantity) VALUES (?, 0)",
				new Object[] { productId });
		mDb.execSQL("UPDATE purchased SET quantity = quantity + 1 WHERE _id = ?",
				new Object[] { productId });
	}

	/** Every product bought, its id in column _id; null when none was. */
	public Cursor queryAllPurchasedItems() {
		Cursor cursor = mDb.query("purchased", null, null, null, null, null, null);
		// An empty table returns null rather than an empty cursor, and a non-null cursor is the
		// caller's to close.
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		return cursor;
	}

	public void close() {
		mDb.close();
	}
}
