/*
 * Robolectric tests that drive the ad and media binder classes through real Parcels. remote hides
 * a stub behind a forwarding Binder so that asInterface must build its Proxy. call builds the
 * request of a one-binder method, and recorder stands in for a remote service and logs what a
 * Proxy wrote. Other tests check that listener binders deliver to their public listeners and that
 * the purchase manager lookup depends on the Play services package being installed. The last two
 * check that a result receiver and a token creator unpack their Parcels.
 */
package app.ads.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.os.ResultReceiver;

import app.ads.sdk.client.remote.ActivityWrapper;
import app.ads.sdk.client.remote.WrappedObject;
import app.media.parcel.TokenCreator;

import com.google.android.gms.ads.InAppPurchaseManagerCreatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinderCallsTest {
    /**
     * Prefix of the purchase interface descriptors; the tests append the interface name to form
     * each token.
     */
    public static final String PURCHASE = "com.google.android.gms.ads.internal.purchase.client.";

    /** A binder in front of another, so that asInterface finds no local object and makes a Proxy. */
    public static IBinder remote(IBinder target) {
        // Carries no local interface, so queryLocalInterface finds nothing and every call is
        // marshalled and forwarded to the target.
        return new Binder() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return target.transact(code, data, reply, flags);
            }
        };
    }

    public static Parcel call(String descriptor, IBinder argument) {
        // Binder.transact rewinds data before onTransact, so the written Parcel needs no
        // setDataPosition.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeStrongBinder(argument);
        return data;
    }

    @Test
    public void nativeAdImageProxyReachesStub() throws Exception {
        ActivityWrapper<String> image = new ActivityWrapper<>("image");
        Uri uri = Uri.parse("https://ads.example/image.png");
        NativeAdImageApi.Stub stub = new NativeAdImageApi.Stub() {
            public double getScale() {
                return 2.5;
            }

            public Uri getUri() {
                return uri;
            }

            public WrappedObject getWrappedImage() {
                return image;
            }
        };
        // Called on the stub itself, asInterface returns it unchanged; only the call on the
        // forwarding binder below exercises the Proxy.
        assertSame(stub, NativeAdImageApi.Stub.asInterface(stub));
        NativeAdImageApi proxy = NativeAdImageApi.Stub.asInterface(remote(stub));
        // Each value makes a full round trip: a double, a Uri, and a wrapped object that comes
        // back as the same instance.
        assertEquals(2.5, proxy.getScale(), 0);
        assertEquals(uri, proxy.getUri());
        assertSame(image, proxy.getWrappedImage());
    }

    @Test
    public void listenerBindersDeliverToTheirPublicListeners() throws Exception {
        List<Object> got = new ArrayList<>();
        InAppPurchaseRequest.Stub request = new InAppPurchaseRequest.Stub() {
        };
        // Transaction code 1 carries the request binder, and the listener receives a wrapper
        // around that same stub.
        new InAppPurchaseListenerBinder(got::add).transact(1, call(PURCHASE + "IInAppPurchaseListener", request), Parcel.obtain(), 0);
        assertSame(request, ((InAppPurchaseRequestWrapper) got.get(0)).request);

        CustomRenderedAdApi.Stub ad = new CustomRenderedAdApi.Stub() {
        };
        new CustomRenderedAdLoadedBinder(got::add).transact(1,
                call("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener", ad), Parcel.obtain(), 0);
        assertSame(ad, ((CustomRenderedAdWrapper) got.get(1)).ad);

        // Code 1 asks whether a SKU is supported and writes the answer to the reply; code 2
        // delivers a purchase result binder.
        PlayStorePurchaseListenerBinder playStore = new PlayStorePurchaseListenerBinder(new PlayStorePurchaseListenerBinder.Listener() {
            public boolean isPurchaseSupported(String sku) {
                return sku.equals("app.lockx.pro");
            }

            public void onPurchaseResult(PlayStorePurchaseResult result) {
                got.add(result);
            }
        });
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(PURCHASE + "IPlayStorePurchaseListener");
        data.writeString("app.lockx.pro");
        Parcel reply = Parcel.obtain();
        playStore.transact(1, data, reply, 0);
        // The reply starts with the exception header, which must be read before the int result;
        // that result is 1 here because the SKU matches.
        reply.readException();
        assertEquals(1, reply.readInt());
        PlayStorePurchaseResult.Stub result = new PlayStorePurchaseResult.Stub() {
        };
        playStore.transact(2, call(PURCHASE + "IPlayStorePurchaseListener", result), Parcel.obtain(), 0);
        // Index 2, since the two earlier deliveries filled 0 and 1.
        assertSame(result, got.get(2));
    }

    /**
     * Checks the descriptor, then logs the code, the given number of binders and one trailing int
     * if any data is left. It then answers with no exception followed by the answer binder.
     */
    public static Binder recorder(String descriptor, int binders, List<Object> read, IBinder answer) {
        return new Binder() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                read.add(code);
                for (int i = 0; i < binders; i++) {
                    read.add(data.readStrongBinder());
                }
                if (data.dataAvail() > 0) {
                    read.add(data.readInt());
                }
                reply.writeNoException();
                reply.writeStrongBinder(answer);
                return true;
            }
        };
    }

    @Test
    public void creatorProxiesWriteTheirCallInOrder() throws Exception {
        InAppPurchaseManager.Stub manager = new InAppPurchaseManager.Stub() {
        };
        ActivityWrapper<String> first = new ActivityWrapper<>("1");
        ActivityWrapper<String> second = new ActivityWrapper<>("2");
        ActivityWrapper<String> third = new ActivityWrapper<>("3");
        List<Object> read = new ArrayList<>();
        // The proxy returns the answer binder read from the reply, and it wrote code 1 plus its
        // single argument.
        assertSame(manager, new InAppPurchaseManagerCreatorApi.Stub.Proxy(recorder(PURCHASE + "IInAppPurchaseManagerCreator", 1, read, manager))
                .newInAppPurchaseManager(first));
        assertEquals(Arrays.asList(1, first), read);
        read.clear();
        new NativeAdViewDelegateCreatorApi.Stub.Proxy(recorder("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 3, read, null))
                .newNativeAdViewDelegate(first, second, third, 7);
        // Arguments arrive in declaration order: three wrappers followed by 7 give [1, first,
        // second, third, 7].
        assertEquals(Arrays.asList(1, first, second, third, 7), read);
    }

    @Test
    public void purchaseManagerComesFromPlayServicesCreator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the Play services package installed the client gives null; once a package with
        // that name is installed it returns the manager held by the creator implementation.
        assertNull(new InAppPurchaseManagerClient().getInAppPurchaseManager(activity));
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        assertSame(InAppPurchaseManagerCreatorImpl.MANAGER, new InAppPurchaseManagerClient().getInAppPurchaseManager(activity));
    }

    @Test
    public void resultReceiverGetsCodeOneTransaction() throws Exception {
        List<Object> got = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver() {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                got.add(resultCode);
                got.add(resultData.getString("key"));
            }
        };
        Parcel data = Parcel.obtain();
        // Laid out as an IResultReceiver call: descriptor, result code 5, then 1 marking a
        // non-null Bundle, followed by the Bundle itself.
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(5);
        data.writeInt(1);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        bundle.writeToParcel(data, 0);
        // Sent one-way with no reply Parcel; code 1 reaches onReceiveResult with the code and the
        // Bundle.
        receiver.new MyResultReceiver().transact(1, data, null, IBinder.FLAG_ONEWAY);
        assertEquals(Arrays.asList(5, "value"), got);
    }

    @Test
    public void tokenCreatorRebuildsSessionToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new Intent("session"), 0);
        // Rewinds after writing so that createFromParcel reads from the start; the Intent read
        // back becomes the token's inner object.
        parcel.setDataPosition(0);
        MediaSessionCompat.Token token = (MediaSessionCompat.Token) new TokenCreator().createFromParcel(parcel);
        assertEquals("session", ((Intent) token.inner).getAction());
    }
}
