/*
 * Stand-in for the CAP library's XmlSignatureValidator, which no registry serves: it checks the
 * enveloped XML-DSig signature of a CAP message with the JDK's javax.xml.crypto.dsig.
 */
package com.google.publicalerts.cap;

import java.io.StringReader;
import java.security.Key;
import java.security.KeyException;
import java.security.PublicKey;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlSignatureValidator {
  private final TrustStrategy trustStrategy;

  public XmlSignatureValidator(TrustStrategy trustStrategy) {
    this.trustStrategy = trustStrategy;
  }

  /**
   * A signed message is valid when every signature covers the whole document and verifies with
   * the key in its KeyValue, and the trust strategy trusts that key. An unsigned message is valid
   * only when the strategy allows missing signatures.
   */
  public Result validate(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    NodeList signatures = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
        .getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
    if (signatures.getLength() == 0) {
      return new Result(trustStrategy.allowMissingSignatures());
    }
    boolean valid = true;
    for (int i = 0; i < signatures.getLength(); i++) {
      DOMValidateContext context = new DOMValidateContext(new TrustedKeySelector(), signatures.item(i));
      XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context);
      for (Object reference : signature.getSignedInfo().getReferences()) {
        valid &= "".equals(((Reference) reference).getURI());
      }
      try {
        valid &= signature.validate(context);
      } catch (XMLSignatureException e) {
        valid = false;
      }
    }
    return new Result(valid);
  }

  public static class Result {
    private final boolean signatureValid;

    Result(boolean signatureValid) {
      this.signatureValid = signatureValid;
    }

    public boolean isSignatureValid() {
      return signatureValid;
    }
  }

  // Hands on the KeyValue's public key when the trust strategy accepts it.
  private class TrustedKeySelector extends KeySelector {
    @Override
    public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method,
        XMLCryptoContext context) throws KeySelectorException {
      if (keyInfo != null) {
        for (Object content : keyInfo.getContent()) {
          if (content instanceof KeyValue) {
            PublicKey key;
            try {
              key = ((KeyValue) content).getPublicKey();
            } catch (KeyException e) {
              throw new KeySelectorException(e);
            }
            if (trustStrategy.allowUntrustedCredentials() || trustStrategy.isKeyTrusted(key)) {
              return () -> (Key) key;
            }
          }
        }
      }
      throw new KeySelectorException("No trusted key in the signature's KeyInfo");
    }
  }
}
