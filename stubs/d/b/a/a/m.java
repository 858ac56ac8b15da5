package d.b.a.a;

import java.util.List;

/**
 * Stand-in for the Play Billing library's purchases-updated listener (obfuscated as d.b.a.a.m).
 */
public interface m {
    void a(int responseCode, List<l> purchases);
}
