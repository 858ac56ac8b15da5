package android.support.v4.os;

import android.os.Bundle;

import app.result.ipc.IResultReceiver;

/**
 * Stand-in for the support library's ResultReceiver: its binder (a_2) delivers each result to
 * onReceiveResult.
 */
public class ResultReceiver {

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public class a_2 extends IResultReceiver.Stub {
        public void a(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
