package com.cyritro.mouserApplication.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A {@link SSLSocketFactory} that wraps a provider SSLSocketFactory to provide a list of protocols
 * for the new connection.
 *
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Every SSLSocket this factory returns has only TLSv1.2 enabled. setEnabledProtocols throws
     * IllegalArgumentException if the platform doesn't support it.
     */
    public static final String[] tlsProtocols = {"TLSv1.2"};

    /**
     * The delegate socketfactory to wrap.
     */
    public final SSLSocketFactory delegate;

    /**
     * Creates a new instance of the TLSSocketFactory with the given delegate SSLSocketFactory.
     * @param delegate the SSLSocketFactory to wrap.
     */
    public TLSSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Applies the required TLS Protocols to the given socket. If the provided socket is not
     * a SSLSocket, it ignores.
     * @param socket the socket to configure TLS protocols for.
     * @return the given socket, with protocols set.
     */
    public final Socket applyTlsProtocols(Socket socket) {
        // Sockets that aren't SSLSockets are returned as the delegate made them, with no protocol
        // restriction.
        if(socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            ssl.setEnabledProtocols(tlsProtocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers over an existing socket s. autoClose decides whether closing the returned socket
        // also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        return applyTlsProtocols(socket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites pass straight through from the delegate. Only the enabled protocols are
        // changed by this class.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port);

        return applyTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localhost, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localhost, localPort);

        return applyTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);

        return applyTlsProtocols(socket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);

        return applyTlsProtocols(socket);
    }
}
