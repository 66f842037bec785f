/*
 * Shared static defaults for the tool: input and output file names, the model selector, heuristic
 * settings and execution modes. None are final, so any class can reassign them.
 */
package evbelia

class Commons {

	public static def gene_trees_file="gtrees.txt"
	public static def species_trees_file="strees.txt"
	public static def output="ep_output"

	public static def model="1"

	//number of random species trees used by the heuristic that searches for the best species tree
	public static def random_trees_heuristic_count=10

	public static def start_species_trees_for_heuristic="tf7_speciestree.txt"

	//modes of execution
	public static def modes=[1,2,3,4]

	public static def MAXMINLENGTH=1000000
}
