/*
 * A stateless Glide Key that adds nothing to the disk cache key digest, shared through one static
 * instance.
 */
package app.digest.impl;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Empty implementation of {@link Key} interface
 */
public final class NoOpDigestUpdater implements Key {

    public static final NoOpDigestUpdater INSTANCE = new NoOpDigestUpdater();

    /**
     * Writes no bytes, so the digest is left unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) throws UnsupportedEncodingException {

    }
}
