package com.oblaria.imclient.exception;

import java.io.IOException;

/**
 * The IM server closed the connection: the stream ended while a packet was being read.
 */
public class ServerSocketCloseException extends IOException {

    public ServerSocketCloseException(String message) {
        super(message);
    }
}
