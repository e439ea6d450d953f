/*
 * Drives the command-line entry points through their main methods and checks the files they leave
 * behind. Each test first deletes earlier output, then parses the written .esql text, or parses
 * esbmq-config.xml with dom4j. The cases cover: queue modules without -h and no config, config
 * content with -h, an unwritable config path, rejected arguments, and the fixed sample.
 */
package pren.hongdenglv.esb.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs both programs in the working directory (target/) and reads the files they wrote.
 */
public class EsbToolTest {

	/**
	 * A relative path, so it resolves against the same working directory the programs write to.
	 */
	private static final File CONFIG = new File("esbmq-config.xml");

	/** The .esql and config files in the working directory. */
	private static File[] written() {
		return new File(".").listFiles((dir, name) -> name.endsWith(".esql") || name.equals(CONFIG.getName()));
	}

	/**
	 * Runs before every test so that files left by an earlier test cannot satisfy this test's
	 * assertions; delete results are ignored.
	 */
	@Before
	public void clean() {
		for (File f : written()) {
			f.delete();
		}
	}

	private static Element config() throws Exception {
		// Returns the MQCONFIG child of the root, or null if it is absent.
		return new SAXReader().read(CONFIG).getRootElement().element("MQCONFIG");
	}

	@Test
	public void runWritesOneEsqlPerQueueAndNoConfigWithoutHost() throws Exception {
		// The expected DestinationData indexes follow the order of the -s values, so 02 is entry 1
		// and 03 is entry 2 for each queue.
		Run.main(new String[] { "-s", "02", "03", "-q", "PS10001", "PS10002" });
		for (String q : new String[] { "PS10001", "PS10002" }) {
			String esql = new String(Files.readAllBytes(Paths.get(q + ".esql")), StandardCharsets.UTF_8);
			assertTrue(esql.startsWith("CREATE COMPUTE MODULE " + q + "_Push\n"));
			assertTrue(esql.contains("DestinationData[1].queueManagerName = 'QMGR.P02_1';"));
			assertTrue(esql.contains("DestinationData[1].queueName = 'EQ.S02." + q + ".GET';"));
			assertTrue(esql.contains("DestinationData[2].queueManagerName = 'QMGR.P03_1';"));
			assertTrue(esql.contains("DestinationData[2].queueName = 'EQ.S03." + q + ".GET';"));
		}
		assertFalse(CONFIG.exists());
	}

	@Test
	public void runWithHostAlsoWritesConfig() throws Exception {
		Run.main(new String[] { "-s", "02", "99", "-q", "PS10001", "-h", "localhost" });
		assertTrue(new File("PS10001.esql").exists());
		Element mqconfig = config();
		assertEquals(2, mqconfig.elements().size());
		Element sys = mqconfig.element("QMGR.P99");
		assertEquals("localhost", sys.elementText("HOSTNAME"));
		assertEquals("QMGR.P99_1", sys.elementText("QUEUEMANAGER"));
		assertEquals("4099", sys.elementText("PORT"));
		Element queues = sys.element("QUEUES");
		// Suffixes _0, _1 and _2 map to PUT, GET and COLLECT; the GET name matches the queueName
		// the .esql pushes to.
		assertEquals("EQ.S99.PS10001.PUT", queues.elementText("PS10001_0"));
		assertEquals("EQ.S99.PS10001.GET", queues.elementText("PS10001_1"));
		assertEquals("EQ.S99.PS10001.COLLECT", queues.elementText("PS10001_2"));
		// A config file that cannot be written fails the run.
		assertTrue(CONFIG.delete() && CONFIG.mkdir());
		try {
			Run.main(new String[] { "-s", "02", "-q", "PS10001", "-h", "localhost" });
			fail();
		} catch (IOException expected) {
		} finally {
			// Removes the empty directory even when the assertion fails, keeping later tests
			// clean.
			CONFIG.delete();
		}
	}

	@Test
	public void runWithoutArgumentsOrWithValueBeforeFlagWritesNothing() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures console output; the finally restores System.out so a failure cannot leave it
		// redirected.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Run.main(new String[0]);
			Run.main(new String[] { "02", "-s", "02", "-q", "PS10001" });
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.contains("请输入-> -s system"));
		assertTrue(text, text.contains("请输入关键参数 -s or -q"));
		assertEquals(0, written().length);
	}

	@Test
	public void testWritesFixedSampleConfig() throws Exception {
		// Fully qualified because the imported org.junit.Test annotation shares the simple name.
		pren.hongdenglv.esb.tool.Test.main(new String[0]);
		Element mqconfig = config();
		assertEquals(2, mqconfig.elements().size());
		assertEquals(18, mqconfig.element("QMGR.P02_1").element("QUEUES").elements().size());
		assertEquals(18, mqconfig.element("QMGR.P33_1").element("QUEUES").elements().size());
	}
}
