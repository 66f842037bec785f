/*
 * Exercises Mapping on one fixed pair, the species tree ((a,b),c) and the gene tree ((a,a),(b,c)).
 * The constructor maps the gene tree by LCA, sets its intervals and reads the rules from it. The
 * tests then write those rules as a dot graph, put them back onto the gene nodes, and check the
 * Tools helpers that list candidate mappings and add up costs.
 */
package evbelia

import org.junit.Test
import static org.junit.Assert.*

class MappingTest {

    SpeciesTree st = new SpeciesTree("((a,b),c)")
    GeneTree gt = new GeneTree("((a,a),(b,c))")
    Mapping m = new Mapping(gt, st)

    // JUnit 4 makes a new instance for every test, so each test starts from this mapped state and
    // may overwrite gt's maps freely.
    MappingTest() {
        gt.setLcaMapping(st)
        gt.setIntervals(st, "1")
        m.getRulesFromG()
    }

    @Test
    void printfToDotWritesRuleEdgesToSpeciesLeaves() {
        def dot = new File("map.dot")
        m.printfToDot(dot)
        def lines = dot.readLines()
        assertTrue(lines.contains("Rgl -> sa"))
        assertTrue(lines.contains("sa -> Rsl"))
        assertEquals("}", lines.last())
    }

    @Test
    void setGmapFromRulesPutsTheMapsBack() {
        // Three gene maps are overwritten with a wrong node so that setGmapFromRules has something
        // to restore.
        [gt.rootn, gt.rootn.ln, gt.rootn.rn].each { it.map = st.rootn.ln }
        m.setGmapFromRules()
        def m2 = new Mapping(gt, st)
        m2.getRulesFromG()
        assertTrue(m.isSameAsMapping(m2))
        assertSame(st.getLeaf("a"), gt.rootn.ln.map)
    }

    @Test
    void generateAllMappingsToCheckGivesEveryCombination() {
        def g = [gt.rootn.ln, gt.rootn.rn]
        def s = [st.rootn, st.rootn.ln, st.rootn.rn]
        def base = [[gt.rootn, st.rootn]]
        def all = new Tools().generateAllMappingsToCheck(g, s, base)
        // Two gene nodes, each with three species candidates, give 3 × 3 = 9 lists, and no two of
        // them are equal.
        assertEquals(9, all.size())
        assertEquals(9, all.unique(false).size())
        // Every list keeps base as its first pair and then the gene nodes in g's order.
        all.each { assertEquals(base[0], it[0]); assertEquals(g, it[1..2]*.getAt(0)) }
        // The last list pairs the second gene node with the last species candidate.
        assertEquals([gt.rootn.rn, st.rootn.rn], all[8][2])
    }

    @Test
    void dgsAddsTheCostsOfBothChildren() {
        // the left leaf a of the duplication (a,a) has no placement
        assertEquals(new Tools().maxCOST, new Tools().dgs(gt.rootn, st.rootn))
        def g2 = new GeneTree("((a,b),(a,b))")
        g2.setLcaMapping(st)
        // For ((a,b),(a,b)) placed at the species node (a,b), the summed cost is 3.
        assertEquals(3, new Tools().dgs(g2.rootn, st.rootn.ln))
    }
}
