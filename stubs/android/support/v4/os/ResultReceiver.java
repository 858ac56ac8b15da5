package android.support.v4.os;

import android.os.Bundle;

import app.result.ipc.IResultReceiver;

/**
 * Stand-in for the support library's ResultReceiver: its binder (MyResultReceiver) delivers each result to
 * onReceiveResult.
 */
public class ResultReceiver {

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public class MyResultReceiver extends IResultReceiver.Stub {
        public void send(int resultCode, Bundle resultData) {
            // Called directly on the caller's thread; the library posts to its Handler when one is
            // given.
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
