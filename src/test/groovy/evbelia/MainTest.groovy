/*
 * Runs the command-line Main as the shell would, capturing what it prints through uruchom, and
 * checks the output file it writes. The cases are the cover of a small example under both models,
 * the message and empty output when a trees file cannot be used, and how a lone leaf and blank
 * lines in the gene trees file are handled.
 */
package evbelia

import org.junit.Test
import static org.junit.Assert.*

class MainTest {

    // starts the program as from the shell and returns what it printed
    static String uruchom(List args) {
        def bufor = new ByteArrayOutputStream()
        def stare = System.out
        // The autoflushing stream collects everything printed. The finally block restores the old
        // stream even when main throws, so later tests print to the console again.
        System.setOut(new PrintStream(bufor, true))
        try { Main.main(args as String[]) } finally { System.setOut(stare) }
        return bufor.toString()
    }

    @Test
    void coverOfTheReadmeExampleInBothModels() {
        new File("main_s.txt").text = "((a,b),c)\n"
        new File("main_g.txt").text = "((a,a),(b,c))\n(a,b,c)\n(((a,b),(a,b)),c)\n"
        ["1", "2"].each { model ->
            uruchom(["-i", "-e", "-m", model, "-g", "main_g.txt", "-s", "main_s.txt", "-o", "main_out"])
            // Both models must write the same marked species tree followed by 2.
            assertEquals("((a,b) mark=2,c) mark=1\n2\n", new File("main_out").text)
        }
    }

    @Test
    void unusableTreesFileStopsAfterTheMessage() {
        new File("main_s.txt").text = "((a,b),c)\n"
        new File("main_g.txt").text = "((a,a),(b,c))\n"
        def out = uruchom(["-i", "-g", "main_g.txt", "-s", "no_such_file", "-o", "main_out"])
        assertEquals("Unable to open species trees file.", out.trim())
        // main_out must read as empty afterwards, even though it may hold text from an earlier
        // run.
        assertEquals("", new File("main_out").text)
        out = uruchom(["-i", "-g", "no_such_file", "-s", "main_s.txt", "-o", "main_out"])
        assertEquals("Unable to open gene trees file.", out.trim())
        assertEquals("", new File("main_out").text)
        // A species tree whose root has three children is not binary, and the message for it is
        // the last thing printed.
        new File("main_s.txt").text = "(a,b,c)\n"
        out = uruchom(["-i", "-g", "main_g.txt", "-s", "main_s.txt", "-o", "main_out"])
        assertTrue(out.endsWith("No binary tree in species trees file.\n"))
        assertEquals("", new File("main_out").text)
    }

    @Test
    void singleLeafAndBlankLinesAreReadAsGeneTrees() {
        new File("main_s.txt").text = "((a,b),c)\n"
        // The file holds a lone leaf and a tree, separated by an empty line, and ends with a line
        // holding one space.
        new File("main_g.txt").text = "a\n\n((a,a),(b,c))\n \n"
        uruchom(["-i", "-p", "-g", "main_g.txt", "-s", "main_s.txt", "-o", "main_out"])
        def wiersze = new File("main_out").readLines()
        // With -p and the Skipping notes set aside, the lone leaf and the tree are written first,
        // then the species tree and 2. Exactly two lines are Skipping notes.
        assertEquals(["a", "((a,a),(b,c))", "((a,b),c)", "2"], wiersze.findAll { it && !it.startsWith("Skipping") })
        assertEquals(2, wiersze.count { it.startsWith("Skipping") })
    }
}
