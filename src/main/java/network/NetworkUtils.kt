/*
 * Bundles unrelated helpers. Of the interface callbacks, most do nothing, one writes a ByteBuffer
 * to a file and reports success, and one starts a listener. Static helpers build a TLS context
 * that trusts only one bundled certificate, check phone-number characters and open the dialer. The
 * companion members are @JvmStatic, so Java callers reach them as static methods, and no state is
 * shared.
 */
package network

import Uf.l_2
import Uf.t_2
import k5.d_2
import z5.g_2
import z5.i_2
import z5.m_2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.util.Log

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.cert.CertificateFactory

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

open class NetworkUtils : m_2, d_2<ByteBuffer>, g_2, l_2, bg.t_2 {

    /**
     * Does nothing with the listener; f is the callback that starts it.
     */
    override fun a(listener: i_2) {}

    /**
     * Returns true when the write call completes and false when it throws IOException; other
     * exceptions propagate.
     */
    override fun b(data: ByteBuffer, file: File, options: k5.g_2): Boolean {
        return try {
            G5.a_2.d(data, file)
            true
        } catch (e: IOException) {
            // Logging is gated on DEBUG for this tag, which Android leaves disabled unless raised.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    /**
     * This callback and e both ignore their arguments.
     */
    override fun c(url: t_2, list: List<*>) {}

    override fun e(url: t_2) {}

    /**
     * Unlike a, this calls onStart on the listener immediately.
     */
    override fun f(listener: i_2) {
        listener.onStart()
    }

    companion object {

        /**
         * Build the SSL context
         *
         * @return The SSL context, or null if it could not be built
         */
        @JvmStatic
        fun buildSslContext(): SSLContext? {
            // Any exception or error below, including an absent or unreadable certificate
            // resource, lands in the catch and yields null.
            try {
                val cf = CertificateFactory.getInstance("X.509")
                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null streams initializes an empty key store, so the trust set
                // starts with nothing in it.
                keyStore.load(null, null)
                // The certificate comes from a classpath resource; getResourceAsStream returns
                // null when it is absent.
                val rootCA1 = NetworkUtils::class.java.classLoader
                    ?.getResourceAsStream("com/clevertap/android/sdk/certificates/AmazonRootCA1.cer")
                val certificate = cf.generateCertificate(BufferedInputStream(rootCA1))
                keyStore.setCertificateEntry("AmazonRootCA1", certificate)
                // With only this entry in the key store, the trust managers accept only chains
                // ending at that certificate, not the platform's default roots.
                tmf.init(keyStore)
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers and random source select defaults: no client certificate and
                // the platform SecureRandom.
                sslContext.init(null, tmf.trustManagers, null)
                com.clevertap.android.sdk.b_2.a("SSL Context built")
                return sslContext
            } catch (e: Throwable) {
                // Logging depends on this level check, and null is returned either way.
                if (com.clevertap.android.sdk.a_2.c >= com.clevertap.android.sdk.a_2.e_2.INFO.intValue()) {
                    Log.i("CleverTap", "Error building SSL Context", e)
                }
                return null
            }
        }

        @JvmStatic
        fun areEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun isValidPhoneNumber(phoneNumber: String): Boolean {
            // Empty and whitespace-only strings are rejected before the character scan.
            if (phoneNumber.isBlank()) {
                return false
            }
            for (i in 0 until phoneNumber.length) {
                // Every character must be dialable: "+15551234" passes, but "555 1234" fails on
                // the space.
                if (!PhoneNumberUtils.isDialable(phoneNumber[i])) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun dialPhoneNumber(context: Context, phoneNumber: String) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL)
            // Uri.encode escapes characters such as '#', so they stay in the number instead of
            // starting a URI fragment.
            intent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
            context.startActivity(intent)
        }
    }
}
