/* Job 6 of issue 7: NetworkUtils' TLS context, phone-number check, dialer, buffer write and listener start. */
package network

import android.app.Activity
import java.io.File
import java.nio.ByteBuffer
import java.security.KeyManagementException
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLContextSpi
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    /** Provider whose "TLS" context records the trust managers it is given (and can be made to fail). */
    class SpyProvider : Provider("Spy", "1", "spy") { init { put("SSLContext.TLS", Spi::class.java.name) } }

    /**
     * Forwards every operation to a real context and intercepts only init, where it sees the trust
     * managers.
     */
    class Spi : SSLContextSpi() {
        /**
         * The provider is named explicitly, because a plain getInstance("TLS") would resolve back
         * to the Spy provider and build another Spi.
         */
        private val real = SSLContext.getInstance("TLS", "SunJSSE")
        override fun engineInit(k: Array<KeyManager>?, t: Array<TrustManager>?, r: SecureRandom?) {
            // Throws before recording anything when fail is set, so the failure case leaves
            // trusted as it was; otherwise it stores the trust managers before delegating.
            if (fail) throw KeyManagementException("refused"); trusted = t; real.init(k, t, r)
        }
        override fun engineGetSocketFactory() = real.socketFactory
        override fun engineGetServerSocketFactory() = real.serverSocketFactory
        override fun engineCreateSSLEngine() = real.createSSLEngine()
        override fun engineCreateSSLEngine(host: String?, port: Int) = real.createSSLEngine(host, port)
        override fun engineGetServerSessionContext() = real.serverSessionContext
        override fun engineGetClientSessionContext() = real.clientSessionContext
    }

    /**
     * These live on the companion because the JCA framework creates the Spi instance by reflection
     * and the test never gets a reference to it.
     */
    companion object { var trusted: Array<TrustManager>? = null; var fail = false }

    @Test fun sslContextTrustsOnlyTheBundledCertificate() {
        Security.insertProviderAt(SpyProvider(), 1)
        try {
            assertNotNull(NetworkUtils.buildSslContext())
            // Loads the same certificate from the classpath; the single trust manager must list
            // exactly this one issuer.
            val cert = javaClass.classLoader!!.getResourceAsStream("com/clevertap/android/sdk/certificates/AmazonRootCA1.cer")
                .use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
            assertEquals(listOf(cert), (trusted!!.single() as X509TrustManager).acceptedIssuers.toList())
            // From here on init throws KeyManagementException, and buildSslContext is expected to
            // return null rather than let the exception escape.
            fail = true
            assertNull(NetworkUtils.buildSslContext())
        } finally {
            // The provider list is JVM-wide state, so the provider is removed and the flag reset
            // even if an assertion failed, leaving later tests unaffected.
            Security.removeProvider("Spy"); fail = false
        }
    }

    @Test fun phoneNumbersAndDialer() {
        assertTrue(NetworkUtils.isValidPhoneNumber("+919876543210"))
        assertFalse(NetworkUtils.isValidPhoneNumber("98765 43210"))
        assertFalse(NetworkUtils.isValidPhoneNumber("  "))
        // setup() takes the activity to the resumed state, so the shadow records the intent that
        // dialPhoneNumber starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NetworkUtils.dialPhoneNumber(activity, "*123#")
        val intent = shadowOf(activity).nextStartedActivity
        // "#" has to reach the tel: URI percent-encoded as %23, since an unencoded "#" would begin
        // a URI fragment and cut off the dial string.
        assertEquals("android.intent.action.DIAL" to "tel:*123%23", intent.action to intent.data.toString())
    }

    @Test fun writesBufferAndStartsListener() {
        val file = File.createTempFile("buf", ".bin")
        assertTrue(NetworkUtils().b(ByteBuffer.wrap(byteArrayOf(7, 8, 9)), file, k5.g_2()))
        assertEquals(listOf<Byte>(7, 8, 9), file.readBytes().toList())
        // The parent directory is not a writable file, so b is expected to report false instead of
        // throwing.
        assertFalse(NetworkUtils().b(ByteBuffer.wrap(byteArrayOf(1)), file.parentFile!!, k5.g_2()))
        var started = 0
        // f is expected to call onStart exactly once, before it returns.
        NetworkUtils().f(object : z5.i_2 { override fun onStart() { started++ } })
        assertEquals(1, started)
    }
}
