package ca.belrivia.warn;

import com.google.publicalerts.cap.TrustStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.PublicKey;

/**
 * Class is used to verify WARNNotifications using the trusted WARN public key.
 */
public class WARNNotificationTrustStrategy implements TrustStrategy {
  private PublicKey publicKey;

  /**
   * Constructor to create the trusted public key object.
   */
  public WARNNotificationTrustStrategy() throws Exception {
    try {
      // The public key is a serialized PublicKey object stored as the classpath resource
      // /WARNPublic.key. If the resource is missing, getResourceAsStream returns null and the
      // ObjectInputStream constructor throws.
      InputStream fis = this.getClass().getResourceAsStream("/WARNPublic.key");
      ObjectInputStream ois = new ObjectInputStream(fis);
      this.publicKey = (PublicKey) ois.readObject();
      fis.close();
    } catch (ClassNotFoundException | IOException e) {
      throw e;
    }
  }

  /**
   * Unsigned notifications are rejected.
   */
  @Override
  public boolean allowMissingSignatures() {
    return false;
  }

  /**
   * Method is used to inform the signature verifier if untrusted credentials are allowed as part of the verification.
   * 
   * @return false since we don't allow untrusted credentials to be used in the verification.
   */
  @Override
  public boolean allowUntrustedCredentials() {
    // Credentials not matching the bundled key are never accepted.
    return false;
  }

  /**
   * Method is used to inform the signature verifier if there exists a trusted public key for WARNNotification XMl signatures.
   * 
   * @return true if the public key of the WARNNotification XML signature matches a trusted public key and false otherwise.
   */
  @Override
  public boolean isKeyTrusted(PublicKey publicKey) {
    // Only a key equal to the single bundled key is trusted.
    if (this.publicKey.equals(publicKey))
      return true;
    return false;
  }
}
