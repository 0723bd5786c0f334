/*
 * Runs the slot game's store screen, which has two panels: items paid for with in-game coins, and
 * coin packs bought through in-app billing. The coin balance lives in the static
 * SlotConstants.coins and is saved through Utils after each deduction or credit, so other screens
 * read the same value. An item tap passes the daily-limit and balance guards, then
 * sufficientCoinsAvailable inflates a confirmation popup whose confirm button deducts the cost and
 * saves the item's flags and timestamps. A coin-pack tap opens the payment dialog and calls
 * InAppBilling.buyPurchase, and onResume later credits the pack by reading
 * Consts.inAppButtonClicked. Offer-wall coins arrive through the SponsorPay currency listener once
 * the offer-wall activity returns.
 */
package com.zenrarel.ChristmasSlotsM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrarel.inapp.BillingService;
import com.zenrarel.inapp.Consts;
import com.zenrarel.inapp.InAppBilling;
import com.zenrarel.inapp.PurchaseDatabase;
import com.zenrarel.inapp.PurchaseObserver;
import com.zenrarel.library.AdLibrary;
import com.zenrarel.utils.FontSetter;
import com.zenrarel.utils.SlotConstants;
import com.zenrarel.utils.Utils;
import com.flurry.android.FlurryAgent;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class InAppActivity extends Activity implements OnClickListener{
	private static final String TAG = "InAppActivity";
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	/**
	 * Dialog id that onBillingSupported passes to showDialog when billing is reported as
	 * unsupported.
	 */
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	private static final String LOG_TEXT_KEY = "DUNGEONS_LOG_TEXT";
	/**
	 * Key in this activity's private preferences that becomes true once a RestoreTransactions
	 * request succeeds; while it is false, restoreDatabase requests a restore each time billing is
	 * reported as supported.
	 */
	private static final String DB_INITIALIZED = "db_initialized";
	/**
	 * GMT calendar created once in onCreate and never updated, so every Calendar.DATE read for the
	 * daily limit gives the day on which the activity was created.
	 */
	private Calendar calendar;	
	private SharedPreferences.Editor mEditor_;
    /** The database cursor. */
    private Cursor mOwnedItemsCursor;
    /** A custom ArrayAdapter used to the Dungeons spinner. */
    private CatalogAdapter mCatalogAdapter;
    private String mItemName;
    private String mSku;
    private Spinner mSelectItemSpinner;
    /** The database that records our purchases. */
    private PurchaseDatabase mPurchaseDatabase;
    /** The developer payload that is sent with subsequent
     *  purchase requests. */
    private String mPayloadContents = null;
    /**
     * Read from preferences in onCreate and again in each onResume; when false, the earn-coins
     * buttons are hidden and the enable and disable helpers skip them.
     */
    boolean sponsorpay_coins = false;  
    boolean sponsorpay_credits = false;  
    private Button earnCoins;
    private Button buyCoins;  
    private Button buyBaseBet;
    private Button backtoitems;
    View buy100coinsButton;
    private TextView balCoins1;
    private TextView balCoins2;
    TextView coinPack1;
    TextView coinPack2;
    TextView coinPack3;
    TextView coinPack4;
    private Button buy10k;
    private Button buy50k;
    private Button twice2;
    private Button twice6;
    Button free10kButton;
    Button free50kButton;
    Button freeBuyBaseBet;
    View buy1000coinsButton;
    View buy200coinsButton;
    View buy500coinsButton;
    View blackDot1; View blackDot2;
    LinearLayout adlayout_inappview;    
    private ListView mOwnedItemsTable;
    private SimpleCursorAdapter mOwnedItemsAdapter;
    private TextView mLogTextView;
    private boolean isSufficientCoinsAvailable = false;
    private boolean processInAppPack = false;
    /**
     * Start times in milliseconds for the two-hour and six-hour multipliers, loaded in
     * setUpInAppValues; a value of zero skips the expiry check.
     */
    private long twice2Time = 0;
    private long twice6Time = 0;
    Button purchasedDouble2; Button purchasedDouble6;Button purchasedAds; Button purchasedBuyBaseBet;
    int screenHeight;   
	/**
	 * Product ids reported as PURCHASED by the billing observer; the set is handed to the catalog
	 * adapter so owned managed items are disabled.
	 */
	private Set<String> mOwnedItems = new HashSet<String>();
	private BillingService mBillingService;
	/**
	 * Intent extra "CoinsPack": when true the screen opens on the coin-pack panel instead of the
	 * item panel.
	 */
	private Boolean inappScreen = false;
	/**
	 * Intent extra "RemoveAds": when true onCreate hides the 10k, 50k and both multiplier rows.
	 */
	private boolean removeAds;
	private Button removeAdsCost;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting intent must carry extras; Bundle.getBoolean returns false for a missing
        // key, so an absent flag means the item panel opens with every row shown.
        Bundle bundle = getIntent().getExtras();
        inappScreen = bundle.getBoolean("CoinsPack");
        removeAds = bundle.getBoolean("RemoveAds");
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
		.getDefaultDisplay();
		// Raw pixel height picks the layout: above 635 uses inappactivity_atrix, anything else
		// uses inappactivity. Both branches set the same panel visibility, so every view id used
		// in this class must exist in both layouts.
		screenHeight = display.getHeight();
		sponsorpay_coins = Utils.getBooleanfromPref(this, "sponsorpay_coins");
		if (screenHeight > 635) {
			setContentView(R.layout.inappactivity_atrix);
			if (inappScreen) {
				findViewById(R.id.inapp_view)
						.setVisibility(View.GONE);
				findViewById(R.id.coins_pack)
						.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.inapp_view)
						.setVisibility(View.VISIBLE);
			}
		} else {
			setContentView(R.layout.inappactivity);
			if (inappScreen) {
				findViewById(R.id.inapp_view)
						.setVisibility(View.GONE);
				findViewById(R.id.coins_pack)
						.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.inapp_view)
						.setVisibility(View.VISIBLE);
			}
		}		
		// InAppBilling is initialized before any handler can reach InAppBilling.buyPurchase
		// through the payment dialog.
		InAppBilling.initialize(this);
        // Loads the saved balance into the shared static before setUpScreen writes it into both
        // balance labels.
        SlotConstants.coins = Utils.getIntfromPref(this, "coins");        
        buy100coinsButton = findViewById(R.id.btn_100);
        buy200coinsButton = findViewById(R.id.btn_200);
        buy500coinsButton = findViewById(R.id.btn_500);
        buy1000coinsButton = findViewById(R.id.btn_1000);
        // The purchased* buttons mark items already bought; setUpInAppValues and the confirm
        // handler make them visible in place of the price buttons.
        purchasedDouble2 = (Button)findViewById(R.id.purchased2x24);
        purchasedDouble6 = (Button)findViewById(R.id.purchased2x72);
        purchasedAds = (Button)findViewById(R.id.purchased_remove_ads);
        purchasedBuyBaseBet = (Button)findViewById(R.id.purchased_buy_basebet);
        coinPack1 = (TextView) findViewById(R.id.cp1_title);
        coinPack2 = (TextView) findViewById(R.id.cp2_title);
        coinPack3 = (TextView) findViewById(R.id.cp3_title);
        coinPack4 = (TextView) findViewById(R.id.cp4_title);
        // Pack sizes shown as titles come from the same SlotConstants fields that onResume adds
        // when it credits a pack, so each label matches its credit.
        coinPack1.setText(String.valueOf(SlotConstants.coinsPackOne));
        coinPack2.setText(String.valueOf(SlotConstants.coinsPackTwo));
        coinPack3.setText(String.valueOf(SlotConstants.coinsPackThree));
        coinPack4.setText(String.valueOf(SlotConstants.coinsPackFour));
        coinsPackOneCost = (TextView) findViewById(R.id.tv_100);
  		coinsPackTwoCost = (TextView) findViewById(R.id.tv_200);
  		coinsPackThreeCost = (TextView) findViewById(R.id.tv_500);
  		coinsPackFourCost = (TextView) findViewById(R.id.tv_1000);
  		// Prices are shown as a dollar sign followed by the SlotConstants cost value.
  		coinsPackOneCost.setText("$"+SlotConstants.coinPackOneCost);
  		coinsPackTwoCost.setText("$"+SlotConstants.coinPackTwoCost);
  		coinsPackThreeCost.setText("$"+SlotConstants.coinPackThreeCost);
  		coinsPackFourCost.setText("$"+SlotConstants.coinPackFourCost);
        // Free variants of the 10k, 50k and base-bet buttons; onCreate shows them only when the
        // matching SlotConstants flag is set.
        free10kButton = (Button) findViewById(R.id.freetoday10k);
        free50kButton = (Button) findViewById(R.id.freetoday50k);  
        freeBuyBaseBet = (Button) findViewById(R.id.price_buy_basebet);  
        blackDot1 = findViewById(R.id.black_dot1);blackDot2 = findViewById(R.id.black_dot2);
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // setUpScreen must run before the checks below because it assigns buy10k, buy50k and
        // buyBaseBet; run later, those references would still be null here.
        setUpScreen();        
        if(removeAds)
        {
        	findViewById(R.id.tenk).setVisibility(View.GONE);
            findViewById(R.id.fiftyk).setVisibility(View.GONE);
            findViewById(R.id.two_x_24).setVisibility(View.GONE);
            findViewById(R.id.two_x_72).setVisibility(View.GONE);
        }
        // When the flag is set the free button takes the priced button's place. The priced button
        // becomes INVISIBLE, so it keeps its space in the layout, rather than GONE.
        if(SlotConstants.isTenkFreeToday){
        	free10kButton.setVisibility(View.VISIBLE);
        	buy10k.setVisibility(View.INVISIBLE);
        }
        if(SlotConstants.isFiftykFreeToday){
        	free50kButton.setVisibility(View.VISIBLE);
        	buy50k.setVisibility(View.INVISIBLE);
        }
        if(SlotConstants.isBuyBaseBet){
        	freeBuyBaseBet.setVisibility(View.VISIBLE);
        	buyBaseBet.setVisibility(View.INVISIBLE);
        }

        // setUpScreen also looks up backtoitems; it must be assigned before setupButtonListeners
        // attaches its click handler.
        backtoitems = (Button)findViewById(R.id.backtoitems);
        // The billing service and purchase database created here live until onDestroy, which
        // closes the database and unbinds the service.
        mBillingService = new BillingService();
        mBillingService.setContext(this);
        mPurchaseDatabase = new PurchaseDatabase(this);
        mBillingService.checkBillingSupported();
        setupButtonListeners();
    }
    
    @Override
    protected void onResume() {    	
    	// Read again on each resume so a flag changed while another screen was in front is applied
    	// before the buttons are re-enabled.
    	sponsorpay_coins = Utils.getBooleanfromPref(this, "sponsorpay_coins");
    	enableCoinsButtons();
		enableItemButtons();    	
    	// Closes the payment dialog and any confirmation popup left over from before the pause, so
    	// the screen resumes with no overlay. removeAllViews drops the inflated popup, so the next
    	// popup is not stacked on an old one.
    	blackDot2.setVisibility(View.INVISIBLE);  
    	super.onResume();
    	setupAd();
    	((RelativeLayout)findViewById(R.id.confirmation_dialogparent)).removeAllViews();
		findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);	
		findViewById(R.id.payment_dialog).setVisibility(View.GONE);
    	// Consts.inAppButtonClicked holds a pack number from 1 to 4 when a pack should be
    	// credited; these are the same numbers showPaymentDialog passes to
    	// InAppBilling.buyPurchase. Each block credits its pack and then resets the value to 0, so
    	// a later resume does not credit the pack again.
    	if(Consts.inAppButtonClicked == 1){
    		//Flurry Started
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("Pack","100 Coins");
			FlurryAgent.onEvent("InApp Success", parameters);
			//Flurry Ended
    		SlotConstants.coins = Utils.getCoinsValueFromPref(this);
    		SlotConstants.coins = SlotConstants.coins + SlotConstants.coinsPackOne;
        	balCoins1.setText(String.valueOf(SlotConstants.coins));
        	balCoins2.setText(String.valueOf(SlotConstants.coins));
        	Toast toast = Toast.makeText(this, "You recieved "+ SlotConstants.coinsPackOne +" coins", Toast.LENGTH_SHORT);
        	toast.show();
        	Utils.saveInttoPref(this, "coins", SlotConstants.coins);
        	Consts.inAppButtonClicked = 0;
        }
    	// Pack two: the same credit steps as pack one, using coinsPackTwo.
    	if(Consts.inAppButtonClicked == 2){
    		//Flurry Started
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("Pack","200 Coins");
			FlurryAgent.onEvent("InApp Success", parameters);
			//Flurry Ended
    		SlotConstants.coins = Utils.getCoinsValueFromPref(this);
    		SlotConstants.coins = SlotConstants.coins + SlotConstants.coinsPackTwo;
    		balCoins1.setText(String.valueOf(SlotConstants.coins));
    		balCoins2.setText(String.valueOf(SlotConstants.coins));
    		Toast toast = Toast.makeText(this, "You recieved "+ SlotConstants.coinsPackTwo +" coins", Toast.LENGTH_SHORT);
    		toast.show();
    		Utils.saveInttoPref(this, "coins", SlotConstants.coins);
    		Consts.inAppButtonClicked = 0;
    	}
    	// Pack three: the same credit steps, using coinsPackThree.
    	if(Consts.inAppButtonClicked == 3){
    		//Flurry Started
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("Pack","500 Coins");
			FlurryAgent.onEvent("InApp Success", parameters);
			//Flurry Ended
    		SlotConstants.coins = Utils.getCoinsValueFromPref(this);
    		SlotConstants.coins = SlotConstants.coins + SlotConstants.coinsPackThree;        	
        	balCoins1.setText(String.valueOf(SlotConstants.coins));
        	balCoins2.setText(String.valueOf(SlotConstants.coins));
        	Toast toast = Toast.makeText(this, "You recieved "+ SlotConstants.coinsPackThree +" coins", Toast.LENGTH_SHORT);
        	toast.show();
        	Utils.saveInttoPref(this, "coins", SlotConstants.coins);
        	Consts.inAppButtonClicked = 0;
        }
    	// Pack four: the same credit steps, using coinsPackFour.
    	if(Consts.inAppButtonClicked == 4){
    		//Flurry Started
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("Pack","1000 Coins");
			FlurryAgent.onEvent("InApp Success", parameters);
			//Flurry Ended
    		SlotConstants.coins = Utils.getCoinsValueFromPref(this);
    		SlotConstants.coins = SlotConstants.coins + SlotConstants.coinsPackFour;
        	balCoins1.setText(String.valueOf(SlotConstants.coins));
        	balCoins2.setText(String.valueOf(SlotConstants.coins));
        	Toast toast = Toast.makeText(this, "You recieved "+ SlotConstants.coinsPackFour +" coins", Toast.LENGTH_SHORT);
        	toast.show();
        	Utils.saveInttoPref(this, "coins", SlotConstants.coins);
        	Consts.inAppButtonClicked = 0;
        }
    	// Runs after any credit, so multiplier expiry, prices and the remove-ads state are
    	// refreshed each time the screen comes back.
    	setUpInAppValues();
    	// Pro users have the remove-ads row hidden and the item rows resized by setUpForPaid.
    	if(Utils.getisPro(this)){
    		setUpForPaid();
    	}
    }
    
    /**
     * Shows an AdLibrary banner unless ads are unlocked. When they are unlocked, the ad area is
     * hidden and two spacer views are set to 1 and 50 pixels, the same layout the remove-ads
     * confirmation applies. Any exception raised here is caught and ignored, so a missing view
     * leaves the screen as it was.
     */
    public void setupAd(){
    	try{
    		adlayout_inappview = (LinearLayout)findViewById(R.id.layout_ad);    		
    		if (!SlotConstants.isAdsUnlocked ) {
    			if(adlayout_inappview != null){
    				// Old views are removed first so repeated resumes do not add a second banner.
    				adlayout_inappview.removeAllViews();
    				adlayout_inappview.addView(AdLibrary.getInstance().getBannerAds(this,false));
    			}    			
    			} else {
    				adlayout_inappview.setVisibility(View.GONE);
    				View blankLayout = findViewById(R.id.blank_layout);
    	    		blankLayout.getLayoutParams().height = 1;
    	    		View blankLayout1 = findViewById(R.id.blank_layout1);
    	    		blankLayout1.getLayoutParams().height = 50;
    			}
    		}catch(Exception e){}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// The balance is written on each pause, before the activity leaves the foreground.
    	Utils.saveCoinsValue(SlotConstants.coins, this);
    	// For non-pro users, pauses the ad library and detaches the banner held in
    	// PlayGame.adBannerView from this screen's ad layout.
    	try{ if(!Utils.getisPro(this)){
    	if (adlayout_inappview != null) {            
            AdLibrary.getInstance().onPause();
            adlayout_inappview.removeView(PlayGame.adBannerView);
        }
    	} } catch (Exception e) {}
    }
    
    /**
     * Wires the free-item buttons, the coin-pack panel's back button and the four coin-pack
     * buttons; each pack button only logs a Flurry event and opens the payment dialog with its
     * pack number.
     */
    private final void setupButtonListeners() {
    	free10kButton.setOnClickListener(new OnClickListener() {						 			
 			@Override
 			public void onClick(View v) {
 				// This path deducts tenkCost with no balance check and no confirmation popup; the
 				// daily limit is the only check made first.
 				if (!isLimitCrossed(1)) {
 					SlotConstants.coins -= SlotConstants.tenkCost;
 					Utils.saveInttoPref(InAppActivity.this, "coins", SlotConstants.coins);
 					balCoins1.setText(String.valueOf(SlotConstants.coins));
 					balCoins2.setText(String.valueOf(SlotConstants.coins)); 					
 					// Adds 1000 to the float "balanceRemaining" and to the day's
 					// "singleDayPurchase" total, and stores today's day of month in lastBoughtDate
 					// so isLimitCrossed counts this purchase. Example: a total of 3000 becomes
 					// 4000.
 					float balanceRemaining = Utils.getFloatfromPref(
 							InAppActivity.this, "balanceRemaining");
 					balanceRemaining = balanceRemaining + 1000;
 					Utils.saveFloattoPref(InAppActivity.this,
 							"balanceRemaining", balanceRemaining);
 					int currentDate = calendar.get(Calendar.DATE);
 					Utils.saveInttoPref(InAppActivity.this, "lastBoughtDate",
 							currentDate);
 					int totalPurchase = Utils.getIntfromPref(InAppActivity.this,
 							"singleDayPurchase");
 					totalPurchase = totalPurchase + 1000;
 					Utils.saveInttoPref(InAppActivity.this,
 							"singleDayPurchase", totalPurchase);

 				}				 				
 			}
 		});
 		
 		free50kButton.setOnClickListener(new OnClickListener() {				 			
 			@Override
 			public void onClick(View v) {
 				// Same steps as the free 10k handler, using fiftykCost and adding 5000 to both
 				// totals.
 				if (!isLimitCrossed(2)) {
 					SlotConstants.coins -= SlotConstants.fiftykCost;
 					balCoins1.setText(String.valueOf(SlotConstants.coins));
 					balCoins2.setText(String.valueOf(SlotConstants.coins));
 					Utils.saveInttoPref(InAppActivity.this, "coins", SlotConstants.coins);					
 					float balanceRemaining = Utils.getFloatfromPref(
 							InAppActivity.this, "balanceRemaining");
 					balanceRemaining = balanceRemaining + 5000;
 					Utils.saveFloattoPref(InAppActivity.this,
 							"balanceRemaining", balanceRemaining);
 					int currentDate = calendar.get(Calendar.DATE);
 					Utils.saveInttoPref(InAppActivity.this, "lastBoughtDate",
 							currentDate);
 					int totalPurchase = Utils.getIntfromPref(InAppActivity.this,
 							"singleDayPurchase");
 					totalPurchase = totalPurchase + 5000;
 					Utils.saveInttoPref(InAppActivity.this,
 							"singleDayPurchase", totalPurchase);

 				}				
 			}
 		});
 		
 		freeBuyBaseBet.setOnClickListener(new OnClickListener() {				 			
 			@Override
 			public void onClick(View v) {
 				// isLimitCrossed has no case for 3, so it returns false here and the base-bet cost
 				// is always deducted; no daily total is recorded.
 				if (!isLimitCrossed(3)) {
 					SlotConstants.coins -= SlotConstants.buyBaseBetCost;
 					balCoins1.setText(String.valueOf(SlotConstants.coins));
 					balCoins2.setText(String.valueOf(SlotConstants.coins));
 					Utils.saveInttoPref(InAppActivity.this, "coins", SlotConstants.coins);					
 						 					
 				}				
 			}
 		});
 		backtoitems.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				// Returns to the item panel; enableItemButtons restores any buttons a confirmation
 				// popup disabled.
 				findViewById(R.id.inapp_view).setVisibility(View.VISIBLE);
 				findViewById(R.id.coins_pack).setVisibility(View.GONE);
 				enableItemButtons();
 				
 			}
 		});
 		
 		buy100coinsButton.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View v) {
 				HashMap<String, String> parameters = new HashMap<String, String>();
 				parameters.put("Pack","100 Coins");
 				FlurryAgent.onEvent("InApp Clicked", parameters);				
 				// Pack number 1 must match the value onResume reads from Consts.inAppButtonClicked
 				// to credit coinsPackOne; the other pack buttons use 2, 3 and 4 the same way.
 				showPaymentDialog(1);
 			}
 		});
 		
 		buy200coinsButton.setOnClickListener(new OnClickListener() {				 			
 			@Override
 			public void onClick(View v) {
 				HashMap<String, String> parameters = new HashMap<String, String>();
 				parameters.put("Pack","200 Coins");
 				FlurryAgent.onEvent("InApp Clicked", parameters);
 				showPaymentDialog(2);
 			}
 		});
 		
 		buy500coinsButton.setOnClickListener(new OnClickListener() {				 			
 			@Override
 			public void onClick(View v) {
 				HashMap<String, String> parameters = new HashMap<String, String>();
 				parameters.put("Pack","500 Coins");
 				FlurryAgent.onEvent("InApp Clicked", parameters);
 				showPaymentDialog(3);
 			}
 		});
 		
 		buy1000coinsButton.setOnClickListener(new OnClickListener() {				 			
 			@Override
 			public void onClick(View v) {
 				HashMap<String, String> parameters = new HashMap<String, String>();
 				parameters.put("Pack","1000 Coins");
 				FlurryAgent.onEvent("InApp Clicked", parameters);
 				showPaymentDialog(4);
 			}
 		});
    }
    
    @Override
    protected void onStart() {
        super.onStart();        
        // Each time the activity starts, owned items are reloaded from the purchase database on a
        // background thread.
        initializeOwnedItems();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The billing service stays bound until onDestroy.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();        
        // The database and the billing service created in onCreate are released only here, so both
        // stay open for the activity's whole life.
        mPurchaseDatabase.close();
        mBillingService.unbind();
    }
    
    /**
     * Prepends the given string into the log view, followed by a line-break.
     * @param cs the string to prepend
     */
    private void prependLogEntry(CharSequence cs) {
        SpannableStringBuilder contents = new SpannableStringBuilder(cs);
        contents.append('\n');
        contents.append(mLogTextView.getText());
        mLogTextView.setText(contents);
    }

    /**
     * Creates a log entry consisting of the given product ID in bold,
     * followed by ": " and the activity string.
     * @param product the product ID
     * @param activity the string
     */
    private void logProductActivity(String product, String activity) {
        SpannableStringBuilder contents = new SpannableStringBuilder();
        // The product id is wrapped in a bold tag and parsed by Html.fromHtml, so any markup
        // characters in the id are read as HTML.
        contents.append(Html.fromHtml("<b>" + product + "</b>: "));
        contents.append(activity);
        prependLogEntry(contents);
    }

    /**
     * If the database has not been initialized, we send a
     * RESTORE_TRANSACTIONS request to get the list of purchased items
     * for this user.
     */
    private void restoreDatabase() {
        // getPreferences(MODE_PRIVATE) is scoped to this activity; onRestoreTransactionsResponse
        // writes the same key in the same file.
        boolean initialized = getPreferences(MODE_PRIVATE).getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
        }
    }
    
    /**
     * Database operations might block, so they are done on a separate thread.
     */
    private void initializeOwnedItems() {
        // A plain Thread keeps the database query off the main thread; nothing joins or cancels
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doInitializeOwnedItems();
            }
        }).start();
    }

    /** Background thread used to initialize list of owned items. */
    private void doInitializeOwnedItems() {
        // Each row's "_id" column holds a product id. Rows are collected into a local set, and the
        // finally block closes the cursor even if reading throws.
        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        if (cursor == null) {
            // Null cursor means no purchases in database.
            return;
        }

        final Set<String> ownedItems = new HashSet<String>();
        try {
            int productIdCol = cursor.getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdCol);
                ownedItems.add(productId);
            }
        } finally {
            cursor.close();
        }
    }
    
    /**
     * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
     * messages to this application so that we can update the UI.
     */
    private class DungeonsPurchaseObserver extends PurchaseObserver {
    	
		public DungeonsPurchaseObserver(Handler handler) {
            // Binds the observer to this activity and the given handler.
            super(InAppActivity.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            Log.i(TAG, "supported: " + supported);
            // When billing is supported, past transactions are restored if no restore has
            // succeeded yet; when it is not, the DIALOG_BILLING_NOT_SUPPORTED_ID dialog is shown.
            if (supported) {
                restoreDatabase();
            } else {
            	showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
            Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
            
            // A payload, when present, is logged on an indented second line after the state.
            if (developerPayload == null) {
            	logProductActivity(itemId, purchaseState.toString());
            } else {
            	logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
            }
            
            // Only PURCHASED adds the item. Other states leave mOwnedItems unchanged, and nothing
            // here removes an item. The adapter and the owned-items cursor are refreshed after
            // each callback.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
                mOwnedItems.add(itemId);
            }
            mCatalogAdapter.setOwnedItems(mOwnedItems);
            mOwnedItemsCursor.requery();
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            Log.d(TAG, request.mProductId + ": " + responseCode);
            // All three outcomes are only logged; RESULT_OK is logged as the request reaching the
            // server, and no item is recorded as owned here.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                Log.i(TAG, "purchase was successfully sent to server");
                logProductActivity(request.mProductId, "sending purchase request");
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
                Log.i(TAG, "user canceled purchase");
                logProductActivity(request.mProductId, "dismissed purchase dialog");
            } else {
                Log.i(TAG, "purchase failed");
                logProductActivity(request.mProductId, "request purchase returned " + responseCode);
            }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            // On RESULT_OK the DB_INITIALIZED flag is committed, so restoreDatabase skips later
            // restores. On error the flag stays false, and the next supported-billing callback
            // asks again.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                Log.d(TAG, "completed RestoreTransactions request");
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(DB_INITIALIZED, true);
                edit.commit();
            } else {
                Log.d(TAG, "RestoreTransactions error: " + responseCode);
            }
        }
    }
    
    /**
	 * A custom ArrayAdapter class that builds the custom views used by the
	 * catalogs spinner.
	 */
	private static class CatalogAdapter extends ArrayAdapter<String> {
		/**
		 * Parallel to the adapter's items: spinner position i is mCatalog[i], because the
		 * constructor adds names in array order.
		 */
		private CatalogEntry[] mCatalog;
		private Set<String> mOwnedItems = new HashSet<String>();

		public CatalogAdapter(Context context, CatalogEntry[] catalog) {
			super(context, android.R.layout.simple_spinner_item);
			mCatalog = catalog;
			for (CatalogEntry element : catalog) {
				add(context.getString(element.nameId));
			}
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		/**
		 * Stores the caller's set reference rather than copying it, then redraws so disabled
		 * entries update.
		 */
		public void setOwnedItems(Set<String> ownedItems) {
			mOwnedItems = ownedItems;
			notifyDataSetChanged();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			CatalogEntry entry = mCatalog[position];
			// Only MANAGED entries the user owns are disabled; UNMANAGED entries stay selectable
			// even when owned.
			if (entry.managed == Managed.MANAGED && mOwnedItems.contains(entry.sku)) {
				return false;
			}
			return true;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = super.getDropDownView(position, convertView, parent);
			// Greys out the drop-down row so its look matches isEnabled.
			view.setEnabled(isEnabled(position));
			return view;
		}
	}

	/** A catalog item: its sku, display name resource and whether it is managed. */
	private static class CatalogEntry {
		public String sku;
		public int nameId;
		public Managed managed;

		public CatalogEntry(String sku, int nameId, Managed managed) {
			this.sku = sku;
			this.nameId = nameId;
			this.managed = managed;
		}
	}

	/**
	 * MANAGED marks entries that CatalogAdapter.isEnabled disables once they appear among owned
	 * items.
	 */
	private enum Managed {
		MANAGED,
		UNMANAGED
	}
	
	//Button actions
	@Override
	public void onClick(View v) {
		// Buy-coins switches to the coin-pack panel only when checkBillingSupported returns true,
		// closing any open confirmation popup first; otherwise a toast reports that billing is not
		// supported.
		if(v.getId() == R.id.buycoins)
		{
			if(mBillingService.checkBillingSupported() == true)
			{
				findViewById(R.id.coins_pack).setVisibility(View.VISIBLE);
				findViewById(R.id.inapp_view).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.confirmation_dialogparent)).removeAllViews();
				findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);	
				enableCoinsButtons();
			}
			else
			{
				Toast toast = Toast.makeText(this, "InApp Billing not Supported", Toast.LENGTH_SHORT);
	        	toast.show();
			}
		}
		// Earn-coins opens the offer wall with request code 255; onActivityResult matches that
		// code to request newly earned coins.
		if(v.getId() == R.id.earncoins)
		{
			Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(getApplicationContext(), SlotConstants.strImei);
			startActivityForResult(offerWallIntent, 255);
		}
	}
	
	/**
	 * Looks up the item panel's views, applies fonts and attaches a handler to each priced item.
	 * Each handler logs a Flurry "Chosen" event, runs the guards, then opens the confirmation
	 * popup through sufficientCoinsAvailable with its item number: 1 "Slot $1,000", 2 "Slot
	 * $5,000", 3 "2X [2 hrs]", 4 "2X [6 hrs]", 5 "Buy Base Bet", 7 "Remove Ads".
	 */
	private void setUpScreen() {			
				
		// Earn-coins is wired only when the offer wall is enabled; otherwise the button is hidden.
		if (sponsorpay_coins) {
			earnCoins = (Button) findViewById(R.id.earncoins);
			earnCoins.setOnClickListener(this);		
			
		} else {
			findViewById(R.id.earncoins).setVisibility(View.GONE);
		}
			
		buyCoins = (Button) findViewById(R.id.buycoins);		
		buyCoins.setOnClickListener(this);					
				
		// The two balance labels are kept in step; the purchase and credit handlers in this class
		// set both.
		balCoins1 = (TextView) findViewById(R.id.balance_coins1);
		balCoins2 = (TextView) findViewById(R.id.balance_coins2);						
		balCoins1.setText(String.valueOf(SlotConstants.coins));
		balCoins2.setText(String.valueOf(SlotConstants.coins));
		FontSetter.setFont(this, balCoins1, "fonts/BIGTOP__.TTF", Typeface.ITALIC,  14);
		FontSetter.setFont(this, balCoins2, "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);			
				
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_10k), "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);		
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_50k), "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_two_x_24), "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_two_x_72), "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_buy_basebet), "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_remove_ads), "fonts/BIGTOP__.TTF", Typeface.ITALIC, 14);
		
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_10k_d), "fonts/tahoma.ttf", Typeface.ITALIC, 14);		
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_50k_d), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_two_x_24_d), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_two_x_72_d), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.tv_remove_ads_d), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		
		FontSetter.setFont(this, (TextView) findViewById(R.id.price10k), "fonts/tahoma.ttf", Typeface.ITALIC, 14);		
		FontSetter.setFont(this, (TextView) findViewById(R.id.price50k), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.price2x24), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.price2x72), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		FontSetter.setFont(this, (TextView) findViewById(R.id.price_remove_ads), "fonts/tahoma.ttf", Typeface.ITALIC, 14);
		
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp1_text), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp2_text), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp3_text), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp4_text), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp1_title), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp2_title), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp3_title), "fonts/BIGTOP__.TTF");
		FontSetter.setFont(this, (TextView) findViewById(R.id.cp4_title), "fonts/BIGTOP__.TTF");				
		
		buy10k = (Button) findViewById(R.id.price10k);	    	
		buy50k = (Button) findViewById(R.id.price50k);	
		twice2 = (Button) findViewById(R.id.price2x24);	
		twice6 = (Button) findViewById(R.id.price2x72);
		// buyBaseBet is bound to the purchased_buy_basebet view, the same id onCreate binds to
		// purchasedBuyBaseBet.
		buyBaseBet = (Button) findViewById(R.id.purchased_buy_basebet);
		removeAdsCost = (Button) findViewById(R.id.price_remove_ads);
		backtoitems = (Button) findViewById(R.id.backtoitems);			

		buy10k.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View view) {
 				//Flurry started
				parameterisedFlurry( "InApp $1,000","Inapp Screen" , "Chosen");
				//Flurry ended
 				if (!isLimitCrossed(1) && !isCoinsInsufficient(SlotConstants.tenkCost, 1)) {					
 					sufficientCoinsAvailable(1);
 				}
 			}
 		});
 		
 		buy50k.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View view) {
 				//Flurry started
				parameterisedFlurry( "InApp $5,000","Inapp Screen" , "Chosen");
				//Flurry ended
 				if (!isLimitCrossed(2) && !isCoinsInsufficient(SlotConstants.fiftykCost, 2)) {
 					sufficientCoinsAvailable(2);
 				}
 			}
 		});
 		
 		twice2.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View view) {
 				//Flurry started
				parameterisedFlurry( "InApp 2x24 Multiplier","Inapp Screen" , "Chosen");
				//Flurry ended
 				if (!isCoinsInsufficient(SlotConstants.double2Cost, 3)) {
 					sufficientCoinsAvailable(3);
 				}
 			}
 		});
 		
 		twice6.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View view) {
 				//Flurry started
 				parameterisedFlurry( "InApp 2x72 Multiplier","Inapp Screen" , "Chosen");
 				//Flurry ended
 				if (!isCoinsInsufficient(SlotConstants.double6Cost, 4)) {
 					sufficientCoinsAvailable(4);
 				}
 			}
 		});
		
 		buyBaseBet.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View view) {
 				//Flurry started
 				parameterisedFlurry( "InApp Buy BaseBet","Inapp Screen" , "Chosen");
 				//Flurry ended
 				if (!isCoinsInsufficient(SlotConstants.buyBaseBetCost, 5)) {
 					Log.d("----sufficientCoinsAvailable(5)***", "***********");
 					sufficientCoinsAvailable(5);
 				}
 			}
 		});
 		
 		removeAdsCost.setOnClickListener(new OnClickListener() {	 			
 			@Override
 			public void onClick(View view) {
 				//Flurry started
 				parameterisedFlurry( "InApp Remove Ads","Inapp Screen" , "Chosen");
 				//Flurry ended
 				if (!isCoinsInsufficient(SlotConstants.removeAdsCost, 7)) {
 					sufficientCoinsAvailable(7);
 				}
 			}
 		});
							
	}
	
	/**
	 * Expires the multipliers and syncs their flags and the remove-ads state into the buttons.
	 * Timestamps are loaded only while the static flag is on. If the elapsed time exceeds the
	 * window, the flag is cleared in preferences, and both flags are then re-read from
	 * preferences, so the statics follow the saved values.
	 */
	private final void setUpInAppValues() {
		if (SlotConstants.isdouble2On) {
			twice2Time = Utils.getLongfromPref(this, "twice2Time");
		}					

		if (SlotConstants.isdouble6On) {
			twice6Time = Utils.getLongfromPref(this, "twice6Time");
		}
		if (twice2Time != 0) {
			// Two hours is 2*60*60*1000 = 7,200,000 ms. Example: a start time 7,260,000 ms ago
			// exceeds it, so the two-hour flag is cleared.
			if (System.currentTimeMillis() - twice2Time > (2 * 60 * 60 * 1000)) {
				SlotConstants.isdouble2On = false;
				Utils.saveBooleantoPref(this, "isdouble2On", false);
			}
		}

		if (twice6Time != 0) {
			// Six hours is 6*60*60*1000 = 21,600,000 ms; the check works the same way as the
			// two-hour one.
			if (System.currentTimeMillis() - twice6Time > (6 * 60 * 60 * 1000)) {
				SlotConstants.isdouble6On = false;
				Utils.saveBooleantoPref(this, "isdouble6On", false);
			}
		}

		SlotConstants.isdouble2On = Utils.getBooleanfromPref(this,"isdouble2On");
		SlotConstants.isdouble6On = Utils.getBooleanfromPref(this,"isdouble6On");

		// While one multiplier is active, the other's button is greyed and disabled, so the two
		// cannot be bought together; enableItemButtons keeps this rule.
		if (SlotConstants.isdouble2On) {
			purchasedDouble2.setVisibility(View.VISIBLE);
			twice2.setVisibility(View.GONE);			
			twice6.setBackgroundResource(R.drawable.in_app_item_buttons_sel);
			twice6.setEnabled(false);
		}

		if (SlotConstants.isdouble6On) {
			purchasedDouble6.setVisibility(View.VISIBLE);
			twice6.setVisibility(View.GONE);			
			twice2.setBackgroundResource(R.drawable.in_app_item_buttons_sel);
			twice2.setEnabled(false);
		}
		
		// Once ads are unlocked, the purchased marker replaces the remove-ads price button.
		if(SlotConstants.isAdsUnlocked) {
			purchasedAds.setVisibility(View.VISIBLE);
			removeAdsCost.setVisibility(View.GONE);
		}
		
		// Coin prices are written onto the item buttons from SlotConstants on each resume.
		buy10k.setText(String.valueOf(SlotConstants.tenkCost));
		buy50k.setText(String.valueOf(SlotConstants.fiftykCost));
		twice2.setText(String.valueOf(SlotConstants.double2Cost));
		twice6.setText(String.valueOf(SlotConstants.double6Cost));
		buyBaseBet.setText(String.valueOf(SlotConstants.buyBaseBetCost));
		removeAdsCost.setText(String.valueOf(SlotConstants.removeAdsCost));
	}
	
	/**
	 * Returns true and shows the insufficient-coins popup when itemCost exceeds the balance; a
	 * balance equal to the cost counts as enough. Example: a cost of 500 with 320 coins shows
	 * "Item cost - 500 coins" and "You are short of 180 coins".
	 */
	private final boolean isCoinsInsufficient(int itemCost, final int itemNumber) {
		Log.d("----sufficientCoinsAvailable(5)***", "*itemCost="+itemCost+"***itemNumber="+itemNumber);
		boolean isInsufficientCoins = false;
		if (itemCost > SlotConstants.coins) {
			// Item buttons are disabled while the popup is open, so another tap cannot add a
			// second popup to confirmation_dialogparent; the close handlers re-enable them.
			disableItemButtons();
			blackDot1.setVisibility(View.VISIBLE);
			findViewById(R.id.confirmation_dialogparent).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.confirmation_dialogparent)).addView(add_WhichLayout_toGameLayout_EXTRAS(R.layout.itempurchaseconfirmation_dialog));
			fnSettingPopDeco(R.id.img_christ2);
			final Button buyCoinsBtn = (Button) findViewById(R.id.buy_coins);
			// Earn-coins inside the popup closes it and opens the same offer wall as the panel
			// button, with request code 255.
			if (sponsorpay_coins) {
				Button earnCoinsBtn = (Button) findViewById(R.id.earn_coins);
				earnCoinsBtn.setVisibility(View.VISIBLE);
				earnCoinsBtn.setOnClickListener(new OnClickListener() {			
						@Override
						public void onClick(View v) {						
							((RelativeLayout)findViewById(R.id.confirmation_dialogparent)).removeAllViews();
							findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);
							Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(getApplicationContext(), SlotConstants.strImei);
							startActivityForResult(offerWallIntent, 255);	
							enableItemButtons();
							blackDot1.setVisibility(View.GONE);
						}
				});
				
			} else {
				findViewById(R.id.earn_coins).setVisibility(View.GONE);
			}
			TextView chosenItemName = (TextView) findViewById(R.id.item_chosed);
			TextView requiredCoins = (TextView) findViewById(R.id.required_coins);
			TextView originalCost = (TextView) findViewById(R.id.orignal_cost);
			ImageView chosenItemImage = (ImageView) findViewById(R.id.item_chosed_icon);
			// The shortfall is itemCost minus the current balance, always positive on this path
			// because of the check above.
			originalCost.setText("Item cost - "+ itemCost +" coins");
			requiredCoins.setText("You are short of "+ (itemCost - SlotConstants.coins) +" coins. Get more coins!");
			chosenItemName.setText("Insufficient Coins!");
			// Item 5 reuses the six-hour multiplier icon; item numbers without a case leave the
			// icon as the layout set it.
			switch (itemNumber) {
			case 1:
				chosenItemImage.setBackgroundResource(R.drawable.i10k_icon);
				break;
			case 2:
				chosenItemImage.setBackgroundResource(R.drawable.i50k_icon);
				break;
			case 3:
				chosenItemImage.setBackgroundResource(R.drawable.i2x_24_icon);
				break;
			case 4:
				chosenItemImage.setBackgroundResource(R.drawable.i2x_72_icon);
				break;
			case 5:
				chosenItemImage.setBackgroundResource(R.drawable.i2x_72_icon);
				break;
			case 7:
				chosenItemImage.setBackgroundResource(R.drawable.remove_ads_icon);
				break;
			}
			// Buy-coins inside the popup closes it and switches to the coin-pack panel.
			buyCoinsBtn.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {						
						((RelativeLayout)findViewById(R.id.confirmation_dialogparent)).removeAllViews();
						findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);
						findViewById(R.id.inapp_view).setVisibility(View.GONE);
						findViewById(R.id.coins_pack).setVisibility(View.VISIBLE);
						enableItemButtons();
						blackDot1.setVisibility(View.GONE);
					}
			});
			isInsufficientCoins = true;
		}
		return isInsufficientCoins;
	}
	
	/**
	 * Opens the payment dialog for pack itemNumber, from 1 to 4, and disables the coin-pack
	 * panel's buttons until the back key or the next resume closes it. The checkout button calls
	 * InAppBilling.buyPurchase with the same number only when billing reports support.
	 */
	private final void showPaymentDialog(final int itemNumber) {
		findViewById(R.id.payment_dialog).setVisibility(View.VISIBLE);
		blackDot2.setVisibility(View.VISIBLE);
		final Button googleCheckoutButton = (Button) findViewById(R.id.google_checkout_btn);
		Button button = (Button) findViewById(R.id.zong_btn);
		disableCoinsButtons();
		// The touch listener only swaps the pressed background; returning false lets the click
		// listener still fire.
		googleCheckoutButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					googleCheckoutButton.setBackgroundResource(R.drawable.gg_checkout_btn_sel);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					googleCheckoutButton.setBackgroundResource(R.drawable.gg_checkout_btn);
				}
				return false;
			}
		});
		googleCheckoutButton.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {											
					// Billing support is checked again at tap time, not only when the dialog
					// opens.
					if(mBillingService.checkBillingSupported()){
						//Flurry started
						parameterisedFlurry( "Inapp Coins buy Mode","Mode" , "Google Checkout");
						//Flurry ended
					InAppBilling.buyPurchase(itemNumber);
					}
					else
					{
						Toast toast = Toast.makeText(InAppActivity.this, "InApp Billing not Supported", Toast.LENGTH_SHORT);
			        	toast.show();
					}
				}
		});
	}
	
	/**
	 * Back closes the topmost layer first: the confirmation popup, then the payment dialog, then
	 * the coin-pack panel, which returns to the item panel. Default handling runs only when none
	 * of these is showing. Only the first key-down, with repeat count 0, is handled here; repeats
	 * go to the default handling.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean returnValue = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (findViewById(R.id.confirmation_dialogparent).getVisibility() == View.VISIBLE) {
				((RelativeLayout) findViewById(R.id.confirmation_dialogparent)).removeAllViews();
				findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);
				blackDot1.setVisibility(View.GONE);
				enableItemButtons();
				returnValue = true;
			} else if (findViewById(R.id.payment_dialog).getVisibility() == View.VISIBLE) {
				findViewById(R.id.payment_dialog).setVisibility(View.GONE);
				blackDot2.setVisibility(View.GONE);
				blackDot1.setVisibility(View.GONE);
				enableCoinsButtons();
				returnValue = true;
			} else if (findViewById(R.id.coins_pack).getVisibility() == View.VISIBLE) {							
				((RelativeLayout) findViewById(R.id.confirmation_dialogparent)).removeAllViews();
				findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);
				findViewById(R.id.inapp_view).setVisibility(View.VISIBLE);
				findViewById(R.id.coins_pack).setVisibility(View.GONE);
				processInAppPack = true;
				returnValue = true;
			} else {
				returnValue = super.onKeyDown(keyCode, event);
			}
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	
	/**
	 * Re-enables the item panel after a popup closes, but leaves the two-hour button disabled
	 * while the six-hour multiplier is active and the reverse, and leaves base bet disabled once
	 * bought.
	 */
	private final void enableItemButtons() {
		buy10k.setEnabled(true);					
		buy50k.setEnabled(true);
		if (!SlotConstants.isdouble6On) {
			twice2.setEnabled(true);	
		}
		if (!SlotConstants.isdouble2On) {
			twice6.setEnabled(true);
		}
		if(!SlotConstants.isBuyBaseBet)
		{
			buyBaseBet.setEnabled(true);
		}
		removeAdsCost.setEnabled(true);
		if (sponsorpay_coins) {
			findViewById(R.id.earncoins).setEnabled(true);
		}
		buyCoins.setEnabled(true);					
		free10kButton.setEnabled(true);
		free50kButton.setEnabled(true);
		freeBuyBaseBet.setEnabled(true);
	}
	
	/**
	 * Disables the same buttons that enableItemButtons turns back on, for as long as a popup is
	 * open.
	 */
	private final void disableItemButtons() {
		buy10k.setEnabled(false);					
		buy50k.setEnabled(false);
		buyBaseBet.setEnabled(false);
		twice2.setEnabled(false);
		twice6.setEnabled(false);
		removeAdsCost.setEnabled(false);	
		if (sponsorpay_coins) {
			findViewById(R.id.earncoins).setEnabled(false);
		}
		buyCoins.setEnabled(false);					
		free10kButton.setEnabled(false);
		free50kButton.setEnabled(false);
		freeBuyBaseBet.setEnabled(false);
	}
	/**
	 * Disables the coin-pack buttons, earn-coins, buy-coins and back-to-items while the payment
	 * dialog is open; enableCoinsButtons re-enables the same set.
	 */
	private final void disableCoinsButtons() {
		buy100coinsButton.setEnabled(false);
		buy200coinsButton.setEnabled(false);
		buy500coinsButton.setEnabled(false);
		buy1000coinsButton.setEnabled(false);
		if (sponsorpay_coins) {
			findViewById(R.id.earncoins).setEnabled(false);
		}
		buyCoins.setEnabled(false);		
		backtoitems.setEnabled(false);
	}
	
	private final void enableCoinsButtons() {
		buy100coinsButton.setEnabled(true);
		buy200coinsButton.setEnabled(true);
		buy500coinsButton.setEnabled(true);
		buy1000coinsButton.setEnabled(true);
		if (sponsorpay_coins) {
			findViewById(R.id.earncoins).setEnabled(true);
		}
		buyCoins.setEnabled(true);		
		backtoitems.setEnabled(true);
	}
	
	/**
	 * Price labels for the four coin packs, set once in onCreate.
	 */
	TextView coinsPackOneCost;
	TextView coinsPackTwoCost;
	TextView coinsPackThreeCost;
	TextView coinsPackFourCost;
	
	//daily credits purchase limits
	private final boolean isLimitCrossed(final int itemNumber) {
		// Returns true and shows an alert when adding the item's credit would take the day's total
		// past SlotConstants.MAX_CREDIT_LIMIT. Item 1 adds 1000 and item 2 adds 5000; any other
		// number returns false. Example: with 4000 bought today, item 2 checks 9000 against the
		// limit.
		int singleDayPurchase = Utils.getIntfromPref(this, "singleDayPurchase");
		int currentDate = calendar.get(Calendar.DATE);
		int lastBoughtDate = Utils.getIntfromPref(this, "lastBoughtDate");
		boolean returnValue = false;
		// Calendar.DATE is the day of the month. When the stored day differs, the running total is
		// reset to 0 and the method returns false; the purchase handlers then store the new day.
		if (currentDate == lastBoughtDate) {
			switch (itemNumber) {
			case 1:
				// The comparison is strict, so a total exactly equal to the limit is allowed.
				if((singleDayPurchase+1000) > SlotConstants.MAX_CREDIT_LIMIT) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Today's Purchase: "+ singleDayPurchase);
					builder.setMessage("Can Not Exceed "+ SlotConstants.MAX_CREDIT_LIMIT +" Daily Limit")
					       .setCancelable(false)
					       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
					returnValue = true;
				}
				break;
			case 2:
				if ((singleDayPurchase + 5000) > SlotConstants.MAX_CREDIT_LIMIT) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Today's Purchase: "+ singleDayPurchase);
					builder.setMessage("Can Not Exceed "+ SlotConstants.MAX_CREDIT_LIMIT +" Daily Limit")
					       .setCancelable(false)
					       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
					returnValue = true;
				}
				break;
			}
		} else {
			Utils.saveInttoPref(this, "singleDayPurchase", 0);
		}
		return returnValue;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 255 comes from the earn-coins buttons; on return, the SponsorPay server is
		// asked for the coin delta, and the answer arrives through listener.
		if(requestCode == 255){
			SponsorPayPublisher.requestNewCoins(getApplicationContext(),SlotConstants.strImei,listener,null,"YOUR_SPONSORPAY_SECURITY_TOKEN","YOUR_SPONSORPAY_APP_ID");
	    	}		
		}	
	/**
	 * Credits offer-wall coins only when the delta is positive and the latest transaction id
	 * differs, ignoring case, from the stored one, then stores the new id. Errors are only logged,
	 * and the balance labels are not updated here.
	 */
	SPCurrencyServerListener listener = new SPCurrencyServerListener() {		
		@Override
		public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {
			Log.d("SPCurrencyServerListener", "Request or Response Error: " + response.getErrorType());
		}		
		@Override
		public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
			// The delta is cast to int before it is compared and credited.
			int coinsReceived = (int) response.getDeltaOfCoins();
			
			if (coinsReceived > 0) {
				String transactionId = response.getLatestTransactionId();
				String oldTransactionId = Utils.getSponsorPayTransactionIdFromPref(InAppActivity.this);
				// Credit each transaction only once
				if (!transactionId.equalsIgnoreCase(oldTransactionId)) {	
					Toast toast = Toast.makeText(InAppActivity.this, "Congratulations. You recieved "+ String.valueOf(coinsReceived) +" coins",
							Toast.LENGTH_LONG);
					toast.show();
					SlotConstants.coins += coinsReceived;
					Utils.saveCoinsValue(SlotConstants.coins, InAppActivity.this);
					Utils.saveSponsorPayTransactionId(transactionId, InAppActivity.this);
				}
			}
		}
	};
	
	//adding pop up page
    View add_WhichLayout_toGameLayout_EXTRAS(int layout_value)
	 {
		 // Inflated with no parent, so the caller must attach the returned view; both callers add
		 // it to confirmation_dialogparent.
		 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View externalLayoutChilds = inflater.inflate(layout_value, null);
		 return externalLayoutChilds;
	 }
	
    /**
     * Reuses the confirmation popup layout for a purchase the balance covers: it hides the
     * shortfall text and buy-coins button, shows the confirm button, and fills in the icon, title
     * and cost for the item number. Nothing is charged until the confirm button is tapped.
     */
    private final void sufficientCoinsAvailable(final int itemNumber) {
    	disableItemButtons();
		blackDot1.setVisibility(View.VISIBLE);
		findViewById(R.id.confirmation_dialogparent).setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.confirmation_dialogparent)).addView(add_WhichLayout_toGameLayout_EXTRAS(R.layout.itempurchaseconfirmation_dialog));
		fnSettingPopDeco(R.id.img_christ2);
		
		// Earn-coins is always hidden here, while the insufficient-coins popup shows it when the
		// offer wall is enabled.
		findViewById(R.id.earn_coins).setVisibility(View.GONE);
		Button buyCoinsBtn = (Button) findViewById(R.id.buy_coins);
		final Button itemBuyBtn = (Button) findViewById(R.id.item_buy_confirm);
		TextView chosenItemName = (TextView) findViewById(R.id.item_chosed);
		TextView requiredCoins = (TextView) findViewById(R.id.required_coins);
		TextView originalCost = (TextView) findViewById(R.id.orignal_cost);
		ImageView chosenItemImage = (ImageView) findViewById(R.id.item_chosed_icon);
		requiredCoins.setVisibility(View.GONE);
		buyCoinsBtn.setVisibility(View.GONE);
		itemBuyBtn.setVisibility(View.VISIBLE);
		switch (itemNumber) {
		case 1:
			//Flurry Started						
			parameterisedFlurry( "InApp $1,000","Inapp Screen" , "Confirmed");
			//Flurry Ended
			chosenItemImage.setBackgroundResource(R.drawable.i10k_icon);
			chosenItemName.setText("Confirm - Slot $1,000");
			originalCost.setText("Item cost - "+ SlotConstants.tenkCost +" coins");
			break;
		case 2:
			//Flurry Started						
			parameterisedFlurry( "InApp $5,000","Inapp Screen" , "Confirmed");
			//Flurry Ended
			chosenItemImage.setBackgroundResource(R.drawable.i50k_icon);
			chosenItemName.setText("Confirm - Slot $5,000");
			originalCost.setText("Item cost - "+ SlotConstants.fiftykCost +" coins");
			break;
		case 3:
			//Flurry Started						
			parameterisedFlurry( "InApp 2x24 Multiplier","Inapp Screen" , "Confirmed");
			//Flurry Ended
			chosenItemImage.setBackgroundResource(R.drawable.i2x_24_icon);
			chosenItemName.setText("Confirm - 2X [2 hrs]");
			originalCost.setText("Item cost - "+ SlotConstants.double2Cost +" coins");
			break;
		case 4:
			//Flurry Started						
			parameterisedFlurry( "InApp 2x72 Multiplier","Inapp Screen" , "Confirmed");
			//Flurry Ended
			chosenItemImage.setBackgroundResource(R.drawable.i2x_72_icon);
			chosenItemName.setText("Confirm - 2X [6 hrs]");
			originalCost.setText("Item cost - "+ SlotConstants.double6Cost +" coins");
			break;
		case 5:
			Log.d("InApp Buy Base Bet", "InApp Buy Base Bet");
			//Flurry Started						
			parameterisedFlurry( "InApp Buy Base Bet","Inapp Screen" , "Confirmed");
			//Flurry Ended
			chosenItemImage.setBackgroundResource(R.drawable.i2x_72_icon);
			chosenItemName.setText("Confirm - Buy Base Bet");
			originalCost.setText("Item cost - "+ SlotConstants.buyBaseBetCost +" coins");
			break;
		case 7:
			//Flurry Started						
			parameterisedFlurry( "InApp Remove Ads","Inapp Screen" , "Confirmed");
			//Flurry Ended
			chosenItemImage.setBackgroundResource(R.drawable.remove_ads_icon);
			chosenItemName.setText("Confirm - Remove Ads");
			originalCost.setText("Item cost - "+ SlotConstants.removeAdsCost +" coins");
			break;
		}
		
		itemBuyBtn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					itemBuyBtn.setBackgroundResource(R.drawable.pop_up_btn_base_sel);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					itemBuyBtn.setBackgroundResource(R.drawable.pop_up_btn_base);
				}
				return false;
			}
		});
		
		// Confirm closes the popup and re-enables the panel first, then charges the item and saves
		// its state. The balance labels, the "coins" preference and the toast after the switch
		// apply to every case.
		itemBuyBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					((RelativeLayout)findViewById(R.id.confirmation_dialogparent)).removeAllViews();
					findViewById(R.id.confirmation_dialogparent).setVisibility(View.GONE);
					enableItemButtons();
					blackDot1.setVisibility(View.GONE);
					switch (itemNumber) {
					case 1:
						// Same daily bookkeeping as the free 10k button: 1000 is added to
						// balanceRemaining and singleDayPurchase, and today's day of month is
						// saved.
						SlotConstants.coins -= SlotConstants.tenkCost;
						float balanceRemaining = Utils.getFloatfromPref(
								InAppActivity.this, "balanceRemaining");
						balanceRemaining = balanceRemaining + 1000;
						Utils.saveFloattoPref(InAppActivity.this,
								"balanceRemaining", balanceRemaining);
						int currentDate = calendar.get(Calendar.DATE);
						Utils.saveInttoPref(InAppActivity.this, "lastBoughtDate",
								currentDate);
						int totalPurchase = Utils.getIntfromPref(InAppActivity.this,
								"singleDayPurchase");
						totalPurchase = totalPurchase + 1000;
						Utils.saveInttoPref(InAppActivity.this,
								"singleDayPurchase", totalPurchase);

						break;
					case 2:
						// Same bookkeeping as case 1, with fiftykCost and 5000.
						SlotConstants.coins -= SlotConstants.fiftykCost;
						float balanceRemaining1 = Utils.getFloatfromPref(
								InAppActivity.this, "balanceRemaining");
						balanceRemaining1 = balanceRemaining1 + 5000;
						Utils.saveFloattoPref(InAppActivity.this,
								"balanceRemaining", balanceRemaining1);
						int currentDate1 = calendar.get(Calendar.DATE);
						Utils.saveInttoPref(InAppActivity.this, "lastBoughtDate",
								currentDate1);
						int totalPurchase1 = Utils.getIntfromPref(InAppActivity.this,
								"singleDayPurchase");
						totalPurchase1 = totalPurchase1 + 5000;
						Utils.saveInttoPref(InAppActivity.this,
								"singleDayPurchase", totalPurchase1);

						break;
					case 3:
						// Sets the two-hour flag and its start time; setUpInAppValues clears the
						// flag once 7,200,000 ms have passed. The six-hour button is greyed and
						// disabled so the two multipliers do not run together.
						SlotConstants.coins -= SlotConstants.double2Cost;
						SlotConstants.isdouble2On = true;
						Utils.saveBooleantoPref(InAppActivity.this, "isdouble2On",
								true);
						long time = System.currentTimeMillis();
						Utils.saveLongtoPref(InAppActivity.this, "twice2Time", time);
						purchasedDouble2.setVisibility(View.VISIBLE);
						twice2.setVisibility(View.GONE);
						twice6.setBackgroundResource(R.drawable.in_app_item_buttons_sel);
						twice6.setEnabled(false);
						
						break;
					case 4:
						// Sets the six-hour flag and its start time, which expires after
						// 21,600,000 ms, and greys the two-hour button.
						SlotConstants.coins -= SlotConstants.double6Cost;
						SlotConstants.isdouble6On = true;
						Utils.saveBooleantoPref(InAppActivity.this, "isdouble6On",
								true);
						long time1 = System.currentTimeMillis();
						Utils.saveLongtoPref(InAppActivity.this, "twice6Time", time1);
						purchasedDouble6.setVisibility(View.VISIBLE);
						twice6.setVisibility(View.GONE);
						twice2.setBackgroundResource(R.drawable.in_app_item_buttons_sel);
						twice2.setEnabled(false);
						
						break;
					case 5:
						// Base bet is stored as a flag plus a purchase time in preferences, and
						// its purchased marker is shown.
						SlotConstants.coins -= SlotConstants.buyBaseBetCost;
						SlotConstants.isBuyBaseBet = true;
						Utils.saveBooleantoPref(InAppActivity.this, "isBuyBaseBet", true);
						long time2 = System.currentTimeMillis();
						Utils.saveLongtoPref(InAppActivity.this, "buyBaseBetTime", time2);
						purchasedBuyBaseBet.setVisibility(View.VISIBLE);
						break;
					case 7:
						// Ads are unlocked at once: the ad layout is hidden and the spacers are
						// resized as in setupAd's unlocked branch.
						SlotConstants.coins -= SlotConstants.removeAdsCost;
						SlotConstants.isAdsUnlocked = true;
						Utils.saveBooleantoPref(InAppActivity.this, "isAdsUnlocked", true);
						purchasedAds.setVisibility(View.VISIBLE);
						removeAdsCost.setVisibility(View.GONE);			
						findViewById(R.id.layout_ad).setVisibility(View.GONE);
						View blankLayout = findViewById(R.id.blank_layout);
			    		blankLayout.getLayoutParams().height = 1;
			    		View blankLayout1 = findViewById(R.id.blank_layout1);
			    		blankLayout1.getLayoutParams().height = 50;							
						
						break;
					}
					balCoins1.setText(String.valueOf(SlotConstants.coins));
					balCoins2.setText(String.valueOf(SlotConstants.coins));
					Utils.saveInttoPref(InAppActivity.this, "coins", SlotConstants.coins);
					Toast toast = Toast.makeText(InAppActivity.this, "InApp Item purchased successfully!",
							Toast.LENGTH_SHORT);
					toast.show();
				}
		});
	}	
    void parameterisedFlurry(String event,String parametertitle,String parametervalue)
	{
		
		// Sends one Flurry event with a single parameter pair.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(parametertitle,parametervalue);
		FlurryAgent.onEvent(event,parameters);
	}
    
    /**
     * Hides the remove-ads row for pro users. On screens taller than 482 pixels, each of the five
     * item rows gets a quarter of the height left after 126 pixels. Example: 800 pixels gives (800
     * - 126) / 4 = 168 pixels per row, using integer division.
     */
    void setUpForPaid() {
		findViewById(R.id.remove_ads).setVisibility(View.GONE);
		purchasedAds.setVisibility(View.GONE);
		if(screenHeight > 482) {
			int layoutHeight = ((screenHeight - 126) / 4);
			View tenk = findViewById(R.id.tenk);
	        tenk.getLayoutParams().height = layoutHeight;
	        View fiftyK = findViewById(R.id.fiftyk);
	        fiftyK.getLayoutParams().height = layoutHeight;
	        View double2X24 = findViewById(R.id.two_x_24);
	        double2X24.getLayoutParams().height = layoutHeight;
	        View double2X72 = findViewById(R.id.two_x_72);
	        double2X72.getLayoutParams().height = layoutHeight;
	        View buyBaseBetRow = findViewById(R.id.buy_basebet);
	        buyBaseBetRow.getLayoutParams().height = layoutHeight;

	    }
	}
    //Changing Pop up decoration
  	public void fnSettingPopDeco(int imageview_id){	
  		// Shows the popup decoration image only on day-of-year 1 to 7 or 335 and later, in the
  		// device's default time zone; from day 8 to day 334 the empty branch leaves the image as
  		// the layout set it. Example: day 340 shows it, while day 100 does not.
  		int dayOfYear = Calendar.getInstance(TimeZone.getDefault())
  		.get(Calendar.DAY_OF_YEAR);
  		if (dayOfYear >= 8 && dayOfYear <= 334) {} else
  			findViewById(imageview_id)
  			.setVisibility(View.VISIBLE);

  	}
}
