package ir.myket.billingclient.util.communication;

/** Told when the connection to the market is made; the app's BillingConnectListener then checks billing support. */
public interface OnBroadCastConnectListener {
    void connected();
}
