/*
 * Stand-in for the market app and its in-app billing service, which a JVM host lacks. Compiled
 * with the tests; install() puts it on Robolectric's device, as a market app installed beside the
 * game: the package ir.mservices.market with a service for the bind action that the app's manifest
 * names (meta-data market_id, market_bind_address), whose binder the app's bindService receives.
 * It says billing is supported and answers every purchase unpaid (response 1: the buyer did not
 * pay). Only a test's own call, answerPaid(signingKey), makes it answer paid: the purchase data
 * signed with the key the test gives (the market holds no key of its own), with a new purchase
 * token that it registers as paid for the coin package at the game server stand-in
 * (GameServer.registerPaidPurchase). The app accepts such a purchase only when that signature
 * verifies with the app's own public key.
 */
package stubs.market

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Bundle
import android.util.Base64
import ir.myket.billingclient.util.BillingService
import java.security.PrivateKey
import java.security.Signature
import java.util.UUID
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

object MarketStandIn {
    const val PACKAGE = "ir.mservices.market"
    const val BIND_ACTION = "$PACKAGE.InAppBillingService.BIND"

    private var signingKey: PrivateKey? = null

    /** Installs the market on the host's device, answering unpaid. */
    fun install(app: Application = RuntimeEnvironment.getApplication()) {
        signingKey = null
        val bind = Intent(BIND_ACTION).setPackage(PACKAGE)
        val service = ServiceInfo().apply { packageName = PACKAGE; name = "$PACKAGE.InAppBillingService" }
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply { serviceInfo = service })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(PACKAGE, service.name), BillingBinder())
    }

    /** A test's own call: from now on the market answers purchases paid, signed with [key]. */
    fun answerPaid(key: PrivateKey) {
        signingKey = key
    }

    private class BillingBinder : Binder(), BillingService {
        init {
            attachInterface(this, BillingService.DESCRIPTOR)
        }

        override fun asBinder() = this

        override fun isBillingSupported(apiVersion: Int, packageName: String, type: String) = 0

        override fun buy(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?): Bundle {
            val key = signingKey ?: return Bundle().apply { putInt("RESPONSE_CODE", 1) }
            val token = UUID.randomUUID().toString()
            val data = JSONObject().put("orderId", "order-$token").put("packageName", packageName)
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", developerPayload).put("purchaseToken", token).toString()
            val signature = Signature.getInstance("SHA1withRSA").apply { initSign(key); update(data.toByteArray()) }.sign()
            GameServer.registerPaidPurchase(token, sku)
            return Bundle().apply {
                putInt("RESPONSE_CODE", 0)
                putString("INAPP_PURCHASE_DATA", data)
                putString("INAPP_DATA_SIGNATURE", Base64.encodeToString(signature, Base64.NO_WRAP))
            }
        }
    }
}
