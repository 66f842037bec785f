/*
 * RInt is the inner node of a binary tree whose two Rnode subtrees are ln and rn, and nearly every
 * method does its own work and then recurses into both, so each method is a whole-tree pass
 * started at the top node. The passes chain through shared state: dodajparentow sets pn and depth,
 * and setLcaMapping sets map. leadingNodeIni clears sigma, leading_n and leadfree before
 * leadingNode writes them. The linearMe and TICforEC passes then read and write min_len, sigma and
 * leading_n on other nodes, such as map and pn, as well as on this one.
 */
package evbelia

class RInt extends Rnode{
	protected Rnode ln
	protected Rnode rn
	public def DCcost
        public def sigma
	public def dot_id
	
	//l+f
	public def leading_n // array of nodes which are leading nodes
	public def leadfree // array of nodes which are leading, but short intervals
	public def flag
      public def min_len
  public linear//linearisation length
        public def limit
	
	/**
	 * The listalisci lists start empty because zbadajliscie and zbadajliscie_nu only append to
	 * them.
	 */
	RInt(Rnode ln, Rnode rn)
	{
		this.ln = ln
		this.rn = rn
		this.listalisci = []
                this.listalisci_nu=[]
	}
	
	/**
	 * Adds this node's sigma to the totals from ln and rn, so sigma must already be set, as
	 * leadingNodeIni does.
	 */
	def countDupEpisodes(){

	   def sum1 = ln.countDupEpisodes()
	   def sum2 = rn.countDupEpisodes()
	   
	 return sigma+sum1+sum2
	} 
	
          /**
           * Resets run over the whole tree first, because leadingNode writes into the fields of
           * the map node, not only into its own.
           */
          def leadingNodeIni(){
          
             sigma=0
             leading_n = []
             leadfree = []
            
          //traversing
            ln.leadingNodeIni()
            rn.leadingNodeIni()
            
        }
        
         /**
          * This runs in preorder, so pn.rg is already set when it is read. Example: rg at depth 2
          * and this node at depth 4 give 3; if map.sigma is 2, map.leading_n becomes [rg] and
          * map.sigma becomes 3, and if map.sigma is 3, rg is appended unless it is there already.
          */
         def leadingNode(){  
           //check fathers mapping to find root of mapping tree
               if(pn == null) rg=this
               else if(map != pn.map) rg=this
                 else rg=pn.rg
               
            flag=0
            if(map.sigma < depth-(rg.depth)+1){
                //we have to change LN
                map.leading_n.each{gp ->gp.flag = 0; return 0}
                 map.leading_n = []
                 map.leading_n << rg
                 rg.flag = 1
                 map.sigma = depth-(rg.depth)+1
            }else if(map.sigma == (depth-rg.depth)+1 && rg.flag == 0){
                map.leading_n << rg
                rg.flag=1
            }
          
          //traversing
            ln.leadingNode()
            rn.leadingNode()
        
        }	
	
	
	
	/**
	 * Compares as strings, so an integer id 5 matches a zm of "5". The search is preorder and
	 * returns the first match.
	 */
	def findID(zm){
		if( ""+id == ""+zm) {
			
			return this
		} 
		def pom2 = ln.findID(zm)
		if( pom2 != null) return pom2
		
		pom2 = rn.findID(zm)
		
		return pom2
		
	}
	
	int leaf(){
		return 0
	}
	
	def wypiszsie(){
		print(" ( ")
		ln.wypiszsie()
		print(" [" )
		print(id+":"+name)
		print("] ")
		rn.wypiszsie()
		return print(" ) " )
	}
	
          def writeToString(){
             def odp = ""
		odp="("
		odp = odp + ln.writeToString()
		odp = odp + ","
		odp = odp + rn.writeToString()
                odp = odp + ")"
		return odp
        }
        
        /**
         * Nodes contained in cover get a " mark=" suffix after their closing parenthesis.
         */
        def writeToStringCover(cover,licz){
            def odp = ""
            def kon=""
             if( cover.contains(this)){
                  licz++
                  kon = " mark=" + licz
             } 
		odp="("
		odp = odp + ln.writeToStringCover(cover,licz)
		odp = odp + ","
		odp = odp + rn.writeToStringCover(cover,licz)
                odp = odp + ")"+ kon
		return odp
	}
	
	
	/**
	 * Both subtrees are always searched, and a hit in ln wins over one in rn.
	 */
	Rleaf getLeaf(String s)
	{
		def pom
		def pom1
		pom = ln.getLeaf(s)
		pom1 = rn.getLeaf(s)
		
		if( pom != null) return pom
		
		if( pom1 != null) return pom1
		
		return null
	}
	
	
	/**
	 * Copies the shape only: the new nodes get none of name, map, depth or the other fields.
	 */
	RInt tcopy()
	{
		return new RInt(ln.tcopy(), rn.tcopy())
	}
	
	/**
	 * Each child gets depth zm2+1, so a call with depth 0 gives the children depth 1 and the
	 * grandchildren depth 2.
	 */
	def dodajparentow (zm, zm2)
	{
		pn = zm
		depth = zm2
		ln.dodajparentow(this, zm2+1)
		return rn.dodajparentow(this, zm2+1)
	}

	/**
	 * name is the concatenation of the collected leaf list before duplicates are removed, but the
	 * returned list is unique.
	 */
	def zbadajliscie()
	{
		listalisci = listalisci + ln.zbadajliscie()
		listalisci = listalisci + rn.zbadajliscie()
		//funkcja dopisywania plisci do kazdego wezla 
		def zm = ""
		listalisci.each{zm=zm+it}
		name =zm
		
		return listalisci.unique()
	}
	
     def zbadajliscie_nu(){
		listalisci_nu = listalisci_nu + ln.zbadajliscie_nu()
		listalisci_nu = listalisci_nu + rn.zbadajliscie_nu()//tylko liscie bez unique
		return listalisci_nu
	}	
	
	def isLeaf(){
		return false
	}
	
	
	/**
	 * A cherry is an inner node whose two children are both leaves, and each one adds 1.
	 */
	def countCherries(){
		def ch = 0
		
		def zm1 =0
		def zm2 =0
		def pom = 0
		def zm3 = 0
		if(ln.isLeaf())
		++pom
		else zm1 = ln.countCherries()
		
		if(rn.isLeaf()) ++pom
		else zm2 = rn.countCherries()
		
		if(pom == 2 ) {
			zm3 =1
			
		}
		
		ch = zm1+zm2+zm3
		return ch
	}
	/**
	 * Child labels extend the parent's label with l or r. Example: with type "G", the top node is
	 * RG, its inner left child is RGl and that child's inner right child is RGlr. A leaf edge
	 * targets type plus speciesid.
	 */
	def printfToDot(outfile,def type)
	{
		dot_id = "R"+type
		if(ln.isLeaf()){
			ln.dot_id = type+ln.speciesid
			outfile << "R"+type +" -> " + type+ln.speciesid + "\n"
		}else {
			outfile << "R"+type +" -> R"+type+"l" + "\n"
			ln.printfToDot(outfile,type,"R"+type+"l")
		}
		if(rn.isLeaf()){
			rn.dot_id = type+rn.speciesid
			return outfile << "R"+type +" -> " + type + rn.speciesid + "\n"
		}else {
			outfile << "R"+type +" -> R"+type+"r" + "\n"
			return rn.printfToDot(outfile,type,"R"+type+"r")
		}	
	}
	
	def printfToDot(outfile,def type,def pname)
	{
		dot_id = pname
		if(ln.isLeaf()){
			ln.dot_id = type+ln.speciesid
			outfile << pname +" -> " + type+ln.speciesid + "\n"
		}else {
			outfile << pname +" -> "+pname+"l" + "\n"
			ln.printfToDot(outfile,type, pname+"l")
		}
		if(rn.isLeaf()){
			rn.dot_id = type+rn.speciesid
			return outfile << pname +" -> " +type + rn.speciesid + "\n"
		}else {
			outfile << pname +" -> "+pname+"r" + "\n"
			return rn.printfToDot(outfile,type,pname+"r")
		}	
	}



	/**
	 * Reads dot_id, so printfToDot and setIntervals must have run first.
	 */
	def printfToDotIntervals(outfile)
	{
	  
		outfile << int_p.dot_id +" -> " + int_k.dot_id + "\n"
                ln.printfToDotIntervals(outfile)
                return rn.printfToDotIntervals(outfile)
	}



	
	def setLcaMapping(st){
	  def tools = new Tools()
	  map = tools.lcamapnode(this, st)
	  ln.setLcaMapping(st)
          return rn.setLcaMapping(st)
	}
	
	/**
	 * Appends [node, map] pairs, visiting rn before ln.
	 */
	def getRulesFromG(mapping){
	  mapping.rules << [this,map]
	  rn.getRulesFromG(mapping)
	  return ln.getRulesFromG(mapping)
	}
	
        /**
         * A node counts as a dup when its map equals the map of either child.
         */
        def isDup(){
                if(map == rn.map || map == ln.map) return true
		else return false
        }
	
	def isRoot(){
	  return
	}
	
	/**
	 * A non-dup gets the one-point interval int_p = int_k = map. Under model "1", a dup with no pn
	 * ends at st.rootn and one sharing pn's map gets int_k = int_p; otherwise int_k is whichever
	 * child of pn.map isParentOf accepts, falling back to rn. Model "2" does the same from
	 * getSpeciationAncestor. Any other model leaves the intervals unchanged but still recurses.
	 */
	def setIntervals(st,model){
	  def anc
          if(model == "1"){
              if(isDup()){
                  int_p = map
                  //check if I am RgeneRoot
                  if(pn == null) int_k = st.rootn
                  else{
                    if(map == pn.map) int_k = int_p//not the RgeneRoot
                    else if(pn.map.ln.isParentOf(map)) int_k = pn.map.ln
                    else int_k = pn.map.rn
                  }
              }else{
                  int_p = map;int_k = map
              }
              
          }else if(model == "2"){
              if(isDup()){
                  int_p = map
                  //check if I am RgeneRoot
                  if(pn == null) int_k = st.rootn
                  else{
                      anc = pn.getSpeciationAncestor()
                      if(anc == null) int_k = st.rootn
                      else{
                        if(anc.map.ln.isParentOf(map)) int_k = anc.map.ln
                        else int_k = anc.map.rn
                      }
                  }
              }else{
                  int_p = map;int_k = map
              }
            
          }
	  ln.setIntervals(st,model)
	  return rn.setIntervals(st,model)
	}


/**
 * Starts every min_len at Commons.MAXMINLENGTH so that the first real length replaces it.
 */
def linearMeIni(){
    min_len = Commons.MAXMINLENGTH
    ln.linearMeIni()
    return rn.linearMeIni()
}

/**
 * Example: a dup leading node with int_p at depth 5 and int_k at depth 2 gives 3, and a non-dup
 * gives 0. The mapped node keeps the smallest such value.
 */
def linearMeFirst(){
    leading_n.each{nn -> if(nn.isDup()) linear = nn.int_p.depth - nn.int_k.depth; else linear = 0;if(linear < nn.map.min_len) nn.map.min_len=linear}
           
    ln.linearMeFirst()
    return rn.linearMeFirst()
}

/**
 * Postorder, so the children have already pushed their values up. When this node still has leading
 * nodes and min_len > 0, they move to pn if pn.sigma <= 1, and pn.min_len becomes at most
 * min_len-1, for example 3 gives 2; else they are added to pn.leadfree. The root keeps its own.
 */
def linearMeSecond(){
    ln.linearMeSecond()
    rn.linearMeSecond()
    if(leading_n.size() > 0){
        if(min_len > 0 && pn != null){
            if(pn.sigma <= 1){
                pn.leading_n = pn.leading_n + leading_n
                pn.min_len = min(pn.min_len,min_len-1)
            }else{
                pn.leadfree = pn.leadfree + leadfree + leading_n
            }
            leading_n = []
        }
    }
}

/**
 * Takes the same interval length as linearMeFirst, but for every dup node, lowering the mapped
 * node's min_len.
 */
def setIntervalsMinLen(st){
  def l=null
    if(isDup()){
      //check if it is a dup, then update min_len from interval
      l=int_p.depth - int_k.depth
      if(l< map.min_len) map.min_len=l
    }
    
    ln.setIntervalsMinLen(st)
    return rn.setIntervalsMinLen(st)
}


/**
 * Postorder: a node whose min_len reaches 0 joins cover. Otherwise it passes min_len-1 up, so 2
 * lowers pn.min_len to at most 1.
 */
def TICforEC(cover){
    cover = ln.TICforEC(cover)
        cover = rn.TICforEC(cover)
              
        if(min_len == 0){
            cover << this
        }else{
            if(pn != null){
                if((min_len-1) < pn.min_len) pn.min_len = min_len-1
            }
        }
   return cover
        
}


/**
 * Returns a when the two are equal.
 */
def min(a,b){
    if(a <= b)
        return a
    else
        return b
}

/**
 * Remaps each leading and leadfree node to this node, printing the old and new names.
 */
def setMappingLinearMe(){
         println("")
         println("Jestem w "+name)
        leading_n.each{gn -> println("LN "+gn.name);println("old map "+gn.map.name);println("new map "+this.name);gn.map = this}
         leadfree.each{gn -> println("free LN "+gn.name);println("old map "+gn.map.name);println("new map "+this.name);gn.map = this}
         
        ln.setMappingLinearMe()
        return rn.setMappingLinearMe()
}


/**
 * Each maximal run of dup nodes is copied into a new Rtree whose root gets limit = limitmap. A
 * non-dup becomes Rleaf("kon") in the copy, and its subtrees are searched afresh with its own map
 * as the limit. The top of a run returns dupSubtrees, and nodes inside a run return their copy.
 */
def findDupSubtrees(tree,limitmap,dupSubtrees){
    def t=null
    def a=null
    def b=null
    def n=null
  if(isDup()){
    if(tree == null){      
      t = new Rtree()
      a = ln.findDupSubtrees(t,limitmap,dupSubtrees)
      b = rn.findDupSubtrees(t,limitmap,dupSubtrees)
      n = new RInt(a,b)
      n.name=name
      n.original=this
      t.rootn=n
      t.rootn.limit=limitmap
      return dupSubtrees << t
    }else{
      a = ln.findDupSubtrees(tree,limitmap,dupSubtrees)
      b = rn.findDupSubtrees(tree,limitmap,dupSubtrees)
      n = new RInt(a,b)
      n.name=name
      n.original=this
      return n
    }
  }else{
    ln.findDupSubtrees(null,map,dupSubtrees)
    rn.findDupSubtrees(null,map,dupSubtrees)
    return new Rleaf("kon")
  }
}

/**
 * Returns this node followed by all of its descendants in preorder.
 */
def findAllChildren(){
  def rlist =[]
  rlist << this
  rlist = rlist + ln.findAllChildren()
  rlist = rlist + rn.findAllChildren()
  return rlist
}

/**
 * Postorder: the children are sorted first, then put in the order of their writeToString, so
 * trees differing only in the order of children give the same string. listalisci is emptied
 * for the zbadajliscie that Rtree.posortuj runs next.
 */
def posortuj(){
  ln.posortuj()
  rn.posortuj()
  if(ln.writeToString() > rn.writeToString()){
    def zm = ln
    ln = rn
    rn = zm
  }
  listalisci = []
}

/**
 * Equal when node is an inner node and its children are equal to ours, left with left and
 * right with right.
 */
boolean comparewithnode(node){
  if(node.isLeaf()) return false
  return ln.comparewithnode(node.ln) && rn.comparewithnode(node.rn)
}

/**
 * Swaps this node's sibling with its left child (lewe) or right child; a second call with the
 * same argument undoes the first.
 */
def zamienzbratem(lewe){
  def brat = (pn.ln == this) ? pn.rn : pn.ln
  def dziecko = lewe ? ln : rn
  if(pn.ln == this) pn.rn = dziecko
  else pn.ln = dziecko
  if(lewe) ln = brat
  else rn = brat
}

/**
 * A copy of tree with this node's sibling swapped with its left child (lewe) or right child;
 * the tree itself is put back.
 */
def kopiazzamiana(lewe, tree){
  zamienzbratem(lewe)
  def kopia = tree.tcopy()
  zamienzbratem(lewe)
  return kopia
}

/**
 * For every inner node below the root, appends to lista the two copies of tree with its sibling
 * swapped with either child.
 */
def allnni(r, lista, tree){
  if(pn != null){
    [true, false].each{ lewe -> lista << kopiazzamiana(lewe, tree) }
  }
  ln.allnni(r, lista, tree)
  rn.allnni(r, lista, tree)
  return lista
}

/**
 * Preorder: at the first inner edge (unni counts them) returns a copy of the tree rooted at r
 * with the sibling swapped with the left child; null when the subtree has no inner edge.
 */
def nni(Rnode r, int unni){
  if(pn != null) unni++
  if(unni == 1){
    def tree = new Rtree()
    tree.rootn = r
    return kopiazzamiana(true, tree)
  }
  def odp = ln.nni(r, unni)
  if(odp == null) odp = rn.nni(r, unni)
  return odp
}

/**
 * h is one more than the higher child's; a leaf gets zm.
 */
def dodaj_wysokosci(zm){
  h = Math.max(ln.dodaj_wysokosci(zm), rn.dodaj_wysokosci(zm)) + 1
  return h
}

/**
 * dup counts the duplication nodes; loss adds, for each child, the species nodes skipped between
 * the two mappings, plus one when this node is a duplication.
 */
DLcost subtreecost(){
  def l = ln.subtreecost()
  def r = rn.subtreecost()
  def d = isDup() ? 1 : 0
  dc.dup = l.dup + r.dup + d
  dc.loss = l.loss + r.loss + (ln.map.depth - map.depth - 1 + d) + (rn.map.depth - map.depth - 1 + d)
  return dc
}

}
