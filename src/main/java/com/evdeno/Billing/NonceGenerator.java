/*
 * Static registry of outstanding nonces shared by all requests and the service; every method
 * synchronizes on the class, so making, looking up and removing a nonce all see one set.
 */
package com.evdeno.Billing;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * @class NonceGenerator makes the nonces sent with GET_PURCHASE_INFORMATION and
 *        RESTORE_TRANSACTIONS, and remembers them until the answer that carries
 *        them has been read.
 */
public final class NonceGenerator {
	private static final SecureRandom RANDOM = new SecureRandom();
	/** Nonces sent and not yet answered. */
	private static final HashSet<Long> knownNonces = new HashSet<Long>();

	private NonceGenerator() {
	}

	/** Makes a new random nonce and remembers it. */
	public static synchronized long generateNonce() {
		long nonce = RANDOM.nextLong();
		// Draws again on a collision, so no two outstanding nonces are ever equal.
		while (knownNonces.contains(nonce)) {
			nonce = RANDOM.nextLong();
		}
		knownNonces.add(nonce);
		return nonce;
	}

	/** Forgets a nonce; a nonce never made is ignored. */
	public static synchronized void removeNonce(final long nonce) {
		knownNonces.remove(nonce);
	}

	/** Whether the nonce was made here and not removed since. */
	public static synchronized boolean isNonceKnown(final long nonce) {
		return knownNonces.contains(nonce);
	}
}
