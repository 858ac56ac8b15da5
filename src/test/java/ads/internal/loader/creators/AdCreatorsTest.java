/*
 * Robolectric tests for the nine creators built in creators(), all sharing one owner, activity,
 * size, unit string and callback. Three paths are checked. With no local factory, creators fall
 * back and report their names through the owner's overridden a(Context, String). With a local ad
 * manager factory, the first three pass it a type number. With a remote factory, each creator
 * forwards its arguments, with activity and views wrapped. Two more tests cover FailedLoadNotifier
 * and AdListenerAdapter.
 */
package ads.internal.loader.creators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import app.ads.binder.AdapterCreator;
import app.ads.sdk.client.remote.ActivityWrapper;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.client.zzae;
import com.google.android.gms.ads.internal.client.zzaj;
import com.google.android.gms.ads.internal.client.zzak;
import com.google.android.gms.ads.internal.client.zzal;
import com.google.android.gms.ads.internal.client.zzam;
import com.google.android.gms.ads.internal.client.zzan;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzo;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCreatorsTest {
    public final Activity activity = Robolectric.buildActivity(Activity.class).get();
    public final FrameLayout layout = new FrameLayout(activity);
    public final FrameLayout overlay = new FrameLayout(activity);
    public final AdSizeParcel size = new AdSizeParcel();
    /**
     * Returns null; only its identity matters, since label maps it to "callback".
     */
    public final AdapterCreator callback = () -> null;
    public final List<String> fallbacks = new ArrayList<>();
    /**
     * Records every name the owner is asked to report, in call order, for the fallback test to
     * compare.
     */
    public final zzl owner = new zzl() {
        @Override
        public void a(Context context, String name) {
            fallbacks.add(name);
        }
    };

    /**
     * A fresh list per call, in a fixed order that the tests index into: positions 0 to 2 take a
     * size and unit, and positions 7 and 8 give no fallback object.
     */
    public List<zzl.a_2> creators() {
        return Arrays.asList(
                new BannerAdManagerCreator(owner, activity, size, "unit", callback),
                new InterstitialAdManagerCreator(owner, activity, size, "unit", callback),
                new SearchAdManagerCreator(owner, activity, size, "unit"),
                new MobileAdsSettingsCreator(owner, activity),
                new NativeAdLoaderBuilder(owner, activity, "unit", callback),
                new NativeAdViewDelegateCreator(owner, layout, overlay, activity),
                new RewardedVideoCreator(owner, activity, callback),
                new AdOverlayCreator(owner, activity),
                new InAppPurchaseCreator(owner, activity));
    }

    @Test
    public void localPathFallsBackToNoOpObjectsAndReportsThem() {
        List<Object> made = new ArrayList<>();
        for (zzl.a_2 creator : creators()) {
            made.add(creator.a());
        }
        // Expected classes for the first seven creators in order; the last two give null, as
        // checked below.
        Class<?>[] expected = {zzak.class, zzak.class, zzak.class, zzal.class, zzaj.class, zzam.class, zzan.class};
        for (int i = 0; i < expected.length; i++) {
            assertTrue(expected[i].isInstance(made.get(i)));
        }
        assertNull(made.get(7));
        assertNull(made.get(8));
        // Every creator reports a name, including the two that give null, in the same order as
        // creators().
        assertEquals(Arrays.asList("banner", "interstitial", "search", "mobile_ads_settings", "native_ad",
                "native_ad_view_delegate", "rewarded_video", "ad_overlay", "iap"), fallbacks);
    }

    @Test
    public void localFactoryResultIsUsedWithItsType() {
        zzu manager = new zzu() {
        };
        List<Integer> types = new ArrayList<>();
        // Set before the creators run; the factory records the type each one passes, expected as
        // 1, 2 and 3 for banner, interstitial and search.
        owner.c = new zzl.AdManagerFactory() {
            @Override
            public zzu zza(Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator creatorCallback, int type) {
                types.add(type);
                return manager;
            }
        };
        for (zzl.a_2 creator : creators().subList(0, 3)) {
            assertSame(manager, creator.a());
        }
        assertEquals(Arrays.asList(1, 2, 3), types);
        // Using the factory result means no fallback is reported.
        assertTrue(fallbacks.isEmpty());
    }

    /**
     * Names a fixture by identity so that recorded calls read plainly. An ActivityWrapper adds
     * "wrapped " before its contents, so one around the activity gives "wrapped activity". Other
     * values, such as "unit" or an int, print as themselves.
     */
    public String label(Object argument) {
        if (argument instanceof ActivityWrapper) {
            return "wrapped " + label(((ActivityWrapper<?>) argument).wrapped);
        }
        return argument == activity ? "activity" : argument == layout ? "layout" : argument == overlay ? "overlay"
                : argument == size ? "size" : argument == callback ? "callback" : String.valueOf(argument);
    }

    @Test
    public void remotePathHandsWrappedArgumentsToFactory() throws Exception {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy implements zzx without a real factory. Each call is recorded as its
        // method name plus labelled arguments, and null is returned because only the calls are
        // checked.
        zzx factory = (zzx) Proxy.newProxyInstance(zzx.class.getClassLoader(), new Class<?>[]{zzx.class}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object argument : args) {
                call.append(", ").append(label(argument));
            }
            calls.add(call.toString());
            return null;
        });
        for (zzl.a_2 creator : creators()) {
            creator.a(factory);
        }
        // Arguments reach the factory in creator order; the activity, layout and overlay arrive
        // wrapped, while size, unit and callback are passed as they are.
        assertEquals(Arrays.asList(
                "createBannerAdManager, wrapped activity, size, unit, callback, 9080000",
                "createInterstitialAdManager, wrapped activity, size, unit, callback, 9080000",
                "createSearchAdManager, wrapped activity, size, unit, 9080000",
                "getMobileAdsSettingsManagerWithClientJarVersion, wrapped activity, 9080000",
                "createAdLoaderBuilder, wrapped activity, unit, callback, 9080000",
                "createNativeAdViewDelegate, wrapped layout, wrapped overlay",
                "createRewardedVideoAd, wrapped activity, callback, 9080000",
                "createAdOverlay, wrapped activity",
                "createInAppPurchaseManager, wrapped activity"), calls);
    }

    @Test
    public void failedLoadIsReportedWithCodeOneOnlyToAListener() {
        zzaj builder = new zzaj();
        // The first run has no listener on the builder and must neither fail nor record anything.
        new FailedLoadNotifier(new zzaj.a_2(builder)).run();
        List<Integer> codes = new ArrayList<>();
        builder.listener = codes::add;
        new FailedLoadNotifier(new zzaj.a_2(builder)).run();
        // Only the run after the listener was set delivers anything, and it delivers code 1.
        assertEquals(Arrays.asList(1), codes);
    }

    @Test
    public void adListenerAdapterRunsClientStepBeforeSuperclass() {
        zzae client = new zzae();
        List<Object> seen = new ArrayList<>();
        AdListenerAdapter adapter = new AdListenerAdapter(client);
        adapter.listener = new zzo() {
            @Override
            public void onAdLoaded() {
                seen.add(client.videoController.binder);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                seen.add(errorCode + " " + client.videoController.binder);
            }
        };
        // The binder value changes between calls, so each recorded value shows what the client had
        // copied into its video controller before the listener was called.
        client.videoControllerBinder = "first";
        adapter.onAdLoaded();
        client.videoControllerBinder = "second";
        adapter.onAdFailedToLoad(3);
        assertEquals(Arrays.asList("first", "3 second"), seen);
    }
}
