/*
 * Runs CrosstalkStatistics.process on small network and pair files and checks the tab-separated
 * row written for each pair, and that malformed input throws IllegalArgumentException before any
 * result file appears.
 */
package org.midaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The crosstalk job as the calculation calls it: process(network file, pairs file, result file). */
public class CrosstalkStatisticsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void countsTheInteractionsOfEachPair() throws Exception {
        File net = write("net.txt", "NET7\nFALSE\nA pp B\nA pp C\nC pp D\nX pp X\nB pd E\nQ pp A\n");
        // For P1 the sets split into first-only {A,B}, second-only {D,E} and shared {C,X}: B pd E
        // gives nAB 1, A pp C nAC 1, C pp D nCB 1, A pp B nA 1, X pp X nC 1; Q pp A falls outside
        // both sets, and the blank line is skipped.
        File pairs = write("pairs.txt", "P1\tS1\tS2\tA,B,C,X\tC,D,E,X\n\nP2\tS3\tS4\tD,E\tA,B\n");
        File out = new File(dir.getRoot(), "result.1");

        CrosstalkStatistics.process(net, pairs, out);

        // projectIds s1 s2 network directed nAB nBA nAC nCA nBC nCB nA nB nC |A| |B| |C|
        assertEquals(List.of(
                "P1\tS1\tS2\tNET7\tF\t1\t0\t1\t0\t0\t1\t1\t0\t1\t2\t2\t2",
                "P2\tS3\tS4\tNET7\tF\t0\t1\t0\t0\t0\t0\t0\t1\t0\t2\t2\t0"),
                Files.readAllLines(out.toPath()));
    }

    @Test
    public void refusesMalformedInputAndWritesNothing() throws Exception {
        File net = write("net.txt", "NET7\nTRUE\nA pp B\n");
        File out = new File(dir.getRoot(), "result.1");

        // Each malformed input is refused: a pairs line with four fields instead of five, and a
        // directed flag of "yes".
        assertThrows(IllegalArgumentException.class, () ->
                CrosstalkStatistics.process(net, write("pairs.txt", "P1\tS1\tA,B\tC\n"), out));
        assertThrows(IllegalArgumentException.class, () ->
                CrosstalkStatistics.process(write("bad.txt", "NET7\nyes\n"), write("ok.txt", "P1\tS1\tS2\tA\tB\n"), out));
        assertFalse(out.exists());
    }
}
