/*
 * Builds an MQ config XML document for the fixed systems 02 and 33 and six queues, then writes it
 * pretty-printed to esbmq-config.xml in the working directory, replacing any earlier file. The
 * layout follows CreateESBConfig, except that each system element gets a _1 suffix, the host goes
 * in HOST, CCSID is 1382 and queue names have no S before the system code.
 */
package pren.hongdenglv.esb.tool;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class Test {
	public static void main(String[] args) throws ParserConfigurationException, IOException {
		Document document = DocumentHelper.createDocument();
		// 创建根目录
		Element root = document.addElement("EWELL");

		List<String> queueList = new ArrayList<String>();
		List<String> sysList = new ArrayList<>();
		sysList.add("02");
		sysList.add("33");
		queueList.add("PS15007");
		queueList.add("PS15008");
		queueList.add("PS15009");
		queueList.add("PS15010");
		queueList.add("PS15011");
		queueList.add("PS15012");
		Element MQCONFIG = root.addElement("MQCONFIG");
		for (String sys : sysList) {
			// 每个系统下的信息
			Element SYSTEM = MQCONFIG.addElement("QMGR.P" + sys + "_1");
			// 系统的主机
			SYSTEM.addElement("HOST").setText("192.168.150.213");
			// 系统的队列管理器
			SYSTEM.addElement("QUEUEMANAGER").setText("QMGR.P" + sys + "_1");
			// 端口号
			SYSTEM.addElement("PORT").setText("40" + sys);
			// 信道
			SYSTEM.addElement("CHANNEL").setText("C.P" + sys + ".C");
			// CCSID
			SYSTEM.addElement("CCSID").setText(1382 + "");
			// CHARSET
			SYSTEM.addElement("CHARSET").setText(1392 + "");
			// 文件路径
			SYSTEM.addElement("FILEPATH").setText("D:\\" + "test");
			// 队列节点
			Element QUEUES = SYSTEM.addElement("QUEUES");
			// Each queue adds three entries; for system 02 and queue PS15007 they are PS15007_0,
			// PS15007_1 and PS15007_2, holding EQ.02.PS15007.PUT, .GET and .COLLECT.
			for (String s : queueList) {
				QUEUES.addElement(s + "_0").setText("EQ." + sys + "." + s + ".PUT");
				QUEUES.addElement(s + "_1").setText("EQ." + sys + "." + s + ".GET");
				QUEUES.addElement(s + "_2").setText("EQ." + sys + "." + s + ".COLLECT");
			}
		}
		// 文件写入
		// 创建一个文件格式化输出流
		OutputFormat format = OutputFormat.createPrettyPrint();
		// An IOException from opening or writing the file leaves main.
		XMLWriter writer = new XMLWriter(new FileWriter("esbmq-config.xml"), format);
		writer.write(document);
		writer.close();

	}
}
