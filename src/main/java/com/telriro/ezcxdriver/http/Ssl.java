/*
 * Builds an SSLSocketFactory and its matching X509TrustManager for one certificate shipped in the
 * app's assets. When such an asset is found, only that certificate is trusted. Otherwise the
 * platform's default trust store is used. Both objects are made once in the constructor and
 * exposed by getters, so an HTTP client can be given the pair together.
 */
package com.telriro.ezcxdriver.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup trusting the certificate in the asset named name (or name + ".cer"); without such
 * an asset the platform's default trust manager is used.
 */
public class Ssl {
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;

    public Ssl(Context context, String name) {
        try {
            KeyStore keyStore = null;
            // Null means neither name nor name + ".cer" exists in assets.
            InputStream in = openAsset(context, name);
            if (in != null) {
                try {
                    keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null creates an empty key store that holds only the entry added
                    // next.
                    keyStore.load(null, null);
                    // The asset name doubles as the alias; a file that is not an X.509 certificate
                    // throws here, and the finally block still closes the stream.
                    keyStore.setCertificateEntry(name,
                            CertificateFactory.getInstance("X.509").generateCertificate(in));
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory fall back to the system CAs; a non-null one
            // restricts trust to its single entry.
            tmf.init(keyStore);
            X509TrustManager x509 = null;
            // Takes the first X509 trust manager the factory returns; that one is also exposed
            // through getTrustManager.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509 = (X509TrustManager) tm;
                    break;
                }
            }
            if (x509 == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers, so no client certificate is offered; the null random source selects
            // the default.
            sslContext.init(null, new TrustManager[]{x509}, null);
            trustManager = x509;
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            // Security and IO errors are rethrown unchecked, so a bad certificate makes
            // construction fail instead of returning a half-built object.
            throw new IllegalStateException(e);
        }
    }

    private static InputStream openAsset(Context context, String name) {
        for (String path : new String[]{name, name + ".cer"}) {
            try {
                // Returns the first path that opens; the IOException for a missing asset just
                // moves on to the next candidate.
                return context.getAssets().open(path);
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
