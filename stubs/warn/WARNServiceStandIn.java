/*
 * Stand-in for the WARN service, which can't be had here. It signs CAP messages as WARN signs its
 * notifications, with the private key beside this file whose public half is
 * src/main/resources/WARNPublic.key, and serves on 127.0.0.1 the three WARN hosts that
 * WARNMessageHttpServer names. Run it from the project root with the JDK's source launcher:
 *   java stubs/warn/WARNServiceStandIn.java sign FILE       prints FILE's CAP message signed
 *   java stubs/warn/WARNServiceStandIn.java send FILE URL   signs FILE's message and POSTs it to URL
 *   java stubs/warn/WARNServiceStandIn.java serve           serves test-alert.example and
 *       test-alert-backup.example (HTTP, port 80) and device-status.example (HTTPS, port 443)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class WARNServiceStandIn {
  private static final Path PRIVATE_KEY = Path.of("stubs/warn/WARNPrivate.key");
  // Key and certificate of device-status.example; stubs/warn/truststore.jks holds the certificate.
  private static final String DEVICE_STATUS_KEYSTORE = "stubs/warn/device-status.p12";
  private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();
  private static final AtomicInteger testAlertsSent = new AtomicInteger();

  // The test earthquake alert: identifier, sender, sent, then the parameters' values.
  private static final String TEST_ALERT = """
      <alert xmlns="urn:oasis:names:tc:emergency:cap:1.2">
        <identifier>%s</identifier>
        <sender>%s</sender>
        <sent>%s</sent>
        <status>Test</status>
        <msgType>Alert</msgType>
        <scope>Public</scope>
        <info>
          <category>Geo</category>
          <event>Earthquake</event>
          <urgency>Immediate</urgency>
          <severity>Unknown</severity>
          <certainty>Observed</certainty>
          <parameter><valueName>OriginTime</valueName><value>%s</value></parameter>
          <parameter><valueName>Epicentre</valueName><value>%s</value></parameter>
          <parameter><valueName>Magnitude</valueName><value>%s</value></parameter>
          <parameter><valueName>EpicentreSensors</valueName><value>%s</value></parameter>
          <parameter><valueName>MagnitudeSensors</valueName><value>%s</value></parameter>
        </info>
      </alert>
      """;

  public static void main(String[] args) throws Exception {
    String command = args.length > 0 ? args[0] : "";
    if (command.equals("sign") && args.length == 2) {
      System.out.print(sign(Files.readString(Path.of(args[1]))));
    } else if (command.equals("send") && args.length == 3) {
      System.out.println(send(sign(Files.readString(Path.of(args[1]))), args[2]));
    } else if (command.equals("serve") && args.length == 1) {
      serve();
    } else {
      System.err.println("usage: java stubs/warn/WARNServiceStandIn.java sign FILE | send FILE URL | serve");
      System.exit(2);
    }
  }

  // Adds an enveloped RSA-SHA256 signature, with the public key as its KeyValue, to a CAP message.
  static String sign(String xml) throws Exception {
    DocumentBuilderFactory documents = DocumentBuilderFactory.newInstance();
    documents.setNamespaceAware(true);
    Document document = documents.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    KeyFactory rsa = KeyFactory.getInstance("RSA");
    RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) rsa.generatePrivate(
        new PKCS8EncodedKeySpec(Files.readAllBytes(PRIVATE_KEY)));
    XMLSignatureFactory signatures = XMLSignatureFactory.getInstance("DOM");
    Reference reference = signatures.newReference("",
        signatures.newDigestMethod(DigestMethod.SHA256, null),
        List.of(signatures.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
    SignedInfo signedInfo = signatures.newSignedInfo(
        signatures.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
        signatures.newSignatureMethod(SignatureMethod.RSA_SHA256, null), List.of(reference));
    KeyInfoFactory keyInfos = signatures.getKeyInfoFactory();
    DOMSignContext context = new DOMSignContext(privateKey, document.getDocumentElement());
    context.setDefaultNamespacePrefix("ds");
    signatures.newXMLSignature(signedInfo, keyInfos.newKeyInfo(List.of(keyInfos.newKeyValue(
        rsa.generatePublic(new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent()))))))
        .sign(context);
    StringWriter out = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
    return out.toString();
  }

  // POSTs a message to url and returns the reply.
  static String send(String xml, String url) throws Exception {
    HttpRequest request = HttpRequest.newBuilder(URI.create(url))
        .POST(HttpRequest.BodyPublishers.ofString(xml)).build();
    return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
        .send(request, HttpResponse.BodyHandlers.ofString()).body();
  }

  static void serve() throws Exception {
    HttpServer testAlertServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
    testAlertServer.createContext("/EEWTestAlertService", WARNServiceStandIn::testAlert);
    testAlertServer.start();

    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(DEVICE_STATUS_KEYSTORE)) {
      keyStore.load(in, KEYSTORE_PASSWORD);
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keyStore, KEYSTORE_PASSWORD);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keyManagers.getKeyManagers(), null, null);
    HttpsServer deviceStatusServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    deviceStatusServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
    deviceStatusServer.createContext("/DeviceStatusService", WARNServiceStandIn::deviceStatus);
    deviceStatusServer.start();
    System.out.println("Serving test-alert.example and test-alert-backup.example on http://127.0.0.1:80"
        + " and device-status.example on https://127.0.0.1:443");
  }

  // GET /EEWTestAlertService: signs a test earthquake alert built from the query and POSTs it to dest.
  static void testAlert(HttpExchange exchange) throws IOException {
    Map<String, String> query = query(exchange);
    System.out.println("Test alert requested: " + query);
    try {
      String alert = String.format(TEST_ALERT, UUID.randomUUID(), escape(exchange.getRequestHeaders().getFirst("Host")),
          OffsetDateTime.now().withNano(0), escape(query.get("originTime")), escape(query.get("epicentre")),
          escape(query.get("magnitude")), escape(query.get("numEpiDetections")), escape(query.get("numMagDetections")));
      String reply = send(sign(alert), query.get("dest"));
      testAlertsSent.incrementAndGet();
      respond(exchange, 200, "text/plain", reply);
    } catch (Exception e) {
      respond(exchange, 500, "text/plain", e.toString());
    }
  }

  // GET /DeviceStatusService: the requested topology root and device categories, with this
  // stand-in's count of test alerts sent and the time.
  static void deviceStatus(HttpExchange exchange) throws IOException {
    Map<String, String> query = query(exchange);
    String categories = Arrays.stream(query.getOrDefault("DeviceCategory", "").split(","))
        .map(WARNServiceStandIn::quote).collect(Collectors.joining(","));
    respond(exchange, 200, "application/json", "{\"TopologyRoot\":" + quote(query.getOrDefault("TopologyRoot", ""))
        + ",\"DeviceCategory\":[" + categories + "],\"TestAlertsSent\":" + testAlertsSent.get()
        + ",\"Time\":" + quote(OffsetDateTime.now().toString()) + "}");
  }

  static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> values = new HashMap<>();
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      String[] nameValue = pair.split("=", 2);
      values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
          nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
    }
    return values;
  }

  static void respond(HttpExchange exchange, int status, String contentType, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  static String escape(String text) {
    return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  static String quote(String text) {
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
