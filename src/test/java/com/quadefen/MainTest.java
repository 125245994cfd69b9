package com.quadefen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainTest {

	static String run(String option) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", option, "-cp", "target/classes", "com.quadefen.Main").redirectErrorStream(true).start();
		return new String(p.getInputStream().readAllBytes());
	}

	@Test
	public void startsAndOverwritesVersion() throws Exception {
		assertEquals("main start\nversion: 2013.01.30 fuck\nafter cli args check\n2013.01.30 fuck\nfuck blahblah\nfuck blahblah\nVERSION is not quadefen\n", run("-ea"));
	}

	@Test
	public void refusesAgent() throws Exception {
		assertEquals("main start\nversion: 2013.01.30 fuck\ncli args check failed: -Dx=-javaagent:y\n", run("-Dx=-javaagent:y"));
	}
}
