package d.b.a.a;

/**
 * Stand-in for the Play Billing library's purchase (obfuscated as d.b.a.a.l): a() gives its SKU.
 */
public class l {
    public final String sku;

    public l(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
