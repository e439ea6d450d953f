/*
 * Reads command-line flags into lists of system codes and queue names plus a host, then always
 * calls CreatePushIIBProgram.run with the two lists, and writes the MQ XML config through
 * CreateESBConfig only when -h appeared.
 */
package pren.hongdenglv.esb.tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Run {
	/**
	 * 输入参数 -s system, -q queues, -h host
	 * 
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.out.println("参数不允许为NULL");
			System.out.println("请输入-> -s system");
			System.out.println("请输入-> -q queue ");
			System.out.println("请输入-> -h host");
			System.out.println("例如 -s 02 03 99 -q PS10001 PS10002");
			return;
		}
		List<String> sysList = new ArrayList<String>();
		List<String> queueList = new ArrayList<String>();
		String host = null;
		Boolean configType = false;
		int type = 0;
		// Each flag picks where the following plain arguments go, so "-s 02 03 -q PS10001" gives
		// systems 02 and 03 and one queue; a value before any flag stops the program, and a second
		// -h value replaces the first.
		for (String value : args) {
			if ("-s".equals(value)) {
				type = 1;
			} else if ("-q".equals(value)) {
				type = 2;
			} else if ("-h".equals(value)) {
				type = 3;
				configType = true;
			} else {
				if (type == 0) {
					System.out.println("请输入关键参数 -s or -q");
					return;
				}
				if (type == 1) {
					sysList.add(value);
				}
				if (type == 2) {
					queueList.add(value);
				}
				if (type == 3) {
					host = value;
				}
			}
		}
		CreatePushIIBProgram.run(sysList, queueList);
		// A bare -h with no value after it still turns this on, with host left null.
		if (configType) {
			CreateESBConfig createESBConfig = new CreateESBConfig(sysList, queueList, host);
			createESBConfig.createConfig();
		}
	}
}
