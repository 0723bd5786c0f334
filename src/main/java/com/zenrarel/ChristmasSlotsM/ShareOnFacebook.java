/*
 * Shares a game message on the user's Facebook wall through the SDK's feed dialog and then closes
 * itself. onCreate restores a saved access token and builds the message and picture. That is a
 * balance boast by default, or a purchased-item line when the intent says isFromShop. It then
 * posts at once when the session is valid, or logs in first. The login listener saves the new
 * token and then posts. Every outcome of either dialog shows a toast and calls finish.
 */
package com.zenrarel.ChristmasSlotsM;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.zenrarel.facebook.android.DialogError;
import com.zenrarel.facebook.android.Facebook;
import com.zenrarel.facebook.android.FacebookError;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;

public class ShareOnFacebook extends Activity {

    private String WEB_URL_ANDROIDMARKET;

    private Facebook facebook = null;
    private static final String KEY = "facebook-credentials";
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";

    private String messageToPost = null;
    private String imageUrl = null;

    /* Permission to publish to the user's wall */
    private static final String[] PERMISSIONS = new String[]{"publish_stream"};

    /**
     * Stores the token and its expiry under facebook-credentials so later launches can skip login;
     * returns whether the commit succeeded.
     */
    public boolean saveCredentials(Facebook facebook) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("facebook-credentials", MODE_PRIVATE).edit();
        editor.putString("access_token", facebook.getAccessToken());
        editor.putLong("expires_in", facebook.getAccessExpires());
        return editor.commit();
    }

    /**
     * A missing token restores as null with expiry 0, so the session reads as invalid and login
     * follows.
     */
    public boolean restoreCredentials(Facebook facebook) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("facebook-credentials", MODE_PRIVATE);
        facebook.setAccessToken(sharedPreferences.getString("access_token", null));
        facebook.setAccessExpires(sharedPreferences.getLong("expires_in", 0));
        return facebook.isSessionValid();

    }

    boolean isFromShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Credentials are restored before the session check below decides between logging in and
        // posting.
        facebook = new Facebook(SlotConstants.APP_ID);
        restoreCredentials(facebook);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (!Utils.getisPro(this))
            WEB_URL_ANDROIDMARKET = "https://market.android.com/details?id=com.example.SlotMachine";
        else WEB_URL_ANDROIDMARKET = "https://market.android.com/details?id=com.example.apps.SlotMachine.paid";

        // The score is read from the stored float preference balanceRemaining.
        String message = "I have been playing Winter Slots on Android.\n Can you beat my score of $" + Utils.getFloatfromPref(this, "balanceRemaining") + "?\n";

        if (Utils.getisPro(this))
            imageUrl = "http://appsimg.example/apps/winterslots/winter_icon_paid.png";
        else imageUrl = "http://appsimg.example/apps/winterslots/winter_icon.png";

        this.messageToPost = message;

        // The intent must carry extras, since getExtras() is dereferenced. A missing isFromShop
        // flag reads as false and keeps the default message and picture.
        if (getIntent().getExtras().getBoolean("isFromShop")) {
            imageUrl = getIntent().getExtras().getString("imageUrl");

            String imageName = getIntent().getExtras().getString("imageName");
            String imageCost = getIntent().getExtras().getString("imageCost");

            // Shop shares replace both message and picture with the item's name, cost and picture
            // taken from the intent.
            message = "I have been playing Slot Machine on Android." + "Purchased Shop item " + imageName + " worth " + imageCost + "\n" + " Download it from " + WEB_URL_ANDROIDMARKET;
            this.messageToPost = message;
        }

        if (!facebook.isSessionValid())
            loginAndPostToWall();
        else
            postToWall(messageToPost, imageUrl);

    }

    public void loginAndPostToWall() {

        facebook.authorize(ShareOnFacebook.this, PERMISSIONS,
                -1, new LoginDialogListener());
    }

    /**
     * The given message goes into the description field. The message field always carries the
     * download line with the store link chosen in onCreate.
     */
    public void postToWall(String message, String imageUrl) {

        Bundle parameters = new Bundle();
        parameters.putString("message", " Download from " + WEB_URL_ANDROIDMARKET);
        parameters.putString("picture", imageUrl);
        parameters.putString("caption", "");
        parameters.putString("description", message);
        parameters.putString("name", "Slot Machine");

        facebook.dialog(ShareOnFacebook.this, "stream.publish", parameters, new WallPostDialogListener());


    }

    @SuppressWarnings("deprecation")
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    class LoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            // Saving before posting lets the next launch reuse the token without logging in.
            saveCredentials(facebook);
            if (messageToPost != null) {
                postToWall(messageToPost, imageUrl);
            }
        }

        public void onFacebookError(FacebookError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }

        public void onError(DialogError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }

        public void onCancel() {
            showToast("Authentication with Facebook cancelled!");
            finish();
        }
    }

    class WallPostDialogListener implements Facebook.DialogListener {

        public void onComplete(Bundle values) {
            // A completed dialog without a post id is reported as cancelled.
            final String postId = values.getString("post_id");

            if (postId != null) {
                showToast("Message posted to your facebook wall!");
            } else {
                showToast("Wall post cancelled!");
            }
            finish();
        }

        public void onFacebookError(FacebookError e) {
            showToast("Failed to post to wall!");
            e.printStackTrace();
            finish();
        }

        public void onError(DialogError e) {
            showToast("Failed to post to wall!");
            e.printStackTrace();
            finish();
        }

        public void onCancel() {
            showToast("Wall post cancelled!");
            finish();
        }

    }
}
