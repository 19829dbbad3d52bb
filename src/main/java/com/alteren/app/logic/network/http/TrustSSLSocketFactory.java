/*
 * Provides one lazily built, process-wide SSL socket factory whose TLS context trusts the X.509
 * certificate packaged as the app asset "alteren.cer". getInstance reads that certificate into an
 * empty PKCS12 keystore from the "BC" provider and passes it to the constructor. The constructor
 * turns the keystore into trust managers and initialises the TLS context; both createSocket
 * overrides then hand out sockets from that context. If any step fails, the exception is only
 * logged and getInstance returns null, trying again on the next call.
 */
package com.alteren.app.logic.network.http;

import com.alteren.app.module.common.util.ActivityStack;
import com.nortazo.app.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS 工厂
 *
 */
@SuppressWarnings("deprecation")
public class TrustSSLSocketFactory extends SSLSocketFactory {

    private static final String TAG = TrustSSLSocketFactory.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TrustSSLSocketFactory instance = null;

    /**
     * Field initialisers run before the constructor body, so the context exists when init is
     * called; a NoSuchAlgorithmException from this lookup surfaces from the constructor.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // 设置证书
        TrustManager[] tm = createTrustManagers(truststore);
        // Null key managers means no client certificate is offered; null randomness uses the
        // platform default source.
        sslContext.init(null, tm, null);
    }

    public static TrustSSLSocketFactory getInstance() {
        if (instance == null) {
            synchronized (TrustSSLSocketFactory.class) {
                if (instance == null) {
                    KeyStore trustStore = null;
                    InputStream is = null;
                    try {
                        is = ActivityStack.getAppContext().getResources().getAssets().open("alteren.cer");
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        Certificate ca = cf.generateCertificate(is);
                        trustStore = KeyStore.getInstance("PKCS12", "BC");
                        // Loading with null input creates an empty store, which must happen before
                        // setCertificateEntry can add the certificate.
                        trustStore.load(null, null);
                        trustStore.setCertificateEntry("trust", ca);
                        instance = new TrustSSLSocketFactory(trustStore);
                    } catch (Exception ex) {
                        LogUtil.e(TAG, ex.toString());
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ex) {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }

        return instance;
    }

    private TrustManager[] createTrustManagers(final KeyStore keystore)
            throws KeyStoreException, NoSuchAlgorithmException {
        if (keystore == null) {
            throw new IllegalArgumentException("Keystore may not be null");
        }
        TrustManagerFactory tmfactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmfactory.init(keystore);
        TrustManager[] trustmanagers = tmfactory.getTrustManagers();
        return trustmanagers;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS from the configured context over an already open socket, for the given host
        // and port.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

}
