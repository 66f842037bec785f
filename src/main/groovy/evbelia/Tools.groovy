/*
 * Computes mappings and placement costs between a gene tree of Rnode objects and a species tree
 * Rtree. lcamapnode maps a gene node to the species node that S.masslca returns for the species
 * leaves matching its gene leaves. dgs recursively scores putting a gene node at a species node,
 * giving small counts for allowed placements and maxCOST for forbidden ones. dgs reads each node's
 * map field, so those mappings must be set before it is called.
 */
package evbelia

class Tools {

    def allmappings
    /**
     * Cost that marks a placement as impossible; dgs returns it whenever a gene node cannot sit at
     * the given species node.
     */
    def maxCOST = 1000000

    public Rnode lcamapnode(Rnode gnode, Rtree S){
        def mappedSnode

        // Each gene leaf is looked up with S.getLeaf to find its species leaf.
        def osobnikig = gnode.listalisci
        def  leafsig = []
        def  leafsig_names = []
        def  zlm

        // collect the species tree leaves matching the gene node's leaves
        osobnikig.each{
            zlm = S.getLeaf(it)
            leafsig <<  zlm
            leafsig_names << zlm.speciesid
        }

        // The lowest common ancestor of the collected species leaves is the node the gene node
        // maps to.
        def  mapa = S.masslca(leafsig)
        return mapa
    }

    public def generateAllMappingsToCheck ( gnodes, snodes, maprulesbase) {

        def allmappings = [maprulesbase]

        // each gene node in turn multiplies the mappings by every species node it may go to
        gnodes.each{ g -> allmappings = allmappings.collectMany{ m -> snodes.collect{ s -> m + [[g, s]] } } }
        return  allmappings
    }

    public  def dgs ( gnode, snode){
        def  odp
        def rlist, llist, minvalue, curvalue, gprim, gbis
        def ok

        println ""
        println "I'm in dgs"
        println 'g ' +  gnode.name
        println 's ' +  snode.name

        // A gene leaf fits only a species leaf with the same speciesid, which costs 1; any other
        // target costs maxCOST.
        if( gnode.isLeaf() )
        {
            if (snode.isLeaf()){
                if (gnode.speciesid == snode.speciesid )
                {
                    println " leaf to leaf "
                    return 1
                }

                else
                {
                    return maxCOST
                }

            }
            else
            {
                return maxCOST
            }
        }
        else
        if(snode.isLeaf())
        {
            // An internal gene node cannot be placed on a species leaf.
            return maxCOST
        }
        else
        if( !gnode.isDup() )
        {
            println "dgs loop - not duplication"
            // A non-duplication node is allowed only at exactly its own mapping.
            if (gnode.map == snode )
            {   println "dgs loop - to mapowanie"
                return 1
                // i wychodzimy
            }
            else {
                return maxCOST
            }
        }
        else
        {
            gprim = gnode.ln
            gbis = gnode.rn
            // Right-child candidates are snode plus findAllChildren of snode.rn; left-child
            // candidates come from snode.ln in the same way.
            rlist = snode.rn.findAllChildren() + [snode]
            llist = snode.ln.findAllChildren() + [snode]
            // Because the minimum starts at maxCOST, a child result of maxCOST gives 1 + maxCOST
            // and never lowers it, so maxCOST comes back when no pair qualifies.
            minvalue = maxCOST

            rlist.each {
                sprim ->
                    println "sprim " + sprim.name
                    llist.each {
                        sbis ->

                            println "sbis " + sbis.name

                            // sprawdz czy mapa g prim i sprim jest ok itak dalej
                            ok = false
                            if(gnode.pn == null)  // jesli  g jest korzeniem to ok
                            {
                                ok = true
                            }
                            else{
                                // A non-root duplication also requires its parent's mapping to be
                                // a parent of snode.
                                ok = gnode.pn.map.isParentOf(snode)
                            }

                            if(ok){

                                if(sprim.isParentOf ( gprim.map ))
                                {
                                    if(sbis.isParentOf ( gbis.map ))
                                    {
                                        println "counting min for dgs"
                                        // The two children's costs are added, so a child at
                                        // maxCOST keeps the pair out of the minimum; for example,
                                        // two children that each return 1 give a result of 3.
                                        curvalue = 1 + dgs(gprim, sprim)
                                        println "curval a " + curvalue
                                        curvalue =  curvalue + dgs ( gbis, sbis )
                                        println "curval b " + curvalue
                                        if(minvalue > curvalue)
                                        {
                                            minvalue = curvalue
                                        }
                                    }
                                    else{
                                        println "v1"
                                        curvalue = maxCOST
                                    }
                                }
                                else
                                {
                                    println "v2"
                                    curvalue = maxCOST
                                }
                            }
                            else{
                                println "v3"
                                curvalue = maxCOST
                            }
                    }
            }
            return minvalue
        }

    }
}
