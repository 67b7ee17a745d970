package ir.myket.billingclient.util;

/** A purchase whose signature verified, under the field names the app reads. */
public final class Purchase {
    /** The item bought (sku), here a coin package's name. */
    public final String d;
    /** The purchase token the market issued, which the game server verifies. */
    public final String e;

    public Purchase(String sku, String token) {
        this.d = sku;
        this.e = token;
    }

    @Override
    public String toString() {
        return "Purchase(" + d + ")";
    }
}
