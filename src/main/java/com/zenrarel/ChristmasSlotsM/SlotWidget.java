/*
 * Puts a home-screen widget on screen that shows the player's name, net worth and last played
 * date, and opens the game when tapped. updateWidget builds the layout and its tap action, and
 * both callbacks start from it. onEnabled only pushes that bare layout, while onUpdate also fills
 * in the three text fields from Utils before pushing.
 */
package com.zenrarel.ChristmasSlotsM;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.zenrarel.utils.Utils;

public class SlotWidget extends AppWidgetProvider {

	@Override
	public void onEnabled(Context context) {
		// Android calls this when the first instance is placed, so only the layout and tap action
		// are installed; the labels wait for onUpdate.
		RemoteViews updateviews =updateWidget(context);
		ComponentName widgetcomponent = new ComponentName(context,
				SlotWidget.class);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		appWidgetManager.updateAppWidget(widgetcomponent, updateviews);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews updateviews =updateWidget(context);
		// toString keeps only the characters of each label, so the widget receives plain text such
		// as "Name: " followed by the value.
		Spanned sp_firstname = Html.fromHtml("<b>Name:<b> ");
		Spanned sp_score = Html.fromHtml("<b>Networth:<b> ");
		Spanned sp_lastplayed = Html.fromHtml("<b>Last Played:<b> ");
		String str_userName = Utils.getUserNameV5FromPrefs(context);
		if (str_userName != null) {
			updateviews.setTextViewText(R.id.widget_username, sp_firstname
					.toString()
					+ str_userName);
		} else {
			updateviews
			.setTextViewText(R.id.widget_username, sp_firstname.toString());
		}

		updateviews.setTextViewText(R.id.widget_textviewscore, sp_score
				.toString()
				+ Utils.calculateNetworthInDlrs(context));
		updateviews.setTextViewText(R.id.widget_textviewlastplayed,
				sp_lastplayed.toString()
				+ Utils.getLastPlayedDateFromPrefs(context));
		ComponentName widgetcomponent = new ComponentName(context,
				SlotWidget.class);

		// Updating by ComponentName pushes the same views to every instance of this provider, so
		// the appWidgetIds argument is not consulted.
		appWidgetManager.updateAppWidget(widgetcomponent, updateviews);
	}

	private RemoteViews updateWidget(Context context){
		Intent i = new Intent(Intent.ACTION_MAIN, null);

		i.addCategory(Intent.CATEGORY_LAUNCHER);
		// The target class is built from the running package name, so whichever build installs the
		// widget opens its own PlayGame activity.
		ComponentName playGameComponent = new ComponentName(context, context
				.getPackageName()
				+ ".PlayGame");

		i.setComponent(playGameComponent);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);

		RemoteViews updateviews;
		// The paid package gets its own layout and any other package falls back to the default
		// one. Both layouts must contain LinearLayout01, the tap target set below.
		if (context.getPackageName().equals("com.zenrarel.SlotMachine.paid")) {
			updateviews = new RemoteViews(context.getPackageName(),
					R.layout.slotpaidwidgetlayout);
		} else {
			updateviews = new RemoteViews(context.getPackageName(),
					R.layout.slotwidgetlayout);
		}

		updateviews.setOnClickPendingIntent(R.id.LinearLayout01, pi);
		
		return updateviews;
	}
}
