package evbelia

import org.junit.Test
import static org.junit.Assert.*

class MainTest {

    // starts the program as from the shell and returns what it printed
    static String uruchom(List args) {
        def bufor = new ByteArrayOutputStream()
        def stare = System.out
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
            assertEquals("((a,b) mark=2,c) mark=1\n2\n", new File("main_out").text)
        }
    }

    @Test
    void fileThatCannotBeOpenedStopsAfterTheMessage() {
        new File("main_s.txt").text = "((a,b),c)\n"
        new File("main_g.txt").text = "((a,a),(b,c))\n"
        def out = uruchom(["-i", "-g", "main_g.txt", "-s", "no_such_file", "-o", "main_out"])
        assertEquals("Unable to open species trees file.", out.trim())
        assertEquals("", new File("main_out").text)
        out = uruchom(["-i", "-g", "no_such_file", "-s", "main_s.txt", "-o", "main_out"])
        assertEquals("Unable to open gene trees file.", out.trim())
        assertEquals("", new File("main_out").text)
    }
}
