package ir.myket.billingclient.util.communication;

/** Told the market's answer to whether in-app billing is supported (0 = supported). */
public interface BillingSupportCommunication {
    void onBillingSupportResult(int response);
}
