// Shared by the ad SDK stand-ins (not rebuilt): what they show instead of an ad, a dark-blue box
// with a white word, as a banner view of a size in dp or full screen (a tap closes it). No network.
package adstub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class PlaceholderAd extends View {

	private static final int BLUE = Color.rgb(0, 0, 128);

	private final int widthDp;
	private final int heightDp;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	protected PlaceholderAd(Context context, int widthDp, int heightDp) {
		super(context);
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	/** Shows the word; null shows nothing. */
	protected void showText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (widthDp * density), widthMeasureSpec),
				resolveSize((int) (heightDp * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (text == null)
			return;
		canvas.drawColor(BLUE);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}

	/** Shows the placeholder full screen; a tap closes it, and then onClose (may be null) runs. */
	public static void showFullScreen(Context context, DialogInterface.OnDismissListener onClose) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView placeholder = new TextView(context);
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setBackgroundColor(BLUE);
		placeholder.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(onClose);
		dialog.show();
	}
}
