/*
 * Renders the tree, built from a string by the parent class, as Graphviz Dot statements: root
 * label, plaintext leaf nodes, then the root node's own output.
 */
package evbelia

/***
 * SpeciesTree is a subclass of Rtree.
 */
class SpeciesTree extends Rtree {

    SpeciesTree(String s){
    	super(s)
    }

    /***
     * printfToDot writes Graphviz-Dot commands to outfile
     * to depict this tree: a label line for the root, one plaintext
     * node per leaf of the root, then the root node's own output.
     ***/
    def printfToDot(outfile) {
	outfile <<  "Rs [xlabel=\"S\"];\n"
        // Each element of rootn.listalisci becomes a node named "s" plus that element, labelled
        // with the element itself.
        rootn.listalisci.each{ outfile << "s" + it + " [label =\"" + it + "\" shape=\"plaintext\"];\n" }
	return rootn.printfToDot(outfile, "s")
    }
}
