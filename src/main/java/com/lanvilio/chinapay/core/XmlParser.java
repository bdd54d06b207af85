/*
 * Parses a payment server reply with the platform DOM parser. Each successful parse first reads
 * respCode and respDesc into a PayResult. Then, by the mode set beforehand, it also stores
 * configuration into PayConfig (1), an OrderInfo (2) or a list of banks (7). setMode must come
 * before parse. The getters return what the latest parse set, and results a mode does not produce
 * stay null or keep earlier values.
 */
package com.lanvilio.chinapay.core;

import com.lanvilio.chinapay.util.PayConfig;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads the replies of the payment server. The mode says which reply it is: 1 init, 2 check
 * order, 3 card verification, 7 bank list.
 */
public class XmlParser {
	private int mode;
	private PayResult payResult;
	private OrderInfo orderInfo;
	private List<Map<String, String>> bankList;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void parse(Reader reader) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// External entities resolve to empty input, so parsing reads no outside resource.
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Document doc = builder.parse(new InputSource(reader));
		Element root = doc.getDocumentElement();
		payResult = new PayResult(text(root, "respCode"), text(root, "respDesc"));
		switch (mode) {
		case 1:
			// Mode 1 writes straight into the shared PayConfig, not into this parser.
			PayConfig.configData = text(root, "configData");
			PayConfig.configSign = text(root, "configSign");
			break;
		case 2:
			orderInfo = new OrderInfo();
			orderInfo.orderId = text(root, "merchantOrderId");
			orderInfo.orderAmount = text(root, "orderAmount");
			orderInfo.cardNo = text(root, "cardNo");
			orderInfo.cardInfo = text(root, "cardInfo");
			break;
		case 7:
			bankList = new ArrayList<Map<String, String>>();
			// Each bank element gives one map, and a missing bankName or cardType child is stored
			// as null.
			NodeList banks = root.getElementsByTagName("bank");
			for (int i = 0; i < banks.getLength(); i++) {
				Element bank = (Element) banks.item(i);
				Map<String, String> item = new HashMap<String, String>();
				item.put("bankName", text(bank, "bankName"));
				item.put("cardType", text(bank, "cardType"));
				bankList.add(item);
			}
			break;
		default:
			break;
		}
	}

	private static String text(Element parent, String name) {
		// Searches all descendants, so the first match in document order wins; for example, a
		// respCode nested in a child element is read if it comes first.
		NodeList list = parent.getElementsByTagName(name);
		if (list.getLength() == 0) {
			return null;
		}
		Node n = list.item(0);
		return n.getTextContent() == null ? null : n.getTextContent().trim();
	}

	public PayResult getPayResult() {
		return payResult;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public List<Map<String, String>> getBankList() {
		return bankList;
	}
}
