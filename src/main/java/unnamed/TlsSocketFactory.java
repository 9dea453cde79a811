/*
 * Produces SSL sockets from a delegate factory, by default the HttpsURLConnection default factory,
 * and returns each one wrapped in a DelegatingSSLSocket. Every createSocket overload forwards its
 * arguments unchanged, casts the result to SSLSocket and wraps it. The cipher suite queries pass
 * straight through to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that wraps every socket created by the delegate factory.
 */
final class TlsSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    TlsSocketFactory() {
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    private TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * This is the single point where wrapping happens, so every overload returns the same wrapper
     * type.
     */
    private static SSLSocket wrapSocket(final SSLSocket socket) {
        return new DelegatingSSLSocket(socket);
    }

    @Override
    public Socket createSocket() throws IOException {
        // The cast throws ClassCastException if the delegate returns a plain Socket.
        return wrapSocket((SSLSocket) delegate.createSocket());
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
        // Layers SSL over the existing socket s; autoClose is passed to the delegate unchanged.
        return wrapSocket((SSLSocket) delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
