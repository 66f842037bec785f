/*
 * Checks GeneTree's reconciliation against small SpeciesTree examples. Each gene tree is first
 * mapped through zmapowane, and then its duplication and loss counts, the leading-node and linear
 * passes over the species tree, and the copied runs of duplications are compared with values
 * worked by hand.
 */
package evbelia

import org.junit.Test
import static org.junit.Assert.*

class CostTest {

    // Maps the gene tree to the species tree by lowest common ancestor, which the tests below do
    // before asking for costs, intervals or duplication subtrees.
    static GeneTree zmapowane(String g, SpeciesTree st) {
        def gt = new GeneTree(g)
        gt.setLcaMapping(st)
        return gt
    }

    @Test
    void totalcostCountsDuplicationsAndLosses() {
        def st = new SpeciesTree("((a,b),c)")
        def koszty = ["((a,a),(b,c))", "((a,b),(a,c))", "((a,b),c)"].collect {
            def dc = zmapowane(it, st).totalcost()
            [dc.dup, dc.loss]
        }
        // In ((a,a),(b,c)) both (a,a), mapped to a, and the root, which shares its species node
        // with the child (b,c), are duplications. A gene tree identical to the species tree costs
        // nothing.
        assertEquals([[2, 3], [1, 2], [0, 0]], koszty)
    }

    @Test
    void leadingNodePassesCountEpisodes() {
        def st = new SpeciesTree("((a,b),c)")
        // leadingNodeIni runs on the species root before any gene tree is passed, and the linearMe
        // steps then run in the order Ini, First, Second.
        st.rootn.leadingNodeIni()
        def gt = zmapowane("((a,a),(b,c))", st)
        gt.setIntervals(st, "1")
        gt.rootn.leadingNode()
        assertEquals(2, st.rootn.countDupEpisodes())
        assertEquals(1, st.getLeaf("a").sigma)
        st.rootn.linearMeIni()
        st.rootn.linearMeFirst()
        st.rootn.linearMeSecond()
        st.rootn.setMappingLinearMe()
        // After setMappingLinearMe the gene root is mapped to the species root again.
        assertSame(st.rootn, gt.rootn.map)
    }

    @Test
    void leadingNodesOfBothChildrenReachTheParent() {
        def st = new SpeciesTree("(((a,b),(c,d)),e)")
        st.rootn.leadingNodeIni()
        def gts = ["((a,b),(a,b))", "((c,d),(c,d))", "((a,c),(a,c))"].collect {
            def gt = zmapowane(it, st)
            gt.setIntervals(st, "1")
            gt.rootn.leadingNode()
            gt
        }
        // p is the species node ((a,b),(c,d)), above both cherries.
        def p = st.rootn.ln
        assertEquals([gts[0].rootn], st.getLeaf("a").p().leading_n)
        st.rootn.linearMeIni()
        st.rootn.linearMeFirst()
        st.rootn.linearMeSecond()
        // Only the two gene trees that stay inside one cherry each end up in p's leadfree. The
        // third, which mixes a and c, does not.
        assertEquals(gts[0..1]*.rootn as Set, p.leadfree as Set)
    }

    @Test
    void findDupSubtreesCopiesTheRunsOfDuplications() {
        def st = new SpeciesTree("((a,b),c)")
        def gt = zmapowane("((a,a),(b,c))", st)
        // The duplications are returned as a single copied tree whose leaves are all written as
        // kon.
        assertEquals(["((kon,kon),kon)"], gt.findDupSubtrees(st)*.writeToString())
    }
}
