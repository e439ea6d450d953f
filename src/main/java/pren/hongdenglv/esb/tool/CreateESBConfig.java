package pren.hongdenglv.esb.tool;

import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Writes esbmq-config.xml with one QMGR.P<sys> node per system and three queue entries per queue
 * name.
 */
public class CreateESBConfig {

	private List<String> systemList;
	private List<String> queue;
	private String host;

	/**
	 * ESB MQ配置文件生成器构造函数
	 * 
	 * @param systemList
	 *            SYSTEM
	 * @param queue
	 *            QUEUE
	 * @param host
	 *            HOSTNAME
	 */
	public CreateESBConfig(List<String> systemList, List<String> queue, String host) {
		// The lists are kept by reference, so changes the caller makes before createConfig show up
		// in the output.
		this.systemList = systemList;
		this.queue = queue;
		this.host = host;
	}

	/**
	 * PORT is "40" followed by the system code, so "02" gives 4002.
	 * 
	 * @throws IOException
	 */
	void createConfig() throws IOException {
		Document document = DocumentHelper.createDocument();
		// 创建根目录
		Element root = document.addElement("EWELL");
		Element MQCONFIG = root.addElement("MQCONFIG");
		// 所有系统
		for (String sys : this.systemList) {
			// 每个系统下的信息
			Element SYSTEM = MQCONFIG.addElement("QMGR.P" + sys);
			// 系统的主机
			SYSTEM.addElement("HOSTNAME").setText(this.host);
			// 系统的队列管理器
			SYSTEM.addElement("QUEUEMANAGER").setText("QMGR.P" + sys + "_1");
			// 端口号
			SYSTEM.addElement("PORT").setText("40" + sys);
			// 信道
			SYSTEM.addElement("CHANNEL").setText("C.P" + sys + ".C");
			// CCSID
			SYSTEM.addElement("CCSID").setText(1381 + "");
			// CHARSET
			SYSTEM.addElement("CHARSET").setText(1392 + "");
			// 文件路径
			SYSTEM.addElement("FILEPATH").setText("D:\\" + "test");
			// 队列节点
			Element QUEUES = SYSTEM.addElement("QUEUES");
			for (String s : this.queue) {
				// Suffixes _0, _1 and _2 map to PUT, GET and COLLECT; system "02" with queue
				// "PS10001" gives EQ.S02.PS10001.PUT.
				QUEUES.addElement(s + "_0").setText("EQ.S" + sys + "." + s + ".PUT");
				QUEUES.addElement(s + "_1").setText("EQ.S" + sys + "." + s + ".GET");
				QUEUES.addElement(s + "_2").setText("EQ.S" + sys + "." + s + ".COLLECT");
			}
		}
		// 文件写入
		// 创建一个文件格式化输出流
		OutputFormat format = OutputFormat.createPrettyPrint();
		// The relative path puts the file in the working directory and replaces any earlier
		// one. An IOException goes on to the caller.
		XMLWriter writer = new XMLWriter(new FileWriter("esbmq-config.xml"), format);
		writer.write(document);
		writer.close();
	}

}
