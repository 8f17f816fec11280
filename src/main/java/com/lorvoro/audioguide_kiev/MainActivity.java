/*
 * Shows the app's home screen: a tile grid and a sliding left menu that each open another screen,
 * plus in-app billing, banner and interstitial ads, and the shared text-to-speech engine. onCreate
 * starts the billing checkout and an inventory query whose callback writes the static purchase
 * flag Constants.isAppBuying. That flag decides whether ads are shown on create, on resume and
 * before the guide screens open. The checkout lives from onCreate to onDestroy and gets purchase
 * results through onActivityResult. onDestroy also shuts down the text-to-speech engine that
 * onCreate stores in Constants for other screens.
 */
package com.lorvoro.audioguide_kiev;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lorvoro.audioguide_kiev.db.TinyDB;
import com.lorvoro.audioguide_kiev.views.PushDownAnim;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import java.util.Locale;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

public class MainActivity extends BaseActivity {

    private SlidingRootNav slidingRootNav;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private Inventory mInventory;
    /**
     * Bound to this activity and the application's billing object at construction; it only talks
     * to billing between start() in onCreate and stop() in onDestroy.
     */
    private final ActivityCheckout mCheckout = Checkout.forActivity(this, GuidesApplication.get().getBilling());
    private ImageView imageViewFavorite;
    private TinyDB tinydb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The checkout must be started before the purchase flow and inventory are created from it.
        mCheckout.start();
        // Registers the listener that receives results of purchases launched from this activity;
        // those results come back through onActivityResult.
        mCheckout.createPurchaseFlow(new PurchaseListener());
        mInventory = mCheckout.makeInventory();
        // Asks for all purchases and the in-app SKU named by Constants.buyingName;
        // InventoryCallback sets the purchase flag from the answer.
        mInventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.IN_APP, Constants.buyingName), new InventoryCallback());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);

        // Reads the flag as it is now; a value written later by InventoryCallback is only applied
        // to the banner's visibility in onResume.
        if (Constants.isAppBuying) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        imageViewFavorite = findViewById(R.id.imageViewFavorite);
        tinydb = new TinyDB(this);

        // Stored in a static field so other screens can speak through the same engine; it is shut
        // down in onDestroy.
        Constants.textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Language and rate are set only if the engine started. The rate comes from the
                // string Constants.speed, so a non-numeric value makes parseFloat throw.
                if (status != TextToSpeech.ERROR) {
                    Constants.textToSpeech.setLanguage(new Locale(Constants.lang));
                    Constants.textToSpeech.setSpeechRate(Float.parseFloat(Constants.speed));
                }
            }
        });

        // withSavedState restores whether the menu was open across recreation, and content taps
        // are ignored while the menu is open.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .inject();

        // Menu entries close the drawer with animation before opening their screen, so it is
        // closed on return.
        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutBuyApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingRootNav.closeMenu(true);
                startActivityWithAnim(BuyAppActivity.class);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutSettings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingRootNav.closeMenu(true);
                startActivityWithAnim(SettingsActivity.class);

            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutAbout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingRootNav.closeMenu(true);
                startActivityWithAnim(AboutActivity.class);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutGuideMe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who have not bought the app see the interstitial, if one has loaded,
                // before the guide opens; otherwise only a log line is written and navigation goes
                // ahead.
                if (!Constants.isAppBuying) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
                startActivityWithAnim(CityGuideActivity.class);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutAroundMe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.isAppBuying) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
                startActivityWithAnim(NearMeActivity.class);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutTours)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(EventsActivity.class);

            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutHotels)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(HotelsActivity.class);

            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutWeather)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(WeatherActivity.class);

            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutInfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(InfoActivity.class);

            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingRootNav.openMenu(true);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutFavorite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(FavoritesActivity.class);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutBuy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(BuyAppActivity.class);
            }
        });

        PushDownAnim.setPushDownAnimTo(findViewById(R.id.relativeLayoutNearMe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithAnim(NearMeActivity.class);
            }
        });
    }

    /**
     * Runs on every return to this screen, so the interstitial and banner state are refreshed each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Constants.isAppBuying) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }

        // The favorite icon shows the pressed image when the stored favoritesGuides list has at
        // least one entry.
        if (tinydb.getList("favoritesGuides").size() > 0) {
            imageViewFavorite.setImageResource(R.drawable.favorite_pressed);
        } else {
            imageViewFavorite.setImageResource(R.drawable.favorite);
        }

        // Only toggles visibility. The banner is loaded only in onCreate, and only when the flag
        // was false at that time.
        if (Constants.isAppBuying) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The engine is shared through Constants, so shutting it down here affects every screen
        // that uses it.
        if (Constants.textToSpeech != null) {
            Constants.textToSpeech.stop();
            Constants.textToSpeech.shutdown();
        }
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the checkout can finish a purchase flow started from this activity.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the given screen with a fade-in/fade-out transition.
     */
    private void startActivityWithAnim(Class activity) {
        Intent intent = new Intent(getApplicationContext(), activity);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fade_in, R.anim.fade_out);
        // The start goes through the application context, not the activity, and a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent, options.toBundle());
    }

    /**
     * Only logs the outcome of a purchase flow; it does not change Constants.isAppBuying.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(Purchase purchase) {
            Log.wtf("TAG", "purchase = " + purchase.toJson());
        }

        @Override
        public void onError(int response, Exception e) {
            Log.wtf("TAG", "Exception = " + e.getMessage());
        }
    }

    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            if (!product.supported) {
                Log.wtf("TAG", "error");
                Constants.isAppBuying = false;
                return;
            }
            if (product.isPurchased(Constants.buyingName)) {
                Constants.isAppBuying = true;
            } else {
                Constants.isAppBuying = false;
            }
        }
    }
}
