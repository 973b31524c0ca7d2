/*
 * Stand-in for the CAP library's CapXmlParser, which no registry serves: it reads a CAP 1.2
 * <alert> into the Alert message that protoc generates from cap.proto.
 */
package com.google.publicalerts.cap;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import java.io.StringReader;
import java.util.Arrays;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class CapXmlParser {
  private static final String CAP_NAMESPACE = "urn:oasis:names:tc:emergency:cap:1.2";
  private final boolean validate;

  /**
   * @param validate whether a message that lacks a required CAP element is refused.
   */
  public CapXmlParser(boolean validate) {
    this.validate = validate;
  }

  /**
   * Parses a CAP XML alert. Malformed XML throws, and so does, when validating, a missing
   * required element.
   */
  public Alert parseFrom(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element root = factory.newDocumentBuilder()
        .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    Alert.Builder alert = Alert.newBuilder();
    if (root.getNamespaceURI() != null) {
      alert.setXmlns(root.getNamespaceURI());
    }
    read(root, alert);
    return validate ? alert.build() : alert.buildPartial();
  }

  // Each CAP child element sets the field of the same name (msgType sets msg_type). Elements of
  // other namespaces, such as the signature, and area and resource are skipped.
  private static void read(Element element, Message.Builder builder) {
    for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element) || !CAP_NAMESPACE.equals(node.getNamespaceURI())) {
        continue;
      }
      String name = node.getLocalName().replaceAll("([A-Z])", "_$1").toLowerCase();
      FieldDescriptor field = builder.getDescriptorForType().findFieldByName(name);
      if (field == null || name.equals("area") || name.equals("resource")) {
        continue;
      }
      String text = node.getTextContent().trim();
      Object value;
      if (field.getType() == FieldDescriptor.Type.ENUM) {
        value = enumValue(field.getEnumType(), text);
      } else if (field.getType() != FieldDescriptor.Type.MESSAGE) {
        value = text;
      } else if (field.getMessageType() == Group.getDescriptor()) {
        value = Group.newBuilder().addAllValue(Arrays.asList(text.split("\\s+"))).build();
      } else {
        Message.Builder child = builder.newBuilderForField(field);
        read((Element) node, child);
        value = child.buildPartial();
      }
      if (field.isRepeated()) {
        builder.addRepeatedField(field, value);
      } else {
        builder.setField(field, value);
      }
    }
  }

  // A CAP word names the enum value in capitals (VeryLikely is VERY_LIKELY); Unknown names the
  // value UNKNOWN_ followed by the enum's name, such as UNKNOWN_URGENCY.
  private static EnumValueDescriptor enumValue(EnumDescriptor type, String word) {
    String name = word.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    EnumValueDescriptor value = type.findValueByName(name);
    if (value == null) {
      value = type.findValueByName(name + "_" + type.getName().toUpperCase());
    }
    if (value == null) {
      throw new IllegalArgumentException("Not a CAP " + type.getName() + ": " + word);
    }
    return value;
  }
}
