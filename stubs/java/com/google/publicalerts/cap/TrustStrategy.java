/*
 * Stand-in for the CAP library's TrustStrategy, which no registry serves: it tells
 * XmlSignatureValidator which signatures and keys to accept.
 */
package com.google.publicalerts.cap;

import java.security.PublicKey;

public interface TrustStrategy {
  boolean allowMissingSignatures();

  boolean allowUntrustedCredentials();

  boolean isKeyTrusted(PublicKey publicKey);
}
