/*
 * Pairs a gene tree with a species tree and keeps rules, a list of two-item pairs that the gene
 * root node builds when getRulesFromG passes it this mapping. Mappings are compared by their roots
 * and by rule containment both ways, and are written out as one Graphviz digraph.
 */
package evbelia

class Mapping {

	public GeneTree gt 
	public SpeciesTree st
	public def rules//This is the most important structure - the mapping itself
	
	def Mapping(def genetree,def speciestree){
		this.gt=genetree
		this.st=speciestree
	}
	
	def getRulesFromG(){
		rules=[]
		return gt.rootn.getRulesFromG(this)//initializes the reconstruction of rules
	}
	
	def setGmapFromRules(){//sets the map of each gene node back from the rules
		return rules.each{ g, s -> g.map = s }
	}
	
	def isSameAsMapping(def mapp){//checks if the rules in two mappings are the same
		if(this.gt.rootn!=mapp.gt.rootn) return false
		if(this.st.rootn!=mapp.st.rootn) return false
		// Checking containment in both directions ignores order, but duplicates are not counted,
		// so [x,x] matches [x].
		if(!(rulesAreSubset(this.rules,mapp.rules))) return false
		if(!(rulesAreSubset(mapp.rules,this.rules))) return false
		return true
	}
	
	def rulesAreSubset(def rules1,def rules2){//is rules1 a subset of rules2
		def pom = true
		def zm
		rules1.each{
			a,b->
			zm=rules2.find{it==[a,b]}
			if(zm==null) {
				pom = false
				// Returning false only ends this closure call; each keeps iterating, but pom stays
				// false.
				return false
			}
		}
		return pom
	}

	def printfToDot(def outfile){
		// Empties the file before appending, so output never mixes with a previous run.
		outfile.write("")
		outfile << "digraph G {\n"
		outfile << "forcelabels=true\n"
		outfile << "node[shape=point ordering=out]\n"
		outfile << "edge[arrowhead=none style=bold]\n"
		outfile << "graph[overlap = false];\n"
		outfile << "subgraph cluster_G {\n"
		outfile << "style = invisible\n"
		gt.printfToDot(outfile)
		outfile << "}\n"
		outfile << "subgraph cluster_S {\n"
		outfile << "style = invisible\n"
		st.printfToDot(outfile)
		outfile << "}\n"
		outfile << "edge[arrowhead=vee color=blue style=bold]\n"
		rules.each{
			outfile << it[0].dot_id + " -> " +it[1].dot_id + "\n"
		}
		outfile << "edge[arrowhead=none color=green style=bold]\n"
		gt.printfToDotIntervals(outfile)
		outfile <<"}\n"
	}
	
	
}
