/*
 * Gene tree built from a Newick string, with each operation handed to its root node. Methods
 * taking st pair this tree with a species tree, passing either st or its root.
 */
package evbelia

class GeneTree extends Rtree {

	public dupSubtrees

	/**
	 * Constructor with Newick formatted tree as parameter.
	 * @param newickstring
	 */
	public GeneTree(String newickstring) {
		super(newickstring)
	}

	/**
	 * Collects the duplication subtrees into dupSubtrees, starting from the root against the species tree root
	 */

	def findDupSubtrees(def st) {
		// Reset before each search so results from an earlier species tree are not kept.
		this.dupSubtrees=[]
		return this.rootn.findDupSubtrees(null,st.rootn, this.dupSubtrees)
	}

	DLcost totalcost(){
		return this.rootn.subtreecost()
	}


	public printfToDot(outfile) {
		outfile << "Rg [xlabel=\"G\"];\n"
		// Each entry of listalisci gets a plaintext node with a "g" prefix, which the root's
		// output can then link to.
		rootn.listalisci.each { outfile << "g"+it+" [label =\""+it+"\" shape=\"plaintext\"];\n" }
		return rootn.printfToDot(outfile,"g")
	}

	def printfToDotIntervals(outfile) {
		return this.rootn.printfToDotIntervals(outfile)
	}

	def setLcaMapping(st) {
		return this.rootn.setLcaMapping(st)
	}

	def setIntervals(def st, def model) {
		return this.rootn.setIntervals(st, model)
	}
}
