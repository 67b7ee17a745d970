package stubs.keystore

import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.work.impl.WorkManagerImpl
import ir.valsaria.sarnakh.SarnakhApp
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

/**
 * Stand-in for the device's Android keystore, which a JVM host lacks: a software JCA provider under
 * the name "AndroidKeyStore" that makes AES keys for a KeyGenParameterSpec and keeps them in memory
 * by alias, for security-crypto's MasterKey and Tink's keystore client. [KeyStoreApp] registers it
 * before the app starts; src/test/resources/robolectric.properties names that application.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "software stand-in for the Android keystore") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException("only secret keys")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("only secret keys")
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(random: SecureRandom?) = throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised")
            // A plain SecretKeySpec exposes its bytes and serves any purpose or mode, whereas a
            // device keystore key hides its bytes and enforces the spec's purposes and modes.
            val key = SecretKeySpec(ByteArray(spec.keySize / 8).also(SecureRandom()::nextBytes), "AES")
            keys[spec.keystoreAlias] = key
            return key
        }
    }

    companion object {
        /**
         * One map for all Stores and Generators, held only while the JVM runs, whereas a device's
         * keystore keeps keys across app restarts.
         */
        private val keys = ConcurrentHashMap<String, SecretKey>()
    }
}

/**
 * The app as Robolectric starts it: the keystore stand-in registered first, then SarnakhApp. After
 * each test it runs what the test left on the main looper before Robolectric drops it: Compose's
 * UI dispatcher is one per JVM, and a dispatch of it dropped there never runs again, so later
 * tests' state changes made outside a composition would never reach their screens. It also drops
 * the WorkManager that the app started (it polls for push notifications once the game server
 * setting is set): WorkManager keeps its instance in static fields, bound to this test's app.
 */
class KeyStoreApp : SarnakhApp(), TestLifecycleApplication {
    override fun onCreate() {
        // Robolectric leaves the app's process name unset once the manifest's application holds
        // meta-data (the billing client's); a device sets it, and WorkManager runs work only there.
        applicationInfo.processName = applicationInfo.processName ?: packageName
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(AndroidKeyStoreStandIn())
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        shadowOf(Looper.getMainLooper()).idle()
        dropWorkManager()
    }

    companion object {
        /** Drops WorkManager's instance, so that the next one is made for the app then running. */
        fun dropWorkManager() {
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
