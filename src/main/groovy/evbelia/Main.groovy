/*
 * Reads gene trees and species trees from files, one tree per line, and keeps only the lines that
 * pass the binary-tree check. It maps every gene tree onto the first species tree and computes a
 * cover from that species tree's root. The size of the cover goes to the console and the output
 * file. File names and the model come from the command line, or from Commons when an option is
 * absent. Nothing is processed unless -i is given, while -v, -p and -e add printing of trees and
 * cover positions.
 */
package evbelia

// ------- Command Line Options -------

def go = true
def cli = new CliBuilder(usage:'Program')
cli.with {
    h (longOpt: 'help', required: false, 'Usage Information')
    i (longOpt: 'input trees', required: false, 'main procedure')
    g (longOpt: 'gtrees', args: 1, required: false, 'Gene Trees File Name')
    s (longOpt: 'strees',args: 1, required: false, 'Species Trees File Name')
    o (longOpt: 'outfile',args: 1, required: false, 'Output File')
    m (longOpt: 'model',args: 1, required: false, 'Model: 1(default) Eul-Bans, 2 extended')
    e (longOpt: 'episodes', required: false, 'Print episodes')
    v (longOpt: 'verbose', required: false, 'verbose mode')
    p (longOpt: 'parse', required: false, 'Parse trees')
}

def opt = cli.parse(args)
if(!opt) return

if(opt.h) {
    cli.usage()
    return
}

def opt_g = opt.g
def gtf = null
// CliBuilder gives false for an absent option that takes an argument, so this test picks the
// default from Commons.
if(opt_g == false) gtf = Commons.gene_trees_file
else gtf = opt_g

def opt_s = opt.s
def stfh = null
if(opt_s == false) stfh = Commons.species_trees_file
else stfh = opt_s

def opt_o = opt.o
def output = null
if(opt_o == false) output = Commons.output
else output = opt_o
def outfile = new File( output )
// Empties the output file even without -i, so every later write appends to a fresh file.
outfile.write("")

def opt_m = opt.m
def model = null
if(opt_m == false) model = Commons.model
else model = opt_m

def tools = new ParsingTools()

if(opt.i){
    def genefile = new File(gtf)
    def gt_list = []
    def gt = null
    try{
        genefile.eachLine{
            // Lines that fail the check are dropped from the list and are reported only under -p
            // or -v.
            if ( tools.isBinaryTree(it) ){
                gt = new GeneTree( it )
                gt_list << gt
                if(opt.v) gt.wypiszsie()
                if(opt.p) outfile.append( gt.writeToString()+"\n" )
            }else{
                str = "Skipping line -> " + it + " <- This line does not describe a binary tree."
                if(opt.p) outfile.append(str+"\n")
                if(opt.v) println(str)
            }
        }
    }catch(IOException ex){
        go = false
        println("Unable to open gene trees file.")
    }
    if(!go) return
    
    if(opt.p) outfile << "\n"
    
    def stfhfile = new File(stfh)
    def stfh_list = []
    def stfh_tree = null
    try{
        stfhfile.eachLine{
            if ( tools.isBinaryTree(it) ){
                stfh_tree = new SpeciesTree( it )
                stfh_list << stfh_tree
                if(opt.v) stfh_tree.wypiszsie()
                if(opt.p) {
                    str = stfh_tree.writeToString()
                    outfile << str+"\n"
                }
            }else{
                str = "Skipping line -> " + it + " <- This line does not describe a binary tree."
                if(opt.p) outfile << str+"\n"
                if(opt.v) println(str)
            }
        }
    }catch(IOException ex){
        go = false
        println("Unable to open species trees file.")
    }
    if(!go) return
    if(stfh_list == []){
        println("No binary tree in species trees file.")
        return
    }

    // Only one species tree
    def st = stfh_list[0]
    def dotf = new File("mapdot.dot")

    // Both setup calls on the species root run before any gene tree is mapped onto it.
    st.rootn.leadingNodeIni()
    st.rootn.linearMeIni()
    
    gt_list.each{ gtree ->

        gtree.setLcaMapping(st)
        gtree.setIntervals(st, model)
        gtree.rootn.setIntervalsMinLen(st)
    }

    def cover = []
    // Starts from an empty list and keeps the returned list, whose size is the result written
    // below.
    cover = st.rootn.TICforEC(cover)
    if(opt.e) {
        def pozycje = st.rootn.writeToStringCover(cover,0)
        println(pozycje)

        outfile << pozycje+"\n"
    }
    println(cover.size())
    outfile << cover.size() + "\n"
    
}
