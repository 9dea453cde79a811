/*
 * Wraps an existing SSLSocket, turns on TLS 1.1 and 1.2 on it once in the constructor wherever it
 * supports them, and then forwards every overridden SSLSocket and Socket call to it. The wrapper
 * holds no state beyond the reference, so all connection, session and stream state lives in the
 * wrapped socket. A later setEnabledProtocols call replaces the wrapped socket's list directly, so
 * the added protocols stay enabled only if the caller includes them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * An SSL socket that hands every call to the socket it wraps, after turning on TLS 1.1 and 1.2
 * where the wrapped socket supports them but leaves them off (older Android versions do).
 */
final class DelegatingSSLSocket extends SSLSocket {

    /**
     * Added to the enabled list, in this order, when the wrapped socket reports them as supported.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    /**
     * Every overridden method forwards to this socket, which owns the real connection and TLS
     * session.
     */
    private final SSLSocket delegate;

    DelegatingSSLSocket(SSLSocket delegate) {
        this.delegate = delegate;
        // The supported list is only read, so the fixed-size view from Arrays.asList is enough;
        // the enabled list is copied into an ArrayList because it may grow.
        List<String> supported = Arrays.asList(delegate.getSupportedProtocols());
        List<String> enabled = new ArrayList<>(Arrays.asList(delegate.getEnabledProtocols()));
        for (String protocol : TLS_PROTOCOLS) {
            // Example: supported {TLSv1, TLSv1.1, TLSv1.2} and enabled {TLSv1} give enabled
            // {TLSv1, TLSv1.1, TLSv1.2}; an already enabled protocol is not added twice, and an
            // unsupported one is never added.
            if (supported.contains(protocol) && !enabled.contains(protocol)) {
                enabled.add(protocol);
            }
        }
        // Written back before the wrapper is handed out, so the first handshake already sees the
        // merged list; if nothing was added, the same list is set again.
        delegate.setEnabledProtocols(enabled.toArray(new String[0]));
    }

    @Override public String[] getSupportedCipherSuites() { return delegate.getSupportedCipherSuites(); }
    @Override public String[] getEnabledCipherSuites() { return delegate.getEnabledCipherSuites(); }
    @Override public void setEnabledCipherSuites(String[] suites) { delegate.setEnabledCipherSuites(suites); }
    @Override public String[] getSupportedProtocols() { return delegate.getSupportedProtocols(); }
    @Override public String[] getEnabledProtocols() { return delegate.getEnabledProtocols(); }
    /**
     * Replaces the wrapped socket's list outright, including the protocols the constructor added.
     */
    @Override public void setEnabledProtocols(String[] protocols) { delegate.setEnabledProtocols(protocols); }
    @Override public SSLSession getSession() { return delegate.getSession(); }
    @Override public void addHandshakeCompletedListener(HandshakeCompletedListener listener) { delegate.addHandshakeCompletedListener(listener); }
    @Override public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) { delegate.removeHandshakeCompletedListener(listener); }
    @Override public void startHandshake() throws IOException { delegate.startHandshake(); }
    @Override public void setUseClientMode(boolean mode) { delegate.setUseClientMode(mode); }
    @Override public boolean getUseClientMode() { return delegate.getUseClientMode(); }
    @Override public void setNeedClientAuth(boolean need) { delegate.setNeedClientAuth(need); }
    @Override public boolean getNeedClientAuth() { return delegate.getNeedClientAuth(); }
    @Override public void setWantClientAuth(boolean want) { delegate.setWantClientAuth(want); }
    @Override public boolean getWantClientAuth() { return delegate.getWantClientAuth(); }
    @Override public void setEnableSessionCreation(boolean flag) { delegate.setEnableSessionCreation(flag); }
    @Override public boolean getEnableSessionCreation() { return delegate.getEnableSessionCreation(); }
    @Override public void connect(SocketAddress endpoint) throws IOException { delegate.connect(endpoint); }
    @Override public void connect(SocketAddress endpoint, int timeout) throws IOException { delegate.connect(endpoint, timeout); }
    @Override public void bind(SocketAddress bindpoint) throws IOException { delegate.bind(bindpoint); }
    @Override public InetAddress getInetAddress() { return delegate.getInetAddress(); }
    @Override public InetAddress getLocalAddress() { return delegate.getLocalAddress(); }
    @Override public int getPort() { return delegate.getPort(); }
    @Override public int getLocalPort() { return delegate.getLocalPort(); }
    /**
     * Streams come from the wrapped socket, so reads and writes pass through its TLS layer.
     */
    @Override public InputStream getInputStream() throws IOException { return delegate.getInputStream(); }
    @Override public OutputStream getOutputStream() throws IOException { return delegate.getOutputStream(); }
    @Override public void setTcpNoDelay(boolean on) throws SocketException { delegate.setTcpNoDelay(on); }
    @Override public void setSoTimeout(int timeout) throws SocketException { delegate.setSoTimeout(timeout); }
    @Override public int getSoTimeout() throws SocketException { return delegate.getSoTimeout(); }
    @Override public void setKeepAlive(boolean on) throws SocketException { delegate.setKeepAlive(on); }
    /**
     * Closing the wrapper closes the wrapped socket, which also closes its streams.
     */
    @Override public synchronized void close() throws IOException { delegate.close(); }
    @Override public boolean isConnected() { return delegate.isConnected(); }
    @Override public boolean isClosed() { return delegate.isClosed(); }
    @Override public void shutdownInput() throws IOException { delegate.shutdownInput(); }
    @Override public void shutdownOutput() throws IOException { delegate.shutdownOutput(); }
}
