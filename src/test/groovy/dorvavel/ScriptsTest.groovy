/*
 * Tests three scripts by writing their input files into the working folder, running each script,
 * and comparing the files it writes with expected text.
 */
package dorvavel

import org.junit.Test
import static org.junit.Assert.*

// each script reads and writes in the folder the tests run in
class ScriptsTest {

    @Test
    void treefamTreesLoseBranchLengths() {
        new File("inp").mkdirs()
        new File("inp/tree1").text = "(A:0.12,B:3.4);\n"
        TreefamGetRidOfBranchLengths.main([] as String[])
        // The trailing newline of the input tree must still be there after every :length is
        // removed.
        assertEquals("(A,B);\n", new File("gtreefam.txt").text)
    }

    @Test
    void phymlTreesLoseBranchLengthsButKeepTipNames() {
        new File("g1_phyml_tree.txt").text = "(t1:0.05,(t12:0.3,t100:1.5):0.2);\n"
        new getridofbranchlengths().run()
        // Tip names of several digits, such as t12 and t100, must stay whole while every :length
        // goes, and no newline is expected after the tree.
        assertEquals("(t1,(t12,t100));", new File("ff1").text)
    }

    @Test
    void seqgenOutputIsCutIntoFiftyChunks() {
        // The sequence is 5000 letters long, so it splits into fifty chunks of 100.
        def seq = "ACGTT" * 1000
        new File("sgout").text = "seq000001 " + seq + "\nseq000002 " + seq.reverse() + "\n"
        new seqgenoutputparser().run()
        def f1 = "seq000001\n" + seq[0..<100] + "\nseq000002\n" + seq.reverse()[0..<100] + "\n"
        assertEquals(f1, new File("f1").text)
        // g1 holds the same text as f1, headed by the count of sequences, 2, and the chunk length,
        // 100.
        assertEquals(" 2 100\n" + f1, new File("g1").text)
        // The fiftieth chunk covers letters 4900 to 4999, the last of each sequence.
        assertEquals("seq000001\n" + seq[4900..<5000] + "\nseq000002\n" + seq.reverse()[4900..<5000] + "\n", new File("f50").text)
    }
}
