/*
 * Checks tree operations on SpeciesTree and GeneTree: copying, sorting children into a fixed
 * order, dropping repeated topologies, nearest-neighbour interchanges, heights, and parsing bad
 * input. posortowane sorts a tree before writing it, so trees built with different child orders
 * can be compared as strings.
 */
package evbelia

import org.junit.Test
import static org.junit.Assert.*

class RtreeTest {

    // the tree in the order that posortuj gives
    static String posortowane(Rtree t) {
        // posortuj changes the tree itself, so later reads of t see the sorted order.
        t.posortuj()
        return t.writeToString()
    }

    @Test
    void tcopyGivesTheSameTreeWithParentsDepthsAndLeaves() {
        def t = new SpeciesTree("((a,b),c)")
        def k = t.tcopy()
        assertEquals(t.writeToString(), k.writeToString())
        // The copy links its own parent pointers. depth counts edges from the root, and listalisci
        // holds the leaf names under a node.
        assertSame(k.rootn, k.rootn.ln.p())
        assertEquals(2, k.rootn.ln.ln.depth)
        assertEquals(["a", "b"], k.rootn.ln.listalisci)
    }

    @Test
    void posortujAndGetuniquetreesIgnoreTheOrderOfChildren() {
        def t = new SpeciesTree("(c,(b,a))")
        assertEquals("((a,b),c)", posortowane(t))
        assertEquals(["a", "b", "c"], t.rootn.listalisci)
        // After sorting, the root's name is its leaf names joined in order.
        assertEquals("abc", t.rootn.name)
        def trees = ["((a,b),c)", "(c,(b,a))", "((a,c),b)"].collect { new SpeciesTree(it) }
        // (c,(b,a)) equals ((a,b),c) once sorted, so the three trees reduce to two.
        assertEquals(2, new ParsingTools().getuniquetrees(trees).size())
    }

    @Test
    void allnniAndNniGiveTreesOneInterchangeAway() {
        def t = new SpeciesTree("((a,b),c)")
        def sasiedzi = t.allnni()
        assertEquals(["((a,c),b)", "((b,c),a)"] as Set, sasiedzi.collect { posortowane(it) } as Set)
        // allnni leaves t unchanged, and each neighbour has its own parent links.
        assertEquals("((a,b),c)", t.writeToString())
        assertSame(sasiedzi[0].rootn, sasiedzi[0].rootn.ln.p())
        // (((a,b),c),d) has two inner edges, each giving two interchanges, so there are four in
        // all.
        assertEquals(4, new SpeciesTree("(((a,b),c),d)").allnni().size())
        assertTrue(posortowane(t.nni()) in ["((a,c),b)", "((b,c),a)"])
        // A two-leaf tree has no inner edge, so nni returns null.
        assertNull(new SpeciesTree("(a,b)").nni())
    }

    @Test
    void dodajWysokosciGivesTheHeightOfTheRoot() {
        def t = new SpeciesTree("(((a,b),c),d)")
        // Height counts edges down to the deepest leaf, so leaf d has 0 and the root has 3.
        assertEquals(3, t.dodaj_wysokosci())
        assertEquals(2, t.rootn.ln.h)
        assertEquals(0, t.rootn.rn.h)
    }

    @Test
    void parseErrorIsReportedNotThrown() {
        // The stray # must not raise an exception, so the test passes as long as construction
        // returns.
        new GeneTree("(a,#)")
    }
}
