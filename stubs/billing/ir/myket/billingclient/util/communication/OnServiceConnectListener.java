package ir.myket.billingclient.util.communication;

/** Told when the market's billing service is bound. */
public interface OnServiceConnectListener {
    void connected();
}
