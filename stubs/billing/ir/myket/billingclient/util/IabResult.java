package ir.myket.billingclient.util;

/** The outcome of a billing operation: a response code (0 is success) and its message. */
public final class IabResult {
    /** The response code, under the name the app reads. */
    public final int a;
    private final String message;

    public IabResult(int response, String message) {
        this.a = response;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + a + ")";
    }
}
