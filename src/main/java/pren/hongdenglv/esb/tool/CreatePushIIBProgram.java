package pren.hongdenglv.esb.tool;

import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Writes one IIB ESQL compute module per queue name, <queue>.esql, that pushes the incoming message
 * to the GET queue of every system.
 */
public class CreatePushIIBProgram {

	/**
	 * 推送IIB程序生成器
	 * 
	 * @param systemList
	 *            SYSTEM
	 * @param queue
	 *            QUEUE
	 * @throws IOException
	 */
	static void run(List<String> systemList, List<String> queue) throws IOException {
		for (String s : queue) {
			// 计算节点模块
			StringBuilder esql = new StringBuilder();
			esql.append("CREATE COMPUTE MODULE " + s + "_Push\n");
			esql.append("\tCREATE FUNCTION Main() RETURNS BOOLEAN\n");
			esql.append("\tBEGIN\n");
			esql.append("\t\tSET OutputRoot = InputRoot;\n");
			// 目标列表: 每个系统的队列管理器和GET队列, 名称同 CreateESBConfig
			int i = 1;
			for (String sys : systemList) {
				String destination = "\t\tSET OutputLocalEnvironment.Destination.MQ.DestinationData[" + i++ + "].";
				esql.append(destination + "queueManagerName = 'QMGR.P" + sys + "_1';\n");
				esql.append(destination + "queueName = 'EQ.S" + sys + "." + s + ".GET';\n");
			}
			esql.append("\t\tRETURN TRUE;\n");
			esql.append("\tEND;\n");
			esql.append("END MODULE;\n");
			// 文件写入, 替换已有文件
			FileWriter writer = new FileWriter(s + ".esql");
			writer.write(esql.toString());
			writer.close();
		}
	}
}
