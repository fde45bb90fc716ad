/*
 * Before each socket request of an AndroidAsync HTTP client, installs the Google Play services
 * security provider once per process and, if that worked, gives the client an SSLContext from that
 * provider while the client still holds the library default. The static flags are shared by every
 * instance and guarded by installLock; inProgress and enabled belong to each instance.
 */
package app.tls;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;
import com.koushikdutta.async.AsyncSSLSocketWrapper;
import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.AsyncHttpClientMiddleware;
import com.koushikdutta.async.http.AsyncSSLSocketMiddleware;
import com.koushikdutta.async.http.SimpleMiddleware;

import java.security.Provider;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class ConscryptTlsMiddleware extends SimpleMiddleware {
    private static final String LOGTAG = "IonConscrypt";
    public static boolean installAttempted = false;
    public static boolean installed = false;
    public static final Object installLock = new Object();
    public boolean inProgress;
    public boolean enabled = true;
    public AsyncSSLSocketMiddleware client;
    public Context context;

    public ConscryptTlsMiddleware(Context context, AsyncSSLSocketMiddleware client) {
        this.client = client;
        this.context = context.getApplicationContext();
    }

    /**
     * installAttempted is set before any work, so even a failed attempt is not retried; any
     * Throwable is swallowed and leaves installed false.
     */
    public static void installProvider(Context context) {
        try {
            synchronized (installLock) {
                if (installAttempted)
                    return;
                installAttempted = true;
                Provider existing = Security.getProvider("GmsCore_OpenSSL");
                if (existing != null) {
                    installed = true;
                    return;
                }
                // The current defaults are saved before installIfNeeded and restored afterwards,
                // so the install does not change what other code gets by default.
                SSLContext defaultContext = SSLContext.getDefault();
                SSLSocketFactory defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                ProviderInstaller.installIfNeeded(context);
                Provider[] providers = Security.getProviders();
                Provider provider = Security.getProvider("GmsCore_OpenSSL");
                // Move the installed provider to the end so the previous defaults keep priority
                Security.removeProvider("GmsCore_OpenSSL");
                // providers was read after the install, so it counts the new provider; with five
                // providers, removing it leaves four, and inserting at position five puts it last.
                Security.insertProviderAt(provider, providers.length);
                SSLContext.setDefault(defaultContext);
                HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory);
                installed = true;
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Cancellable getSocket(AsyncHttpClientMiddleware.GetSocketData data) {
        if (!this.enabled)
            return null;
        configureTls();
        return super.getSocket(data);
    }

    public void configureTls() {
        installProvider(this.context);
        // While inProgress stays true, later calls return here without building another context.
        if ((!installed) || (this.inProgress) || (!this.enabled))
            return;
        this.inProgress = true;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS", "GmsCore_OpenSSL");
            sslContext.init(null, null, null);
            // Only a client still on the library default is switched, so an SSLContext set
            // elsewhere is kept.
            if (this.client.getSSLContext() == AsyncSSLSocketWrapper.getDefaultSSLContext())
                this.client.setSSLContext(sslContext);
        } catch (Exception ignored) {
        }
    }
}
