package com.google.publicalerts.cap;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class Cap {
  private Cap() {}

  public static void registerAllExtensions(ExtensionRegistry registry) {}

  static Descriptors.Descriptor internal_static_publicalerts_cap_Group_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Group_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static Descriptors.Descriptor internal_static_publicalerts_cap_ValuePair_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_ValuePair_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Point_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Point_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Polygon_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Polygon_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Circle_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Circle_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Area_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Area_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Resource_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Resource_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Info_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Info_fieldAccessorTable;

  static Descriptors.Descriptor internal_static_publicalerts_cap_Alert_descriptor;

  static GeneratedMessage.FieldAccessorTable internal_static_publicalerts_cap_Alert_fieldAccessorTable;

  private static Descriptors.FileDescriptor descriptor;

  static {
    String[] descriptorData = {
      "\n" +
        "\tcap.proto\u0012\u0010publicalerts.cap\"\u0016\n" +
        "\u0005Group\u0012\r\n" +
        "\u0005value\u0018\u0001 \u0003(\t\".\n" +
        "\tValuePair\u0012\u0012\n" +
        "\n" +
        "value_name\u0018\u0001 \u0002(\t\u0012\r\n" +
        "\u0005value\u0018\u0002 \u0002(\t\",\n" +
        "\u0005Point\u0012\u0010\n" +
        "\blatitude\u0018\u0001 \u0002(\u0001\u0012\u0011\n" +
        "\tlongitude\u0018\u0002 \u0002(\u0001\"1\n" +
        "\u0007Polygon\u0012&\n" +
        "\u0005point\u0018\u0001 \u0003(\u000b2\u0017.publicalerts.cap.Point\"@\n" +
        "\u0006Circle\u0012&\n" +
        "\u0005point\u0018\u0001 \u0002(\u000b2\u0017.publicalerts.cap.Point\u0012\u000e\n" +
        "\u0006radius\u0018\u0002 \u0002(\u0001\"\u00c0\u0001\n" +
        "\u0004Area\u0012\u0011\n" +
        "\tarea_desc\u0018\u0001 \u0002(\t\u0012*\n" +
        "\u0007polygon\u0018\u0002 \u0003(\u000b2\u0019.publicalerts.cap.Polygon\u0012(\n" +
        "\u0006circle\u0018\u0003 \u0003(\u000b2\u0018.publicalerts.cap.Circle\u0012,\n" +
        "\u0007geocode\u0018\u0004 \u0003(\u000b2\u001b.publicalerts.cap.ValuePair\u0012\u0010\n" +
        "\baltitude\u0018\u0005 \u0001(\u0001\u0012\u000f\n" +
        "\u0007ceiling\u0018\u0006 \u0001(\u0001\"r\n" +
        "\bResource\u0012\u0015\n" +
        "\rresource_desc\u0018\u0001 \u0002(\t\u0012\u0011\n" +
        "\tmime_type\u0018\u0002 \u0001(\t\u0012\f\n" +
        "\u0004size\u0018\u0003 \u0001(\u0003\u0012\u000b\n" +
        "\u0003uri\u0018\u0004 \u0001(\t\u0012\u0011\n" +
        "\tderef_uri\u0018\u0005 \u0001(\t\u0012\u000e\n" +
        "\u0006digest\u0018\u0006 \u0001(\t\"\u00c8\t\n" +
        "\u0004Info\u0012\u0017\n" +
        "\blanguage\u0018\u0001 \u0001(\t:\u0005en-US\u00121\n" +
        "\bcategory\u0018\u0002 \u0003(\u000e2\u001f.publicalerts.cap.Info.Category\u0012\r\n" +
        "\u0005event\u0018\u0003 \u0002(\t\u0012:\n" +
        "\rresponse_type\u0018\u0004 \u0003(\u000e2#.publicalerts.cap.Info.ResponseType\u0012/\n" +
        "\u0007urgency\u0018\u0005 \u0002(\u000e2\u001e.publicalerts.cap.Info.Urgency\u00121\n" +
        "\bseverity\u0018\u0006 \u0002(\u000e2\u001f.publicalerts.cap.Info.Severity\u00123\n" +
        "\tcertainty\u0018\u0007 \u0002(\u000e2 .publicalerts.cap.Info.Certainty\u0012\u0010\n" +
        "\baudience\u0018\b \u0001(\t\u0012/\n" +
        "\n" +
        "event_code\u0018\t \u0003(\u000b2\u001b.publicalerts.cap.ValuePair\u0012\u0011\n" +
        "\teffective\u0018\n" +
        " \u0001(\t\u0012\r\n" +
        "\u0005onset\u0018\u000b \u0001(\t\u0012\u000f\n" +
        "\u0007expires\u0018\f \u0001(\t\u0012\u0013\n" +
        "\u000bsender_name\u0018\r \u0001(\t\u0012\u0010\n" +
        "\bheadline\u0018\u000e \u0001(\t\u0012\u0013\n" +
        "\u000bdescription\u0018\u000f \u0001(\t\u0012\u0013\n" +
        "\u000binstruction\u0018\u0010 \u0001(\t\u0012\u000b\n" +
        "\u0003web\u0018\u0011 \u0001(\t\u0012\u000f\n" +
        "\u0007contact\u0018\u0012 \u0001(\t\u0012.\n" +
        "\tparameter\u0018\u0013 \u0003(\u000b2\u001b.publicalerts.cap.ValuePair\u0012,\n" +
        "\bresource\u0018\u0014 \u0003(\u000b2\u001a.publicalerts.cap.Resource\u0012$\n" +
        "\u0004area\u0018\u0015 \u0003(\u000b2\u0016.publicalerts.cap.Area\"\u0091\u0001\n" +
        "\bCategory\u0012\u0007\n" +
        "\u0003GEO\u0010\u0000\u0012\u0007\n" +
        "\u0003MET\u0010\u0001\u0012\n" +
        "\n" +
        "\u0006SAFETY\u0010\u0002\u0012\f\n" +
        "\bSECURITY\u0010\u0003\u0012\n" +
        "\n" +
        "\u0006RESCUE\u0010\u0004\u0012\b\n" +
        "\u0004FIRE\u0010\u0005\u0012\n" +
        "\n" +
        "\u0006HEALTH\u0010\u0006\u0012\u0007\n" +
        "\u0003ENV\u0010\u0007\u0012\r\n" +
        "\tTRANSPORT\u0010\b\u0012\t\n" +
        "\u0005INFRA\u0010\t\u0012\t\n" +
        "\u0005CBRNE\u0010\n" +
        "\u0012\t\n" +
        "\u0005OTHER\u0010\u000b\"\u0080\u0001\n" +
        "\fResponseType\u0012\u000b\n" +
        "\u0007SHELTER\u0010\u0000\u0012\f\n" +
        "\bEVACUATE\u0010\u0001\u0012\u000b\n" +
        "\u0007PREPARE\u0010\u0002\u0012\u000b\n" +
        "\u0007EXECUTE\u0010\u0003\u0012\t\n" +
        "\u0005AVOID\u0010\u0004\u0012\u000b\n" +
        "\u0007MONITOR\u0010\u0005\u0012\n" +
        "\n" +
        "\u0006ASSESS\u0010\u0006\u0012\r\n" +
        "\tALL_CLEAR\u0010\u0007\u0012\b\n" +
        "\u0004NONE\u0010\b\"Q\n" +
        "\u0007Urgency\u0012\r\n" +
        "\tIMMEDIATE\u0010\u0000\u0012\f\n" +
        "\bEXPECTED\u0010\u0001\u0012\n" +
        "\n" +
        "\u0006FUTURE\u0010\u0002\u0012\b\n" +
        "\u0004PAST\u0010\u0003\u0012\u0013\n" +
        "\u000fUNKNOWN_URGENCY\u0010\u0004\"R\n" +
        "\bSeverity\u0012\u000b\n" +
        "\u0007EXTREME\u0010\u0000\u0012\n" +
        "\n" +
        "\u0006SEVERE\u0010\u0001\u0012\f\n" +
        "\bMODERATE\u0010\u0002\u0012\t\n" +
        "\u0005MINOR\u0010\u0003\u0012\u0014\n" +
        "\u0010UNKNOWN_SEVERITY\u0010\u0004\"i\n" +
        "\tCertainty\u0012\f\n" +
        "\bOBSERVED\u0010\u0000\u0012\u000f\n" +
        "\u000bVERY_LIKELY\u0010\u0001\u0012\n" +
        "\n" +
        "\u0006LIKELY\u0010\u0002\u0012\f\n" +
        "\bPOSSIBLE\u0010\u0003\u0012\f\n" +
        "\bUNLIKELY\u0010\u0004\u0012\u0015\n" +
        "\u0011UNKNOWN_CERTAINTY\u0010\u0005\"\u0094\u0005\n" +
        "\u0005Alert\u0012\r\n" +
        "\u0005xmlns\u0018\u0001 \u0002(\t\u0012\u0012\n" +
        "\n" +
        "identifier\u0018\u0002 \u0002(\t\u0012\u000e\n" +
        "\u0006sender\u0018\u0003 \u0002(\t\u0012\u0014\n" +
        "\bpassword\u0018\u0004 \u0001(\tB\u0002\u0018\u0001\u0012\f\n" +
        "\u0004sent\u0018\u0005 \u0002(\t\u0012.\n" +
        "\u0006status\u0018\u0006 \u0002(\u000e2\u001e.publicalerts.cap.Alert.Status\u00121\n" +
        "\bmsg_type\u0018\u0007 \u0002(\u000e2\u001f.publicalerts.cap.Alert.MsgType\u0012\u000e\n" +
        "\u0006source\u0018\b \u0001(\t\u0012,\n" +
        "\u0005scope\u0018\t \u0001(\u000e2\u001d.publicalerts.cap.Alert.Scope\u0012\u0013\n" +
        "\u000brestriction\u0018\n" +
        " \u0001(\t\u0012*\n" +
        "\taddresses\u0018\u000b \u0001(\u000b2\u0017.publicalerts.cap.Group\u0012\f\n" +
        "\u0004code\u0018\f \u0003(\t\u0012\f\n" +
        "\u0004note\u0018\r \u0001(\t\u0012+\n" +
        "\n" +
        "references\u0018\u000e \u0001(\u000b2\u0017.publicalerts.cap.Group\u0012*\n" +
        "\tincidents\u0018\u000f \u0001(\u000b2\u0017.publicalerts.cap.Group\u0012$\n" +
        "\u0004info\u0018\u0010 \u0003(\u000b2\u0016.publicalerts.cap.Info\"C\n" +
        "\u0006Status\u0012\n" +
        "\n" +
        "\u0006ACTUAL\u0010\u0000\u0012\f\n" +
        "\bEXERCISE\u0010\u0001\u0012\n" +
        "\n" +
        "\u0006SYSTEM\u0010\u0002\u0012\b\n" +
        "\u0004TEST\u0010\u0003\u0012\t\n" +
        "\u0005DRAFT\u0010\u0004\"@\n" +
        "\u0007MsgType\u0012\t\n" +
        "\u0005ALERT\u0010\u0000\u0012\n" +
        "\n" +
        "\u0006UPDATE\u0010\u0001\u0012\n" +
        "\n" +
        "\u0006CANCEL\u0010\u0002\u0012\u0007\n" +
        "\u0003ACK\u0010\u0003\u0012\t\n" +
        "\u0005ERROR\u0010\u0004\"0\n" +
        "\u0005Scope\u0012\n" +
        "\n" +
        "\u0006PUBLIC\u0010\u0000\u0012\u000e\n" +
        "\n" +
        "RESTRICTED\u0010\u0001\u0012\u000b\n" +
        "\u0007PRIVATE\u0010\u0002B'\n" +
        "\u001bcom.google.publicalerts.capB\u0003CapP\u0001\u00a0\u0001\u0001"
    };

    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        descriptor = root;
        internal_static_publicalerts_cap_Group_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_publicalerts_cap_Group_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Group_descriptor,
          new String[]{"Value",},
          Group.class,
          Group.Builder.class);

        internal_static_publicalerts_cap_ValuePair_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_publicalerts_cap_ValuePair_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_ValuePair_descriptor,
          new String[]{"ValueName", "Value",},
          ValuePair.class,
          ValuePair.Builder.class);

        internal_static_publicalerts_cap_Point_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_publicalerts_cap_Point_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Point_descriptor,
          new String[]{"Latitude", "Longitude",},
          Point.class,
          Point.Builder.class);

        internal_static_publicalerts_cap_Polygon_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_publicalerts_cap_Polygon_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Polygon_descriptor,
          new String[]{"Point",},
          Polygon.class,
          Polygon.Builder.class);

        internal_static_publicalerts_cap_Circle_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_publicalerts_cap_Circle_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Circle_descriptor,
          new String[]{"Point", "Radius",},
          Circle.class,
          Circle.Builder.class);

        internal_static_publicalerts_cap_Area_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_publicalerts_cap_Area_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Area_descriptor,
          new String[]{"AreaDesc", "Polygon", "Circle", "Geocode", "Altitude", "Ceiling",},
          Area.class,
          Area.Builder.class);

        internal_static_publicalerts_cap_Resource_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_publicalerts_cap_Resource_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Resource_descriptor,
          new String[]{"ResourceDesc", "MimeType", "Size", "Uri", "DerefUri", "Digest",},
          Resource.class,
          Resource.Builder.class);

        internal_static_publicalerts_cap_Info_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_publicalerts_cap_Info_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Info_descriptor,
          new String[]{"Language", "Category", "Event", "ResponseType", "Urgency", "Severity", "Certainty", "Audience", "EventCode", "Effective", "Onset", "Expires", "SenderName", "Headline", "Description", "Instruction", "Web", "Contact", "Parameter", "Resource", "Area",},
          Info.class,
          Info.Builder.class);

        internal_static_publicalerts_cap_Alert_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_publicalerts_cap_Alert_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
          internal_static_publicalerts_cap_Alert_descriptor,
          new String[]{"Xmlns", "Identifier", "Sender", "Password", "Sent", "Status", "MsgType", "Source", "Scope", "Restriction", "Addresses", "Code", "Note", "References", "Incidents", "Info",},
          Alert.class,
          Alert.Builder.class);
        return null;
      }
    };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[]{
        }, assigner);
  }
}
