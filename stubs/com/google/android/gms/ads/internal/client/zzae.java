package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the Google Mobile Ads SDK's ad client (obfuscated as zzae): on each load callback
 * its video controller is handed the client's current controller binder (zzee()).
 */
public class zzae {
    public final VideoController videoController = new VideoController();
    public Object videoControllerBinder;

    public Object zzee() {
        return videoControllerBinder;
    }

    public static class VideoController {
        public Object binder;

        public void zza(Object binder) {
            this.binder = binder;
        }
    }
}
