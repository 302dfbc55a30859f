/*
 * Integration tests that drive Chrome through GateBoss.run: a workspace of .chl files, inline
 * scripts, a live session reused across runs, and a chromedriver reached by URL.
 */
package chl.executor.service;

import chl.core.action.ChlAction;
import chl.gate.GateBoss;
import chl.gate.GatePass;
import org.junit.Test;

import java.io.IOException;
import java.nio.file.*;
import java.util.Scanner;

import static org.junit.Assert.*;

public class GateBossTest {
    static final String BROWSER = "chrome --headless=new --no-sandbox";
    /**
     * Data URL page: clicking the button copies #q's text into #h, which starts as "start".
     */
    static String page = "data:text/html,<input/id=q><button/onclick=h.textContent=q.value>go</button><h1/id=h>start";

    @Test
    public void workspaceRun() throws IOException {
        // Creates the temp workspace with a b subdirectory and keeps the workspace itself as ws.
        Path ws = Files.createDirectories(Files.createTempDirectory("ws").resolve("b")).getParent();
        String[] files = {"root.regex", "\uFEFF=\nskipped\nHome = x\nchlSplit = \\s*\\|\\s*\nHome = " + page,
                "a.chl", "# comment\n\ninclude | inc\ntype | #q | hi\nclick | button\ncheck | #h | hi",
                "inc.chl", "open | HOME", "b/c.chl", "check | #h | nope"};
        for (int i = 0; i < files.length; i += 2)
            Files.writeString(ws.resolve(files[i]), files[i + 1]);
        var ts = GateBoss.run(new GatePass(BROWSER, ws.toString(), null, false));
        // Expects a.chl's include replaced by inc.chl's one open, giving 4 actions, b/c failing
        // its lone check and failing the suite; fields are split on | as root.regex's chlSplit
        // entry gives.
        assertEquals("[a true 4, b/c false 1, inc true 1] false", ts.getTestcases().stream()
                .map(tc -> tc.getName() + " " + tc.isPassed() + " " + tc.getActions().size()).toList() + " " + ts.isPassed());
    }

    static String run(GatePass pass) {
        // Messages of the first test case's actions, as one list string.
        return GateBoss.run(pass).getTestcases().get(0).getActions().stream().map(ChlAction::getMessage).toList().toString();
    }

    @Test
    public void scriptOnly() {
        assertEquals("[PASSED, start lacks no such, Unknown command zap]",
                run(new GatePass(BROWSER, null, "open " + page + "\ncheck #h no such\nzap x", true)));
        // An empty script still yields a passing suite.
        assertTrue(GateBoss.run(new GatePass(BROWSER, null, "", true)).isPassed());
    }

    @Test
    public void livestream() {
        run(new GatePass(BROWSER, null, "#livestream#\nopen " + page, false));
        // The second run only checks, so it passes only if the live executor kept the page opened
        // by the first.
        assertEquals("[PASSED]", run(new GatePass(BROWSER, null, "#livestream#\ncheck #h start", false)));
        // The live executor never quits its driver, so the test closes it.
        ExeBoss.liveExecutor.driver.quit();
    }

    @Test
    public void hub() throws IOException {
        Process hub = new ProcessBuilder("chromedriver", "--port=0").start();
        Scanner out = new Scanner(hub.getInputStream());
        // Reads the port chromedriver prints after starting on port 0.
        out.findWithinHorizon("port (\\d+)\\.", 0);
        String result = run(new GatePass("http://localhost:" + out.match().group(1), BROWSER, null, "open " + page, true, false));
        // Stopped before asserting so the process ends even when the check fails.
        hub.destroy();
        assertEquals("[PASSED]", result);
    }
}
