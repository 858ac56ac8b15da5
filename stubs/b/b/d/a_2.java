package b.b.d;

import android.os.CancellationSignal;

/**
 * Stand-in for the support library's cancellation signal (obfuscated as b.b.d.a): hands on to
 * android.os.CancellationSignal.
 */
public class a_2 {
    public final CancellationSignal signal = new CancellationSignal();

    public void a() {
        signal.cancel();
    }
}
