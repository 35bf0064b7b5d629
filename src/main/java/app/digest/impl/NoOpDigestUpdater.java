package app.digest.impl;

import app.digest.key.DigestUpdater;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Empty implementation of {@link DigestUpdater} interface
 */
public final class NoOpDigestUpdater implements DigestUpdater {

    /**
     * Shared stateless instance. update adds nothing, so the digest is left exactly as it was
     * passed in.
     */
    public static final NoOpDigestUpdater INSTANCE = new NoOpDigestUpdater();

    @Override
    public void update(MessageDigest digest) throws UnsupportedEncodingException {

    }
}
