/*
 * Robolectric tests that drive the app from its launch screen. Each step clicks a view, takes the
 * activity start that the click requested and builds that activity, then checks what it shows:
 * menu tiles, the sight list with speech and favorites, favorites and distance order, events
 * opening web pages, speech settings surviving a restart, and the purchase and ad state. Static
 * state outlives each test in the same process, so Picasso's singleton is cleared after every
 * test.
 */
package com.lorvoro.audioguide_kiev;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.google.android.gms.ads.InterstitialAd;
import com.lorvoro.audioguide_kiev.db.TinyDB;
import com.squareup.picasso.Picasso;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AudioGuideTest {
    /**
     * The application under test, whose onCreate has already loaded the sights and settings.
     */
    private final GuidesApplication app = (GuidesApplication) RuntimeEnvironment.getApplication();

    @After
    public void endProcess() {
        // Every test's application start calls Picasso.setSingletonInstance, which throws when a
        // singleton exists, so the private static field is reset.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    private ActivityController<? extends Activity> start(Intent intent) {
        // Loads the class that the intent names and builds it with that intent, so its extras
        // reach getIntent; setup runs create, start, resume and makes it visible.
        Class<?> screen = ReflectionHelpers.loadClass(app.getClassLoader(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
    }

    private ActivityController<? extends Activity> launch() {
        // The launcher activity comes from the manifest, so no test names it.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private Activity open(Activity from, int button) {
        from.findViewById(button).performClick();
        // The click only records the start request; getNextStartedActivity takes it, and it is
        // null when the click started nothing.
        return start(shadowOf(app).getNextStartedActivity()).get();
    }

    private static CharSequence text(Activity activity, int row, int id) {
        ViewGroup list = activity.findViewById(R.id.recyclerViewList);
        // getChildAt counts laid-out rows only, so row must be visible.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText();
    }

    @Test
    public void startShowsBannerUnpaidWithSpeech() {
        var main = launch();
        // A new launch is unpaid, so the banner must be showing.
        assertTrue(main.get().findViewById(R.id.adView).isShown());
        var speech = shadowOf(Constants.textToSpeech);
        // 0 is TextToSpeech.SUCCESS; after it, the engine language must equal Constants.lang.
        speech.getOnInitListener().onInit(0);
        assertEquals(new Locale(Constants.lang), speech.getCurrentLanguage());
        main.destroy();
        // Destroying the main screen must shut the engine down.
        assertTrue(speech.isShutdown());
    }

    @Test
    public void tilesAndMenuItemsOpenTheirScreens() {
        Activity main = launch().get();
        View about = main.findViewById(R.id.relativeLayoutAbout);
        main.findViewById(R.id.relativeLayoutMenu).performClick();
        // Records whether the menu is open after the menu click, before any tile is opened.
        String titles = about.isShown() + " ";
        for (int tile : new int[]{R.id.relativeLayoutAbout, R.id.relativeLayoutBuyApp, R.id.relativeLayoutAroundMe,
                R.id.relativeLayoutHotels, R.id.relativeLayoutWeather, R.id.relativeLayoutInfo}) {
            titles += open(main, tile).getTitle() + ",";
        }
        // The expected string is the visibility, then each opened screen's title in tile order.
        assertEquals("true About,Buy,Near me,Hotels,Weather,Info,", titles);
        assertFalse(about.isShown());
    }

    @Test
    public void guideMeListsSightsThatSpeakAndBecomeFavorites() {
        var main = launch();
        Activity guides = open(main.get(), R.id.relativeLayoutGuideMe);
        // The count line shows the two sights in the test assets.
        assertEquals("2 objects", ((TextView) guides.findViewById(R.id.textViewObjects)).getText());
        guides.findViewById(R.id.textViewListen).performClick();
        // findViewById returns the first row, so the spoken text is the first sight's description.
        assertEquals(Constants.cityGuideArrayList.get(0).description, shadowOf(Constants.textToSpeech).getLastSpokenText());
        guides.findViewById(R.id.imageViewFavorite).performClick();
        // The tap must reach storage, so the resumed main screen shows the first sight as a
        // favorite.
        ImageView favorite = main.pause().resume().get().findViewById(R.id.imageViewFavorite);
        // getCreatedFromResId gives the drawable's resource id.
        assertEquals(R.drawable.favorite_pressed, shadowOf(favorite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favoritesListStoredSightsAndNearMeSortsByLocation() {
        // Stored before launch, so FavoritesActivity reads it in onCreate.
        new TinyDB(app).putList("favoritesGuides", new ArrayList<>(List.of("Kyiv Pechersk Lavra")));
        Activity main = launch().get();
        assertEquals("Kyiv Pechersk Lavra", text(open(main, R.id.relativeLayoutFavorite), 0, R.id.textViewName));
        var lavra = new Location("gps");
        lavra.setLatitude(50.435);
        lavra.setLongitude(30.557);
        // The fix and the permission are set before opening Near me, because NearMeActivity checks
        // both only in onCreate; the coordinates lie nearest that sight.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("gps", lavra);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        assertEquals("Kyiv Pechersk Lavra", text(open(main, R.id.relativeLayoutNearMe), 0, R.id.textViewName));
    }

    @Test
    public void toursShowEventsThatOpenTheirLinks() {
        Activity events = open(launch().get(), R.id.relativeLayoutTours);
        assertEquals("07 Jan 2027", text(events, 0, R.id.textViewDate));
        // Events reads fields with optString, so an event without a date shows "".
        assertEquals("", text(events, 1, R.id.textViewDate));
        // The click must start WebActivity with the title and address extras checked below.
        Activity web = open(events, R.id.relativeLayoutItem);
        assertEquals("Tours", web.getTitle());
        // WebActivity makes the WebView its content view, so it is the first child of the content
        // area.
        var page = ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://en.wikipedia.org/wiki/Kyiv_Pechersk_Lavra", shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
    }

    @Test
    public void speechSettingsApplyAndSurviveARestart() {
        Activity settings = open(launch().get(), R.id.relativeLayoutSettings);
        ((Spinner) settings.findViewById(R.id.spinnerSpeed)).setSelection(0);
        // Spinner selection reaches its listener through the main looper, which is drained before
        // the rate is read.
        shadowOf(Looper.getMainLooper()).idle();
        // TextToSpeech stores the rate as the speech rate times 100: entry 0, "0.5", gives 50.
        assertEquals(50, ((Bundle) ReflectionHelpers.getField(Constants.textToSpeech, "mParams")).getInt("rate"));
        // app.onCreate is called again as a restart would call it, so Picasso must be cleared
        // first; resetting speed proves "0.5" came from storage.
        endProcess();
        Constants.speed = "1.0";
        app.onCreate();
        assertEquals("0.5", Constants.speed);
    }

    @Test
    public void purchaseFailsUnpaidAndThePaidStateHidesTheAds() {
        var main = launch();
        // Kept so its loaded state can be checked after the paid click.
        InterstitialAd interstitial = ReflectionHelpers.getField(main.get(), "mInterstitialAd");
        ((ViewGroup) open(main.get(), R.id.relativeLayoutBuy).findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.buy_error), ShadowToast.getTextOfLatestToast());
        // show() clears loaded, so a still-loaded interstitial after the paid click means none was
        // shown.
        interstitial.loadAd(null);
        Constants.isAppBuying = true;
        main.pause().resume().get().findViewById(R.id.relativeLayoutGuideMe).performClick();
        assertFalse(main.get().findViewById(R.id.adView).isShown());
        assertTrue(interstitial.isLoaded());
    }
}
